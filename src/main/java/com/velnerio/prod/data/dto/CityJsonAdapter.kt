package com.velnerio.prod.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CityJsonAdapter(moshi: Moshi) : JsonAdapter<City>() {

    /**
     * The order of these names sets the indices the when branches below match: 0 is name, 1 lat, 2
     * lng.
     */
    private val options: JsonReader.Options = JsonReader.Options.a("name", "lat", "lng")

    /**
     * One String adapter serves the name field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.f(
        String::class.java,
        emptySet(),
        "name"
    )

    /**
     * One Double adapter serves both lat and lng.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.f(
        Double::class.java,
        emptySet(),
        "lat"
    )

    override fun fromJson(reader: JsonReader): City {
        var name: String? = null
        var lat: Double? = null
        var lng: Double? = null
        reader.b()
        while (reader.o()) {
            // An index of -1 is a name outside options; that branch assigns no field.
            when (reader.e0(options)) {
                -1 -> {
                    reader.p0()
                    reader.r0()
                }
                // A JSON null for a present key throws here, as a missing key does after the loop.
                0 -> name = (stringAdapter.fromJson(reader)
                    ?: throw Util.v("name", "name", reader))
                1 -> lat = (doubleAdapter.fromJson(reader)
                    ?: throw Util.v("lat", "lat", reader))
                2 -> lng = (doubleAdapter.fromJson(reader)
                    ?: throw Util.v("lng", "lng", reader))
            }
        }
        reader.e()
        // All three fields are required, and there are no defaults to fall back on.
        return City(
            name = name ?: throw Util.m("name", "name", reader),
            lat = lat ?: throw Util.m("lat", "lat", reader),
            lng = lng ?: throw Util.m("lng", "lng", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: City?) {
        // Writing a null City throws; wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.x("name")
        stringAdapter.toJson(writer, value.name)
        writer.x("lat")
        doubleAdapter.toJson(writer, value.lat)
        writer.x("lng")
        doubleAdapter.toJson(writer, value.lng)
        writer.i()
    }

    override fun toString(): String {
        // 26 is the exact length: 21 for "GeneratedJsonAdapter(", 4 for City and 1 for ')'.
        return StringBuilder(26).append("GeneratedJsonAdapter(").append("City").append(')').toString()
    }
}
