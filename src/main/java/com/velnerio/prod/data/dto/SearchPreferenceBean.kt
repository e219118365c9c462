/*
 * Search preferences serialized with a Moshi-generated adapter; age and distance default to null,
 * string fields to empty.
 */
package com.velnerio.prod.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchPreferenceBean(
    var age_floor: Int? = null,
    var age_upper: Int? = null,
    var distance: Int? = null,
    var height_floor: String? = "",
    var height_upper: String? = "",
    var latitude: Double? = 0.0,
    var longitude: Double? = 0.0,
    var seek_gender: String? = "",
    var show_city: String? = "",
    var bodytype_ids: String? = ""
)
