/*
 * Retrofit endpoints for search preferences, paged user lists, match selection, view marking and
 * reports. Every method is a suspend POST marked @FormUrlEncoded, so its @Field arguments go out
 * as a form body and the reply is parsed into a BaseResponse of the stated payload type.
 */
package com.velnerio.prod.data.remote.service

import com.velnerio.prod.data.dto.BaseResponse
import com.velnerio.prod.data.dto.ListBean
import com.velnerio.prod.data.dto.SearchPreferenceBean
import com.velnerio.prod.data.dto.SelectResultBean
import com.velnerio.prod.data.dto.UserInfoBean
import com.velnerio.prod.data.dto.UserSelectType
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface HookService {

    @POST("search/getPreferences")
    @FormUrlEncoded
    suspend fun getSearchPreferences(@Field("p") p: Int): BaseResponse<SearchPreferenceBean>

    /**
     * Preferences go up as one JSON string in the jsonData form field, so the caller must
     * serialize them first.
     */
    @POST("search/updatePreferences")
    @FormUrlEncoded
    suspend fun updateSearchPreferences(@Field("jsonData") jsonData: String): BaseResponse<Any>

    /**
     * The Kotlin parameter page is sent under the form key start, the same key getChatUserList
     * uses for its start.
     */
    @POST("search/getList")
    @FormUrlEncoded
    suspend fun getSearchList(
        @Field("start") page: Int,
        @Field("sortType") sortType: Int
    ): BaseResponse<ListBean<UserInfoBean>>

    @POST("chat/getUserList")
    @FormUrlEncoded
    suspend fun getChatUserList(
        @Field("type") type: Int,
        @Field("start") start: Int
    ): BaseResponse<ListBean<UserInfoBean>>

    @POST("user/viewed")
    @FormUrlEncoded
    suspend fun markUserViewed(@Field("uid") uid: Int): BaseResponse<UserSelectType>

    @POST("match/select")
    @FormUrlEncoded
    suspend fun selectMatch(@Field("type") type: Int, @Field("uid") uid: Int): BaseResponse<SelectResultBean>

    @POST("match/getList")
    @FormUrlEncoded
    suspend fun getMatchList(@Field("any") any: Int): BaseResponse<List<UserInfoBean>>

    /**
     * The detail argument is sent under the key desc.
     */
    @POST("report/submit")
    @FormUrlEncoded
    suspend fun submitReport(
        @Field("reason") reason: String,
        @Field("desc") detail: String,
        @Field("uid") uid: Int
    ): BaseResponse<Any>
}
