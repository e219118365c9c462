/*
 * Holds one user's profile as read from JSON, with the Kotlin defaults filling any value the JSON
 * leaves out; only alias and uid are non-null, and every other constructor property accepts null.
 */
package com.velnerio.prod.data.dto

import com.squareup.moshi.JsonClass

/**
 * Moshi's code generator builds this class's adapter at compile time, so decoding needs no
 * reflection.
 */
@JsonClass(generateAdapter = true) /* ktlint-disable no-multi-spaces*/
data class UserInfoBean (
    var alias: String             = "",   // 用户名
    var birthday: Long?           = 0,
    var bodytype_id: Int?         = 0,
    var city: String?             = "",
    var company: Any?             = null,
    var create_time: String?      = "",
    var drinking_id: Int?         = 0,
    var education_id: Int?        = 0,
    var enable: Int?              = 0,
    var ethnicity_id: Int?        = 0,
    var exercise_id: Int?         = 0,
    var gender: Int?              = 0,
    var haskids_id: Int?          = 0,
    var height: String?           = "",
    var hometown: Any?            = null,
    var imageArray: List<ImageData>? = ArrayList(),
    var interests_ids: String?    = "",
    var job_title: Any?           = null,
    var languages_ids: String?    = "",
    var last_time: Int?           = 0,
    var latitude: Double?         = 0.0,
    var longitude: Double?        = 0.0,
    var mark: Int?                = 0,
    var passed: Int?              = 0,
    var pets_ids: Any?            = null,
    var political_id: Int?        = 0,
    var position_desc: String?    = "",
    var relationship_id: Int?     = 0,
    var religion_id: Int?         = 0,
    var smoking_id: Int?          = 0,
    var summary: String?          = "",   // 用户简介
    var uid: Int                  = 0,
    var vip_expire_time: Long?    = 0,   // vip过期时间
    var wantskids_id: Int?        = 0

    ) {
    /**
     * Declared in the body rather than the constructor, so the data class's equals, hashCode,
     * toString, copy and componentN functions ignore this and update_time; two beans differing
     * only in these compare equal.
     */
    var faceImageUrl: String? = null

    var update_time: Long? = 0    // 上次更新信息的时间

}
