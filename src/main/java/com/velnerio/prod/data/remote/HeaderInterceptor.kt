/*
 * Adds a JSON header named baseparam to every request, carrying a client version, the device's
 * Android ID and the platform, and sets Content-Type to application/json. header() replaces any
 * existing Content-Type while addHeader() appends, and the method and body are passed on
 * unchanged.
 */
package com.velnerio.prod.data.remote

import android.provider.Settings
import com.velnerio.prod.App
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

internal object HeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val baseJson = JSONObject()
        baseJson.put("clientVersion", "1.1.7")
        baseJson.put("deviceId", Settings.Secure.getString(
            App.getApp().contentResolver,
            Settings.Secure.ANDROID_ID).toString()
        )
        baseJson.put("platform", "android")
        val builder = request.newBuilder()
            .header("Content-Type", "application/json")
            .addHeader("baseparam", baseJson.toString())

        builder.method(request.method, request.body)
        return chain.proceed(builder.build())
    }
}
