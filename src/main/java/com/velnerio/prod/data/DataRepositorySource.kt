/*
 * Declares the suspend calls the data layer offers, each returning a Flow of Resource, so callers
 * tell loading, success and error apart by subtype. Several element types match the wrapper flows
 * in this package: MatchListFlow fits getMatchList, SearchListFlow fits getUserType and
 * searchUsers, SelectFlow fits selectMatch and ViewedFlow fits markViewed.
 */
package com.velnerio.prod.data

import com.velnerio.prod.data.dto.ImageData
import com.velnerio.prod.data.dto.ListBean
import com.velnerio.prod.data.dto.LoginResponse
import com.velnerio.prod.data.dto.ProfileOptionsItem
import com.velnerio.prod.data.dto.RechargeItemBean
import com.velnerio.prod.data.dto.SearchPreferenceBean
import com.velnerio.prod.data.dto.SelectResultBean
import com.velnerio.prod.data.dto.UploadImageResponse
import com.velnerio.prod.data.dto.UserInfoBean
import java.io.File
import kotlinx.coroutines.flow.Flow

/**
 * The server calls the screens make, each as a flow of one [Resource].
 */
interface DataRepositorySource {
    suspend fun doLogin(mail: String, pwd: String): Flow<Resource<LoginResponse>>

    /**
     * All profile fields go in as strings except the birth date, a Long, and the photo File.
     */
    suspend fun doRegister(
        selfGender: String,
        birthDay: Long,
        seekGender: String,
        nickName: String,
        address: String,
        mail: String,
        pwd: String,
        lat: String,
        lng: String,
        file: File,
    ): Flow<Resource<String>>

    suspend fun getProfileEditOption(): Flow<Resource<List<ProfileOptionsItem>>>

    /**
     * The body arrives already serialised as one String, and Any? lets the result carry no
     * payload.
     */
    suspend fun editUserInfo(params: String): Flow<Resource<Any?>>

    suspend fun getUserProfile(uid: Int): Flow<Resource<UserInfoBean>>

    suspend fun getRechargeList(): Flow<Resource<List<RechargeItemBean>>>

    suspend fun getMatchList(): Flow<Resource<List<UserInfoBean>>>

    /**
     * Returns one page of users in a ListBean, the shape SearchListFlow reads through its list
     * property.
     */
    suspend fun getUserType(type: Int, page: Int): Flow<Resource<ListBean<UserInfoBean>>>

    suspend fun getChatToken(): Flow<Resource<String>>

    suspend fun refreshChatToken(): Flow<Resource<String>>

    suspend fun getSearchPreference(): Flow<Resource<SearchPreferenceBean>>

    /**
     * As with editUserInfo, the caller builds the body string.
     */
    suspend fun updateSearchPreference(param: String): Flow<Resource<Any>>

    suspend fun searchUsers(page: Int, sortType: Int): Flow<Resource<ListBean<UserInfoBean>>>

    suspend fun getChatPermission(toUid: Int): Flow<Resource<Any>>

    suspend fun selectMatch(selectType: Int, targetId: Int): Flow<Resource<SelectResultBean>>

    suspend fun paySuccess(orderId: Int, tid: String, originalJson: String): Flow<Resource<Any>>

    suspend fun payFailed(orderId: Int, orderStatus: Int): Flow<Resource<Any>>

    /**
     * Returns an Int, the same type paySuccess and payFailed take as orderId.
     */
    suspend fun createOrder(goodsId: Int, amount: Double): Flow<Resource<Int>>

    suspend fun setDeviceToken(token: String): Flow<Resource<Any>>

    suspend fun doUploadPhoto(name: String, fileName: String, file: File): Flow<Resource<UploadImageResponse>>

    suspend fun editPhoto(body: String): Flow<Resource<MutableList<ImageData>>>

    suspend fun deletePhoto(id: Int): Flow<Resource<Any>>

    suspend fun deleteAccount(password: String): Flow<Resource<Any>>

    suspend fun report(reason: String, detail: String, uid: Int): Flow<Resource<Any>>

    /**
     * The Int result is what ViewedFlow produces from a UserSelectType, 0 when absent.
     */
    suspend fun markViewed(userId: Int): Flow<Resource<Int>>
}
