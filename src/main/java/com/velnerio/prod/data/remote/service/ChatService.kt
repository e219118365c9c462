/*
 * Retrofit endpoints for chat tokens and chat permission; each suspend call POSTs a form-encoded
 * body and returns the server's BaseResponse wrapper.
 */
package com.velnerio.prod.data.remote.service

import com.velnerio.prod.data.dto.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ChatService {

    /**
     * Fetch and refresh send the same single p field; only the path differs.
     */
    @POST("chat/getToken")
    @FormUrlEncoded
    suspend fun fetchChatToken(@Field("p") p: Int): BaseResponse<String>

    @POST("chat/refreshToken")
    @FormUrlEncoded
    suspend fun refreshChatToken(@Field("p") p: Int): BaseResponse<String>

    @POST("chat/permission")
    @FormUrlEncoded
    suspend fun checkChatPermission(@Field("uid") uid: Int): BaseResponse<Any>
}
