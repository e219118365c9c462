/*
 * Repository behind DataRepositorySource that wraps each RemoteData call in a cold Flow and moves
 * the call onto ioDispatcher with flowOn. No request runs until a flow is collected, and each
 * collection repeats the call. Login, profile edit, profile fetch, match, type, search, select and
 * viewed results pass through wrapper flow types; the rest reach callers unchanged. Registration
 * packs its fields into a JSON array of id/content objects and sends only an MD5 hex digest of the
 * password. The location helpers read the device's cached fix through LocationManager and turn
 * coordinates or a name into an Address with Geocoder.
 */
package com.velnerio.prod.data

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.text.TextUtils
import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.velnerio.prod.data.dto.ImageData
import com.velnerio.prod.data.dto.ListBean
import com.velnerio.prod.data.dto.LoginResponse
import com.velnerio.prod.data.dto.ProfileOptionsItem
import com.velnerio.prod.data.dto.RechargeItemBean
import com.velnerio.prod.data.dto.SearchPreferenceBean
import com.velnerio.prod.data.dto.SelectResultBean
import com.velnerio.prod.data.dto.UploadImageResponse
import com.velnerio.prod.data.dto.UserInfoBean
import com.velnerio.prod.data.remote.RemoteData
import com.velnerio.prod.utils.MD5Encrypt
import com.velnerio.prod.utils.Utils
import java.io.File
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONArray
import org.json.JSONObject

