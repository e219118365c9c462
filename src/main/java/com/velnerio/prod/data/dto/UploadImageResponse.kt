/*
 * Upload reply holding the image string, which is null by default.
 */
package com.velnerio.prod.data.dto

data class UploadImageResponse(
    val image: String? = null,
)
