/*
 * Retrofit endpoints for account, profile and image operations. Most calls are @FormUrlEncoded
 * POSTs with @Field arguments. register and uploadImage instead send a caller-built okhttp3
 * RequestBody as the raw request body, so the caller picks its content type. Profile edits and
 * image updates pass JSON as a string in the jsonData field.
 */
package com.velnerio.prod.data.remote.service

import com.velnerio.prod.data.dto.BaseResponse
import com.velnerio.prod.data.dto.ImageData
import com.velnerio.prod.data.dto.LoginResponse
import com.velnerio.prod.data.dto.ProfileOptionsItem
import com.velnerio.prod.data.dto.UploadImageResponse
import com.velnerio.prod.data.dto.UserInfoBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserService {

    @POST("push/setDeviceToken")
    @FormUrlEncoded
    suspend fun setDeviceToken(@Field("deviceToken") token: String): BaseResponse<Any>

    /**
     * This call is not form-encoded: the RequestBody is sent unchanged, with whatever media type
     * the caller gave it.
     */
    @POST("user/register")
    suspend fun register(@Body data: RequestBody): BaseResponse<String>

    //登录
    @POST("user/login")
    @FormUrlEncoded
    suspend fun login(
        @Field("email") email: String,
        @Field("password") password: String
    ): BaseResponse<LoginResponse>

    @POST("user/getUserProfile")
    @FormUrlEncoded
    suspend fun getUserProfile(@Field("uid") uid: Int): BaseResponse<UserInfoBean>

    @POST("user/deleteAccount")
    @FormUrlEncoded
    suspend fun deleteAccount(@Field("password") pwd: String): BaseResponse<Any>

    @POST("edit/getProfileEditOptions")
    @FormUrlEncoded
    suspend fun getProfileEditOptions(@Field("p") p: String): BaseResponse<List<ProfileOptionsItem>>

    @POST("edit/submit")
    @FormUrlEncoded
    suspend fun submitEdit(@Field("jsonData") jsonData: String): BaseResponse<Any?>

    /**
     * Same raw-body pattern as register.
     */
    @POST("upload/image")
    suspend fun uploadImage(@Body body: RequestBody): BaseResponse<UploadImageResponse>

    /**
     * Returns the updated image list as a MutableList, so callers can edit it in place.
     */
    @POST("edit/updateImage")
    @FormUrlEncoded
    suspend fun updateImage(@Field("jsonData") jsonData: String): BaseResponse<MutableList<ImageData>>

    @POST("edit/deleteImage")
    @FormUrlEncoded
    suspend fun deleteImage(@Field("id")id: Int): BaseResponse<Any>
}
