/*
 * Sort choice with an id, display text and a needVip flag.
 */
package com.velnerio.prod.data.dto

data class SortTypeBean(
    val id: Int,
    val content: String,
    val needVip: Boolean
)
