/*
 * Builds one Retrofit instance whose OkHttp client signs form posts, adds device headers and turns
 * the server's JSON status into exceptions. Requests pass through the interceptors in the order
 * they are added. HeaderInterceptor sets the headers, and the signing interceptor rebuilds any
 * FormBody with appId, time, an optional token and an MD5 sign. The stock logging interceptor
 * comes next, and the innermost interceptor reads each response, reports it to Firebase Analytics
 * and throws RequestError unless the body's code is 200. createService hands out API proxies that
 * all share this client.
 */
package com.velnerio.prod.data.remote

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.velnerio.prod.App
import com.velnerio.prod.SERVER_URL
import com.velnerio.prod.data.error.RequestError
import com.velnerio.prod.data.remote.moshiFactories.MyKotlinJsonAdapterFactory
import com.velnerio.prod.data.remote.moshiFactories.MyStandardJsonAdapters
import com.velnerio.prod.utils.MD5Encrypt
import com.velnerio.prod.utils.SharedPreUtil
import com.squareup.moshi.Moshi
import java.io.IOException
import java.net.URLEncoder
import java.util.TreeMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Singleton
class ServiceGenerator @Inject constructor(){

    private val clientBuilder = OkHttpClient.Builder()
    private var retrofit: Retrofit
    @SuppressLint("HardwareIds")
    private var headerInterceptor: Interceptor =
        HeaderInterceptor
    private var signingInterceptor: Interceptor
    private var loggingInterceptor: Interceptor
    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(App.getApp())
    init {
        signingInterceptor = object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                var request = chain.request()
                // Only form bodies are signed; JSON or bodyless requests go through unchanged.
                if (request.body is FormBody) {
                    val formBody = request.body as FormBody
                    // post() replaces the body with the signed one and sets the method to POST.
                    request = request.newBuilder()
                        .post(signFormBody(formBody))
                        .build()
                }
                return chain.proceed(request)
            }
        }
        loggingInterceptor = object : Interceptor {

            override fun intercept(chain: Interceptor.Chain): Response {
                val logger = HttpLoggingInterceptor.Logger.DEFAULT
                val response = chain.proceed(chain.request())
                val source = response.body!!.source()
                // Buffers the whole body and reads a clone, so the original stream is still unread
                // when the Moshi converter parses it later.
                source.request(Long.MAX_VALUE)

                val buffer = source.buffer.clone()
                var responseBody = buffer.use { buffer ->
                    buffer.readUtf8()
                }
                var pageName = "unknow"
                try {
                    // Turns the path after the API prefix into an event name:
                    // /socialCom/api.php/user/login becomes user_login. If this fails, the name
                    // stays unknow.
                    pageName = chain.request().url.encodedPath.replace("/socialCom/api.php/", "").replace("/", "_")
                } catch (e: Exception) {
                }
                // A body that is not JSON is reported with code -1 and thrown as RequestError(-1).
                val jsonObject = try {
                    JSONObject(responseBody)
                }catch (ex: JSONException){
                    logger.log(responseBody)
                    Log.e("http","errorCode = -1")
                    val bundle = Bundle()
                    bundle.putString("error_code", "-1")
                    try {//postForm的时候打印输入
                        val body = chain.request().body
                        // The request seen here is already signed, so buildLogParams drops the
                        // added fields; the stored user id is appended after the params.
                        if(body is FormBody) bundle.putString("request_params",buildLogParams(body) + SharedPreUtil.getInt(App.getInstance(), "shared_uid"))
                    }catch (ex: Exception){}
                    bundle.putString("error_msg", ex.message)
                    analytics.logEvent(pageName, bundle)
                    throw RequestError(-1, ex.message.toString())
                }
                val errorCode = jsonObject.getInt("code")
                val errorMsg = jsonObject.getString("msg")
                // Any server code other than 200 is reported and thrown as RequestError with that
                // code and message. A 200 is also reported, so successes appear under the same
                // event name.
                if (errorCode != 200) {
                    logger.log(responseBody)
                    Log.e("http", "errorCode = $errorCode, errorMsg = $errorMsg")
                    val bundle = Bundle()
                    bundle.putString("error_code", errorCode.toString())
                    bundle.putString("error_msg", errorMsg)
                    analytics.logEvent(pageName, bundle)
                    throw RequestError(
                        errorCode, errorMsg
                    )
                } else {
                    val bundle = Bundle()
                    bundle.putString("error_code", "200")
                    bundle.putString("error_msg", errorMsg)
                    analytics.logEvent(pageName, bundle)
                }
                return response
            }
        }
        // Order matters: headers come first, then signing, so the response check sees signed
        // requests and is the first interceptor to see each response.
        clientBuilder.addInterceptor(headerInterceptor)
        clientBuilder.addInterceptor(signingInterceptor)
        clientBuilder.addInterceptor(createLoggingInterceptor())
        clientBuilder.addInterceptor(loggingInterceptor)

        clientBuilder.connectTimeout(30, TimeUnit.SECONDS)
        clientBuilder.readTimeout(30, TimeUnit.SECONDS)
        val client = clientBuilder.build()

        val builder =
            Retrofit.Builder()
                .baseUrl(SERVER_URL + "socialCom/api.php/")
                .client(client)
            .addConverterFactory(MoshiConverterFactory.create(createMoshi()))

        retrofit = builder.build()
    }

    private fun createLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor()
    }

    private fun createMoshi() : Moshi=
        Moshi.Builder()
            .add(MyKotlinJsonAdapterFactory())
            .add(MyStandardJsonAdapters.FACTORY)
            .build()

    //为了打印入参
    private fun buildLogParams(requestBody: FormBody) : String{
        // Builds name=value pairs, each followed by a comma, skipping the signing fields and
        // credentials; a=1 and b=2 give a=1,b=2,.
        val tempParams = StringBuffer()
        for (i in 0 until requestBody.size) {
            if ("appId" == requestBody.name(i)) {
                continue
            }
            if ("time" == requestBody.name(i)) {
                continue
            }
            if ("sign" == requestBody.name(i)) continue
            if ("token" == requestBody.name(i)) continue
            if ("password" == requestBody.name(i) || "email" == requestBody.name(i)) continue
            tempParams.append(requestBody.name(i)).append("=").append(requestBody.value(i)).append(",")
        }
        return tempParams.toString()
    }

    @Throws(IOException::class)
    private fun signFormBody(formBody: FormBody): RequestBody {
        //first insert all the posted params
        val params: MutableMap<String, String> = TreeMap()
        val paramSize = formBody.size
        for (i in 0 until paramSize) {
            // TreeMap keeps keys sorted, so both the signed string and the new body list them in
            // ascending order; a repeated name keeps its last value.
            params[formBody.name(i)] = formBody.value(i)
        }
        //then add appId, timestamp, token if exist
        params["appId"] = "app1"
        // Seconds since the epoch. appId and time overwrite any posted field of the same name.
        params["time"] = (System.currentTimeMillis() / 1000).toString()
        val token =
            SharedPreUtil.getString(App.getInstance(), "shared_token")
        if (!TextUtils.isEmpty(token)) {
            params["token"] = token
        }


        val queryStringBuilder = StringBuilder()

        // For a=1 and b="x y" this gives a=1&appId=app1&b=x+y&time=...&, before the sign encoding
        // is adjusted.
        for ((key, value) in params) {
            queryStringBuilder.append(URLEncoder.encode(key, "utf-8"))
                .append("=")
                .append(URLEncoder.encode(value, "utf-8"))
                .append("&")
        }

        // Drops the trailing ampersand. params always holds appId and time, so the builder is
        // never empty here.
        queryStringBuilder.delete(queryStringBuilder.length - 1, queryStringBuilder.length)
        val queryString = queryStringBuilder.toString()
        // The MD5 hex digest is taken over the adjusted string followed by a constant suffix.
        val sign = MD5Encrypt.md5Hex(urlEncodeForSign(queryString) + "YOUR_API_SECRET")
        //create new requestBody
        val signedFormBody = FormBody.Builder()
        for ((key, value) in params) {
            // Values go in unencoded because FormBody encodes them itself when written.
            signedFormBody.add(key, value)
        }
        signedFormBody.add("sign", sign)
        return signedFormBody.build()
    }

    private fun urlEncodeForSign(source: String): String {
        // URLEncoder writes a space as +, leaves * as is and encodes ~ as %7E. These swaps give
        // %20, %2A and ~ instead, so b=x+y above is signed as b=x%20y.
        return source.replace("+", "%20")
            .replace("*", "%2A")
            .replace("%7E", "~")
    }

    fun <S> createService(serviceClass: Class<S>): S {
        // Every service made here shares the one client and its interceptors.
        return retrofit.create(serviceClass)
    }
}
