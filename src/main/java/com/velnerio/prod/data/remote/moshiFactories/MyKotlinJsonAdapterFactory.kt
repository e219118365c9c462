package com.velnerio.prod.data.remote.moshiFactories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Moshi's Kotlin-reflection factory (moshi-kotlin). A class with a hand-written XxxJsonAdapter in
 * its own package (marked @JsonClass(generateAdapter = true)) gets that adapter; other Kotlin
 * classes, such as BaseResponse and LoginResponse, are read through their constructors and
 * properties, with their default values.
 */
class MyKotlinJsonAdapterFactory : JsonAdapter.Factory by KotlinJsonAdapterFactory()
