/*
 * Generic envelope that pairs a numeric code and message with a typed payload.
 */
package com.velnerio.prod.data.dto

import androidx.annotation.Keep

@Keep
data class BaseResponse<T>(
    val code: Int,
    val msg: String,
    val data: T,
)
