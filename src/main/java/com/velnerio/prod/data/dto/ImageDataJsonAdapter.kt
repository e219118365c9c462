/*
 * Converts ImageData to and from JSON while keeping the defaults its constructor declares.
 * fromJson reads known keys into locals and records in a bit mask which constructor fields were
 * present. It then calls Kotlin's synthetic defaults constructor, so absent fields take their
 * declared defaults. pid is not a constructor parameter, so it is assigned afterwards. toJson
 * writes all six keys in a fixed order.
 */
package com.velnerio.prod.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageDataJsonAdapter(moshi: Moshi) : JsonAdapter<ImageData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("desc", "id", "sort", "uid", "url", "pid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "desc"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id"
    )

    @Volatile
    private var constructorRef: Constructor<ImageData>? = null

    override fun fromJson(reader: JsonReader): ImageData {
        var desc: String? = null
        // Zero is only a placeholder: when the key is absent, the mask bit stays set and the
        // declared default is used instead.
        var id: Int = 0
        var sort: Int = 0
        var uid: Int = 0
        var url: String? = null
        // Nullable so that an absent pid can be told apart from one given as zero.
        var pid: Int? = null
        // Starts with all bits set, and bit i is cleared when the i-th constructor field is read;
        // a set bit makes the defaults constructor use that field's default. For example, JSON
        // with only id and url clears bits 1 and 4, giving 0xffffffed, so desc, sort and uid get
        // their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    desc = (stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desc", "desc", reader))
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    id = (intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader))
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    sort = (intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sort", "sort", reader))
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    uid = (intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("uid", "uid", reader))
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    url = (stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader))
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                // pid gets no mask bit because it is not a constructor parameter.
                5 -> pid = (intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pid", "pid", reader))
            }
        }
        reader.endObject()
        // The reflective lookup runs only on first use and is then cached in the volatile field.
        // Two threads racing here may both look it up, which only repeats the same work.
        @Suppress("UNCHECKED_CAST") var localConstructor = constructorRef
        if (localConstructor == null) {
            // Synthetic defaults constructor: fields, bit mask of unset fields, marker
            localConstructor = ImageData::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }
        // The trailing null fills the marker parameter that sets this constructor apart from the
        // regular one.
        val result: ImageData = localConstructor!!.newInstance(
            desc,
            id,
            sort,
            uid,
            url,
            mask0,
            null
        )
        // Without a pid key, pid keeps the value the constructor copied from id; for example,
        // {"id":5} yields pid 5.
        result.pid = pid ?: result.pid
        return result
    }

    override fun toJson(writer: JsonWriter, value: ImageData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("sort")
        intAdapter.toJson(writer, value.sort)
        writer.name("uid")
        intAdapter.toJson(writer, value.uid)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("pid")
        intAdapter.toJson(writer, value.pid)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(31).append("GeneratedJsonAdapter(").append("ImageData").append(')').toString()
    }
}
