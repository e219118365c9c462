/*
 * Image record whose constructor fields all have defaults, so any of them may be omitted.
 */
package com.velnerio.prod.data.dto

import androidx.room.Ignore
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageData(
    @Ignore var desc: String = "",
    var id: Int = 0,
    var sort: Int = 0,
    var uid: Int = 0,
    var url: String = "",
    ) {
    override fun toString(): String {
        return "ImageData(desc=$desc, id=$id, sort=$sort, uid=$uid, url=$url)"
    }

    /**
     * Copied from id once at construction; later changes to id leave it unchanged.
     */
    var pid = id
}
