/*
 * Reads and writes City values as JSON objects with the keys name, lat and lng, without
 * reflection. fromJson collects each known key into a nullable local and skips unknown keys. It
 * builds the City only after the object closes, so key order does not matter. toJson always writes
 * all three keys in a fixed order.
 */
package com.velnerio.prod.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CityJsonAdapter(moshi: Moshi) : JsonAdapter<City>() {

    /**
     * selectName returns this list's index for a matched key (0 name, 1 lat, 2 lng) or -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "lat", "lng")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(),
        "lat"
    )

    override fun fromJson(reader: JsonReader): City {
        var name: String? = null
        var lat: Double? = null
        var lng: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the last value wins, since each branch simply overwrites its
            // local.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here at once, while a key that never appears throws
                // later, in the City construction below.
                0 -> name = (stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader))
                1 -> lat = (doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lat", "lat", reader))
                2 -> lng = (doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lng", "lng", reader))
            }
        }
        reader.endObject()
        return City(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
            lng = lng ?: throw Util.missingProperty("lng", "lng", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: City?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("lat")
        doubleAdapter.toJson(writer, value.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value.lng)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(26).append("GeneratedJsonAdapter(").append("City").append(')').toString()
    }
}