class DataRepository @Inject constructor(
    internal val remoteRepository: RemoteData,
    private val ioDispatcher: CoroutineContext,
) : DataRepositorySource {

    /**
     * flowOn only affects the upstream, so the remote login runs on ioDispatcher while
     * DoLoginMapFlow's own work runs in the collector's context; mail is handed to the wrapper
     * alongside the result.
     */
    override suspend fun doLogin(mail: String, pwd: String): Flow<Resource<LoginResponse>> =
        DoLoginMapFlow(flow {
            emit(remoteRepository.login(mail, pwd))
        }.flowOn(ioDispatcher), mail)

    override suspend fun doRegister(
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
    ): Flow<Resource<String>> {
        // The payload is built eagerly when doRegister is called, but it is sent only on
        // collection, so collecting the returned flow twice posts the same string twice.
        val jsonArray = JSONArray()
        jsonArray.put(buildJsonParam(21, selfGender))
        jsonArray.put(buildJsonParam(22, "$birthDay"))
        jsonArray.put(buildJsonParam(-104, seekGender))
        jsonArray.put(buildJsonParam(16, nickName))
        jsonArray.put(buildJsonParam(23, address))
        jsonArray.put(buildJsonParam(-1, lat))
        jsonArray.put(buildJsonParam(-2, lng))
        // address is sent twice, under two different ids.
        jsonArray.put(buildJsonParam(-3, address))
        jsonArray.put(buildJsonParam(-100, mail))
        // Only the MD5 hex digest of pwd goes into the payload, so the plain password never
        // appears in the JSON.
        jsonArray.put(buildJsonParam(-101, MD5Encrypt.md5Hex(pwd)))
        return flow {
            emit(remoteRepository.register(jsonArray.toString(), file))
        }.flowOn(ioDispatcher)
    }

    /**
     * Builds one {"id", "content"} entry; with org.json, putting a null value removes the key, so
     * a null content yields an object holding only "id".
     */
    private fun buildJsonParam(id: Int, value: Any?): JSONObject {
        val obj = JSONObject()
        obj.put("id", id)
        obj.put("content", value)
        return obj
    }

    override suspend fun getProfileEditOption(): Flow<Resource<List<ProfileOptionsItem>>> =
        flow {
            emit(remoteRepository.getProfileEditOptions())
        }.flowOn(ioDispatcher)

    /**
     * params is passed both to the remote call and to EditUserInfoMapFlow.
     */
    override suspend fun editUserInfo(params: String): Flow<Resource<Any?>> = EditUserInfoMapFlow(flow {
        emit(remoteRepository.editUserInfo(params))
    }.flowOn(ioDispatcher), params)

    override suspend fun getUserProfile(uid: Int): Flow<Resource<UserInfoBean>> = GetUserProfileMapFlow(flow {
        emit(remoteRepository.getUserProfile(uid))
    }.flowOn(ioDispatcher))


    @RequiresPermission
    suspend fun getCurrentLocation(context: Context): Flow<Resource<Address?>> = flow<Resource<Address?>> {
        emit(fetchLastKnownLocation(context))
    }.flowOn(ioDispatcher)

    // Geocodes a place name and picks an address from up to three matches
    internal fun fetchAddressByName(name: String, context: Context): Resource<Address?> {
        // This runs synchronously on the calling thread with no flow or dispatcher around it, and
        // any Geocoder exception reaches the caller.
        val list = Geocoder(context, Locale.getDefault()).getFromLocationName(name, 3)
        return Resource.Success(Utils.pickCompleteAddress(list))
    }

    @RequiresPermission
    private fun fetchLastKnownLocation(context: Context): Resource<Address?> {
        // Either fine or coarse permission is enough; the throw happens only when both are
        // missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw Exception("require location permission")
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // A disabled location service gives Success(null), the same result as no cached fix or a
        // failed geocode.
        if(!LocationManagerCompat.isLocationEnabled(locationManager)){
            return Resource.Success(null)
        }

        val allProviders: MutableList<String> = locationManager.allProviders

        var location: Location? = null
        // The first provider, in the order allProviders returns them, that has a cached fix wins.
        // No fresh location is requested, so the fix may be old, or null if no provider has one.
        for (provider in allProviders) {
            if (TextUtils.isEmpty(provider)) {
                continue
            }
            location = locationManager.getLastKnownLocation(provider)
            if (location != null) {
                break
            }
        }

        return if (location != null){
            // initialize address
            val geocoder = Geocoder(context, Locale.getDefault())
            try {
                // Asks for up to five address candidates and lets Utils.pickCompleteAddress choose
                // among them.
                val list = geocoder.getFromLocation(location.latitude, location.longitude, 5)
                Resource.Success(Utils.pickCompleteAddress(list))
            }catch (e: Exception){
                e.printStackTrace()
                Resource.Success(null)
            }
        }else {
            Resource.Success(null)
        }
    }

    override suspend fun getRechargeList(): Flow<Resource<List<RechargeItemBean>>> = flow {
        emit(remoteRepository.getRechargeList())
    }.flowOn(ioDispatcher)

    /**
     * The raw match list from the server is handed to MatchListFlow before it reaches callers.
     */
    override suspend fun getMatchList(): Flow<Resource<List<UserInfoBean>>> = MatchListFlow(flow {
        emit(remoteRepository.matchList())
    }.flowOn(ioDispatcher))

    /**
     * type and page go straight to the server; GetUserTypeMapFlow receives the paged ListBean
     * result.
     */
    override suspend fun getUserType(
        type: Int,
        page: Int
    ): Flow<Resource<ListBean<UserInfoBean>>> = GetUserTypeMapFlow(flow {
        emit(remoteRepository.getUserType(type, page))
    }.flowOn(ioDispatcher))

    override suspend fun getChatToken(): Flow<Resource<String>> = flow {
        emit(remoteRepository.getChatToken())
    }.flowOn(ioDispatcher)

    override suspend fun refreshChatToken(): Flow<Resource<String>> = flow {
        emit(remoteRepository.refreshChatToken())
    }.flowOn(ioDispatcher)

    override suspend fun getSearchPreference(): Flow<Resource<SearchPreferenceBean>> = flow {
        emit(remoteRepository.getSearchPreference())
    }.flowOn(ioDispatcher)

    override suspend fun updateSearchPreference(param: String): Flow<Resource<Any>> = flow {
        emit(remoteRepository.updateSearchPreference(param))
    }.flowOn(ioDispatcher)

    override suspend fun searchUsers(
        page: Int,
        sortType: Int
    ): Flow<Resource<ListBean<UserInfoBean>>> = SearchListFlow(flow {
        emit(remoteRepository.searchList(page, sortType))
    }.flowOn(ioDispatcher))

    override suspend fun getChatPermission(toUid: Int): Flow<Resource<Any>> = flow {
        emit(remoteRepository.getChatPermission(toUid))
    }.flowOn(ioDispatcher)

    override suspend fun selectMatch(
        selectType: Int,
        targetId: Int
    ): Flow<Resource<SelectResultBean>> = SelectFlow(flow {
        emit(remoteRepository.select(targetId, selectType))
    }.flowOn(ioDispatcher), selectType)

    override suspend fun paySuccess(
        orderId: Int,
        tid: String,
        originalJson: String
    ): Flow<Resource<Any>> = flow {
        emit(remoteRepository.paySuccess(orderId, tid, originalJson))
    }.flowOn(ioDispatcher)

    /**
     * Both values are forwarded as given.
     */
    override suspend fun payFailed(orderId: Int, orderStatus: Int): Flow<Resource<Any>> = flow {
        emit(remoteRepository.payFailed(orderId, orderStatus))
    }.flowOn(ioDispatcher)

    /**
     * The emitted Int comes from RemoteData.createOrder and is typed like the orderId later passed
     * to paySuccess and payFailed.
     */
    override suspend fun createOrder(goodsId: Int, amount:Double): Flow<Resource<Int>> = flow {
        emit(remoteRepository.createOrder(goodsId, amount))
    }.flowOn(ioDispatcher)

    override suspend fun setDeviceToken(token: String): Flow<Resource<Any>> = flow {
        emit(remoteRepository.setDeviceToken(token))
    }.flowOn(ioDispatcher)

    override suspend fun doUploadPhoto(
        name: String,
        fileName: String,
        file: File
    ): Flow<Resource<UploadImageResponse>> = flow {
        emit(remoteRepository.uploadImg(name, fileName, file))
    }.flowOn(ioDispatcher)

    override suspend fun editPhoto(body: String): Flow<Resource<MutableList<ImageData>>> = flow {
        emit(remoteRepository.editImage(body))
    }.flowOn(ioDispatcher)

    override suspend fun deletePhoto(id: Int): Flow<Resource<Any>> = flow {
        emit(remoteRepository.deletePhoto(id))
    }.flowOn(ioDispatcher)

    /**
     * password is sent as given, unlike registration, which hashes it first.
     */
    override suspend fun deleteAccount(password: String): Flow<Resource<Any>> = flow {
        emit(remoteRepository.deleteAccount(password))
    }.flowOn(ioDispatcher)

    override suspend fun report(
        reason: String,
        detail: String,
        uid: Int,
    ): Flow<Resource<Any>> = flow {
        emit(remoteRepository.report(reason, detail, uid))
    }.flowOn(ioDispatcher)

    /**
     * The count returned by the server passes through ViewedFlow before reaching callers.
     */
    override suspend fun markViewed(userId: Int): Flow<Resource<Int>> = ViewedFlow(flow {
        emit(remoteRepository.viewed(userId))
    }.flowOn(ioDispatcher))
}
