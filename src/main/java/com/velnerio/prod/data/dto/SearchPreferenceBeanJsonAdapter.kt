/*
 * Moshi adapter that turns a JSON object with ten snake_case keys into a SearchPreferenceBean and
 * back. fromJson reads the keys in any order by matching them against options, and it records in a
 * bit mask which keys were present. It then builds the bean through a constructor found by
 * reflection that takes this mask, so keys missing from the JSON fall back to the bean's default
 * values. toJson writes all ten properties in a fixed order. The three value adapters come from
 * the Moshi instance, and each one is shared by every field of its type.
 */
package com.velnerio.prod.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchPreferenceBeanJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchPreferenceBean>() {
    /**
     * A name's position in this list is the index selectName returns, so the when branches 0 to 9
     * in fromJson must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("age_floor",
        "age_upper",
        "distance",
        "height_floor",
        "height_upper",
        "latitude",
        "longitude",
        "seek_gender",
        "show_city",
        "bodytype_ids")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "age_floor")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "height_floor")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "latitude")

    @Volatile
    private var constructorRef: Constructor<SearchPreferenceBean>? = null
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SearchPreferenceBean").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchPreferenceBean {
        var age_floor: Int? = null
        var age_upper: Int? = null
        var distance: Int? = null
        var height_floor: String? = null
        var height_upper: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var seek_gender: String? = null
        var show_city: String? = null
        var bodytype_ids: String? = null
        // All 32 bits start set, and each key read clears its own bit; for example, reading
        // "distance" (index 2) ANDs with 0xfffffffb, which clears bit 2. A bit still set at the
        // end tells the constructor to use that parameter's default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    age_floor = nullableIntAdapter.fromJson(reader)
                    // A JSON null still clears the bit, so an explicit null replaces the default
                    // with null instead of keeping the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    age_upper = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    distance = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    height_floor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    height_upper = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    latitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    longitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    seek_gender = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    show_city = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    bodytype_ids = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // The ten property types come first, then an int for the mask and the marker type, which
        // matches Kotlin's synthetic constructor for default arguments.
        val localConstructor: Constructor<SearchPreferenceBean> = this.constructorRef ?:
                SearchPreferenceBean::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
        // The final null fills the marker parameter.
        return localConstructor.newInstance(age_floor,
            age_upper,
            distance,
            height_floor,
            height_upper,
            latitude,
            longitude,
            seek_gender,
            show_city,
            bodytype_ids,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchPreferenceBean?) {
        // Nullable values must go through nullSafe(), which handles null before this method is
        // reached.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, nulls included, in the same order as options.
        writer.beginObject()
        writer.name("age_floor")
        nullableIntAdapter.toJson(writer, value.age_floor)
        writer.name("age_upper")
        nullableIntAdapter.toJson(writer, value.age_upper)
        writer.name("distance")
        nullableIntAdapter.toJson(writer, value.distance)
        writer.name("height_floor")
        nullableStringAdapter.toJson(writer, value.height_floor)
        writer.name("height_upper")
        nullableStringAdapter.toJson(writer, value.height_upper)
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value.longitude)
        writer.name("seek_gender")
        nullableStringAdapter.toJson(writer, value.seek_gender)
        writer.name("show_city")
        nullableStringAdapter.toJson(writer, value.show_city)
        writer.name("bodytype_ids")
        nullableStringAdapter.toJson(writer, value.bodytype_ids)
        writer.endObject()
    }
}
