package com.velnerio.prod.data.remote.moshiFactories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Standard adapters for the primitive types, placed ahead of Moshi's own: a JSON null or an empty
 * string read into a primitive (a non-null Int, Long, Double, Float or Boolean of a bean) gives
 * its default 0 or false instead of failing the whole response. Everything else is read and
 * written by Moshi's standard adapters.
 */
object MyStandardJsonAdapters {

    @JvmField
    val FACTORY: JsonAdapter.Factory = object : JsonAdapter.Factory {
        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            if (annotations.isNotEmpty()) return null
            val default: Any = when (type) {
                Int::class.javaPrimitiveType -> 0
                Long::class.javaPrimitiveType -> 0L
                Double::class.javaPrimitiveType -> 0.0
                Float::class.javaPrimitiveType -> 0f
                Boolean::class.javaPrimitiveType -> false
                else -> return null
            }
            return PrimitiveAdapter(moshi.nextAdapter<Any>(this, type, annotations), default)
        }
    }

    private class PrimitiveAdapter(private val delegate: JsonAdapter<Any>, private val default: Any) : JsonAdapter<Any>() {
        override fun fromJson(reader: JsonReader): Any? {
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull<Any>()
                return default
            }
            if (reader.peek() == JsonReader.Token.STRING) {
                val peeked = reader.peekJson()
                val blank = peeked.use { it.nextString().isBlank() }
                if (blank) {
                    reader.skipValue()
                    return default
                }
            }
            return delegate.fromJson(reader)
        }

        override fun toJson(writer: JsonWriter, value: Any?) = delegate.toJson(writer, value)

        override fun toString(): String = "$delegate.lenient()"
    }
}
