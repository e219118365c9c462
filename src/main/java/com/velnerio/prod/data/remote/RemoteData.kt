/*
 * Gives the data layer one suspend method per backend request, each calling a service interface
 * that ServiceGenerator creates on first use. Every request method except geocodeAddress runs
 * through callWithErrorHandling, which unwraps the data field of the BaseResponse into
 * Resource.Success or turns a failure into Resource.DataError. On session error codes it also
 * sends the user back to the login screen. Image uploads first pass through createMultipartBody,
 * which adds a timestamp, an app id and the stored token to the form and signs them with an MD5
 * hash. geocodeAddress is separate: it makes a blocking HTTP request with its own OkHttpClient and
 * parses the reply with Moshi.
 */
package com.velnerio.prod.data.remote

import android.content.Intent
import android.location.Address
import android.text.TextUtils
import android.util.Log
import com.hookup.apps.hook.R
import com.velnerio.prod.App
import com.velnerio.prod.UserInfoHelper
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.dto.BaseResponse
import com.velnerio.prod.data.error.RequestError
import com.velnerio.prod.data.remote.service.ChatService
import com.velnerio.prod.data.remote.service.HookService
import com.velnerio.prod.data.remote.service.RechargeService
import com.velnerio.prod.data.remote.service.UserService
import com.velnerio.prod.ui.component.login.LoginActivity
import com.velnerio.prod.utils.MD5Encrypt
import com.velnerio.prod.utils.SharedPreUtil
import com.velnerio.prod.utils.Utils
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RemoteData @Inject constructor(serviceGenerator: ServiceGenerator) {
    /**
     * The four services are lazy, so constructing RemoteData creates none of them until a method
     * first needs that service.
     */
    private val userService: UserService by lazy { serviceGenerator.createService(UserService::class.java) }
    private val hookService: HookService by lazy { serviceGenerator.createService(HookService::class.java) }
    private val rechargeService: RechargeService by lazy { serviceGenerator.createService(RechargeService::class.java) }
    private val chatService: ChatService by lazy { serviceGenerator.createService(ChatService::class.java) }

    private fun encodeUrlComponent(value: String): String {
        // URLEncoder writes a space as "+", leaves "*" as is and escapes "~". This rewrites the
        // output to percent style, so "a b*~" goes from "a+b*%7E" to "a%20b%2A~". A literal "+" in
        // a value is already "%2B" and is left alone.
        return value.replace("+", "%20").replace("*", "%2A").replace("%7E", "~")
    }

    // Builds a form body with the file part, the common parameters and an MD5 signature over them
    private fun createMultipartBody(name: String, origFilename: String, file: File, params: MutableMap<String, String>): MultipartBody {
        val builder = MultipartBody.Builder().addFormDataPart(name, origFilename, file.asRequestBody(Utils.createMediaType("image/jpg/png/jpeg")))
        // Seconds since the epoch: 1700000000123 ms becomes "1700000000".
        params["time"] = (System.currentTimeMillis() / 1000).toString()
        params["appId"] = "app1"
        val token = SharedPreUtil.getString(App.getApp(), "shared_token")
        // The token is only signed and sent when one is stored, so a logged-out upload such as
        // register omits it.
        if (!TextUtils.isEmpty(token)) {
            params["token"] = token
        }
        val getParam = StringBuilder()
        // mutableMapOf keeps insertion order, so the signed string lists the caller's entries
        // first, then time, appId and token, in the same order as the form parts.
        for (entry in params.entries) {
            builder.addFormDataPart(entry.key, entry.value)
            getParam.append("${URLEncoder.encode(entry.key, "utf-8")}=${URLEncoder.encode(entry.value, "utf-8")}&")
        }
        // Drops the trailing "&". The map always holds time and appId here, so the builder is
        // never empty. For example, "jsonData=x&time=100&appId=app1&" becomes
        // "jsonData=x&time=100&appId=app1".
        val getParams = getParam.delete(getParam.length - 1, getParam.length).toString()
        // The signature covers the encoded query string plus the fixed suffix. Changing the
        // parameters, their order or the encoding changes the hash.
        val sign = MD5Encrypt.md5Hex(encodeUrlComponent(getParams) + "YOUR_SIGN_SECRET")
        Log.e("Http", "createRequestBodyMultiPart ---> sign = $sign")
        builder.addFormDataPart("sign", sign)
        builder.setType(MultipartBody.FORM)
        return builder.build()
    }

    suspend fun register(params: String, file: File): Resource<String> {
        return callWithErrorHandling {
            // The profile JSON travels as the jsonData form field alongside the image part.
            val multipartBody = createMultipartBody("image", "userImage.png", file, mutableMapOf("jsonData" to params))
            userService.register(multipartBody)
        }
    }

    /**
     * Runs the api call and wraps its data in [Resource]; errors are mapped to [Resource.DataError],
     * and the login screen is opened when the server reports an invalid session.
     */
    private suspend fun <T> callWithErrorHandling(
        responseCall: suspend () -> BaseResponse<T>
    ): Resource<T> {
        return try {
            val data = responseCall().data
            Resource.Success(data)
        } catch (e: RequestError) {
            // Codes 1003 and 1009 clear the stored user and restart at LoginActivity. NEW_TASK is
            // required to start an activity from the application context, and CLEAR_TASK drops the
            // existing back stack. The error is still returned to the caller.
            if (e.code == 1003 || e.code == 1009) {
                UserInfoHelper.clearUserData()
                val intent = Intent(App.getApp(), LoginActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                App.getApp().startActivity(intent)
            }
            Resource.DataError(e)
        } catch (e: IOException) {
            e.printStackTrace()
            // Network failures are reported as a RequestError with code -1 and the localized
            // no-internet message, not as the raw exception.
            Resource.DataError(RequestError(-1, App.getApp().getString(R.string.no_internet)))
        } catch (e: JsonDataException) {
            e.printStackTrace()
            Resource.DataError(e)
        } catch (e: Exception) {
            e.printStackTrace()
            Resource.DataError(e)
        }
    }

    suspend fun login(email: String, password: String) = callWithErrorHandling {
        userService.login(email, password)
    }

    suspend fun editUserInfo(params: String) = callWithErrorHandling {
        userService.submitEdit(params)
    }

    suspend fun uploadImg(name: String, fileName: String, file: File) = callWithErrorHandling {
        // Both uploads use the "image" part name and "userImage.png" file name.
        val multipartBody = createMultipartBody("image", "userImage.png", file, mutableMapOf())
        userService.uploadImage(multipartBody)
    }

    suspend fun getProfileEditOptions() = callWithErrorHandling {
        userService.getProfileEditOptions("1")
    }

    suspend fun deletePhoto(id:Int) = callWithErrorHandling {
        userService.deleteImage(id)
    }

    suspend fun editImage(params: String) = callWithErrorHandling {
        userService.updateImage(params)
    }

    suspend fun getUserProfile(userId: Int) = callWithErrorHandling {
        userService.getUserProfile(userId)
    }

    suspend fun matchList() = callWithErrorHandling {
        hookService.getMatchList(1)
    }

    suspend fun getUserType(type:Int, page:Int) = callWithErrorHandling {
        hookService.getChatUserList(type, page)
    }

    suspend fun getSearchPreference() = callWithErrorHandling {
        hookService.getSearchPreferences(0)
    }

    suspend fun updateSearchPreference(params: String) = callWithErrorHandling {
        hookService.updateSearchPreferences(params)
    }

    suspend fun searchList(page:Int, sortType:Int) = callWithErrorHandling {
        hookService.getSearchList(page, sortType)
    }

    suspend fun select(userId:Int, type:Int) = callWithErrorHandling {
        // Named arguments bind to the service's parameter names, so this call does not depend on
        // their order there.
        hookService.selectMatch(type = type, uid = userId)
    }

    suspend fun viewed(userId:Int) = callWithErrorHandling {
        hookService.markUserViewed(userId)
    }

    suspend fun deleteAccount(params: String) = callWithErrorHandling {
        userService.deleteAccount(params)
    }

    suspend fun report(reason: String, detail: String, uid: Int) = callWithErrorHandling {
        hookService.submitReport(reason, detail, uid)
    }

    suspend fun setDeviceToken(deviceToken: String) = callWithErrorHandling {
        userService.setDeviceToken(deviceToken)
    }

    suspend fun getRechargeList() = callWithErrorHandling {
        rechargeService.getPayList(0)
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    fun geocodeAddress(name: String): Resource<Address> {
        val url = "http://maps.google.com/maps/api/geocode/json?address=$name&sensor=false"
        val request = Request.Builder().apply {
            url(url)
            get()
        }.build()
        return try {
            // A new client is built for each call, with a read timeout of 60 minutes.
            val baseClient = OkHttpClient.Builder().apply {
                readTimeout(60, TimeUnit.MINUTES)
            }.build()
            val body = baseClient.newCall(request).execute().body
            val string = body?.string()
            val adapter = Moshi.Builder().build().adapter(Address::class.java)
            // A missing body or a null parse result throws here and ends up as Resource.DataError
            // through the catch below.
            val address = adapter.fromJson(string!!)!!
            Resource.Success(address)
        } catch (e: Exception) {
            Resource.DataError(e)
        }
    }

    suspend fun createOrder(pid: Int, price: Double) = callWithErrorHandling {
        rechargeService.createOrder(pid, price)
    }

    suspend fun paySuccess(oid: Int, tid: String, tr: String) = callWithErrorHandling {
        rechargeService.confirmPaySuccess(oid, tid, tr)
    }

    suspend fun payFailed(oid: Int, status: Int) = callWithErrorHandling {
        rechargeService.updatePayResult(oid, status)
    }

    suspend fun getChatToken() = callWithErrorHandling {
        chatService.fetchChatToken(0)
    }

    suspend fun refreshChatToken() = callWithErrorHandling {
        chatService.refreshChatToken(0)
    }

    suspend fun getChatPermission(chatId: Int) = callWithErrorHandling {
        chatService.checkChatPermission(chatId)
    }

}
