/*
 * Named coordinate point whose string form is only its name, for example in list displays.
 */
package com.velnerio.prod.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class City(
    val name: String,
    val lat: Double,
    val lng: Double,
) {
    override fun toString(): String {
        return name
    }
}
