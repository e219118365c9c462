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
import kotlinx.coroutines.flow.map
import org.json.JSONArray
import org.json.JSONObject

class DataRepository @Inject constructor(
    private val remoteRepository: RemoteData,
    private val ioDispatcher: CoroutineContext,
) : DataRepositorySource {

    override suspend fun doLogin(mail: String, pwd: String): Flow<Resource<LoginResponse?>> =
        flow<Resource<LoginResponse?>> {
            emit(remoteRepository.login(mail, pwd))
        }.map { loginResponse ->
            if(loginResponse.isSuccess && loginResponse.data != null){
                loginResponse.data.mail = mail
            }
            loginResponse
        }.flowOn(ioDispatcher)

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
    ): Flow<Resource<String?>> {
        val jsonArray = JSONArray()
        jsonArray.put(buildJsonParam(21, selfGender))
        jsonArray.put(buildJsonParam(22, "$birthDay"))
        jsonArray.put(buildJsonParam(-104, seekGender))
        jsonArray.put(buildJsonParam(16, nickName))
        jsonArray.put(buildJsonParam(23, address))
        jsonArray.put(buildJsonParam(-1, lat))
        jsonArray.put(buildJsonParam(-2, lng))
        jsonArray.put(buildJsonParam(-3, address))
        jsonArray.put(buildJsonParam(-100, mail))
        jsonArray.put(buildJsonParam(-101, MD5Encrypt.MD5(pwd)))
        return flow {
            emit(remoteRepository.register(jsonArray.toString(), file))
        }.flowOn(ioDispatcher)
    }

    private fun buildJsonParam(id: Int, value: Any?): JSONObject {
        val obj = JSONObject()
        obj.put("id", id)
        obj.put("content", value)
        return obj
    }

    override suspend fun getProfileEditOption(): Flow<Resource<MutableList<ProfileOptionsItem>?>> =
        flow {
            emit(remoteRepository.getProfileEditOptions())
        }.flowOn(ioDispatcher)

    override suspend fun editUserInfo(params: String): Flow<Resource<Any?>> = flow<Resource<Any?>> {
        emit(remoteRepository.editUserInfo(params))
    }.flowOn(ioDispatcher).map { resource ->
        if(resource.isSuccess){
            val userInfo = MemoryCacheManager.getUserInfo()
            if(userInfo != null){
                try {
                    val json = JSONObject(params)
                    json.keys().forEach { propertyId ->
                        val key = propertyId.toIntOrNull()?:return@forEach
                        val value = json.getString(propertyId)
                        DataModelMapper.refreshProperties(userInfo, key, value)
                    }
                    MemoryCacheManager.setUserInfo(userInfo)
                }catch(e: Exception){
                    L.e(e)
                }
            }
        }
        resource
    }

    override suspend fun getUserProfile(uid: Int): Flow<Resource<UserInfoBean?>> = flow {
        emit(remoteRepository.getUserProfile(uid))
    }.map { resource ->
        if(resource.isSuccess){
            resource.data?.let { userInfo ->
                MemoryCacheManager.setUserInfo(userInfo)
            }
        }
        resource
    }.flowOn(ioDispatcher)


    @RequiresPermission
    suspend fun getCurrentLocation(context: Context): Flow<Resource<Address?>> = flow<Resource<Address?>> {
        emit(fetchLastKnownLocation(context))
    }.flowOn(ioDispatcher)

    // Geocodes a place name and picks an address from up to three matches
    private fun fetchAddressByName(name: String, context: Context): Resource<Address?> {
        val list = Geocoder(context, Locale.getDefault()).getFromLocationName(name, 3)
        return Resource.Success(Utils.pickCompleteAddress(list))
    }

    @RequiresPermission
    private fun fetchLastKnownLocation(context: Context): Resource<Address?> {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw Exception("require location permission")
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if(!LocationManagerCompat.isLocationEnabled(locationManager)){
            return Resource.Success(null)
        }

        val allProviders: MutableList<String> = locationManager.allProviders

        var location: Location? = null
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
            val gcd = Geocoder(context, Locale.getDefault())
            try {
                val list = gcd.getFromLocation(location.latitude, location.longitude, 5)
                Resource.Success(Utils.pickCompleteAddress(list))
            }catch (e: Exception){
                e.printStackTrace()
                Resource.Success(null)
            }
        }else {
            Resource.Success(null)
        }
    }

    override suspend fun getRechargeList(): Flow<Resource<MutableList<RechargeItemBean>?>> = flow {
        emit(remoteRepository.getRechargeList())
    }.flowOn(ioDispatcher)

    override suspend fun matchList(): Flow<Resource<MutableList<UserInfoBean>?>> = flow {
        emit(remoteRepository.matchList())
    }.flowOn(ioDispatcher).map {
        if(it.isSuccess && it.data != null){
            it.data.forEach { user ->
                DataModelMapper.processUserInfo(user)
            }
        }
        it
    }

    override suspend fun getUserType(
        type: Int,
        page: Int
    ): Flow<Resource<ListBean<UserInfoBean>?>> = flow<Resource<ListBean<UserInfoBean>?>> {
        emit(remoteRepository.getUserType(type, page))
    }.flowOn(ioDispatcher).map {
        if(it.isSuccess && it.data?.list != null){
            it.data.list.forEach { user ->
                DataModelMapper.processUserInfo(user)
            }
        }
        it
    }

    override suspend fun getChatToken(): Flow<Resource<String?>> = flow {
        emit(remoteRepository.getChatToken())
    }.flowOn(ioDispatcher)

    override suspend fun refreshChatToken(): Flow<Resource<String?>> = flow {
        emit(remoteRepository.refreshChatToken())
    }.flowOn(ioDispatcher)

    override suspend fun getSearchPreference(): Flow<Resource<SearchPreferenceBean?>> = flow {
        emit(remoteRepository.getSearchPreference())
    }.flowOn(ioDispatcher)

    override suspend fun updateSearchPreference(param: String): Flow<Resource<Any?>> = flow {
        emit(remoteRepository.updateSearchPreference(param))
    }.flowOn(ioDispatcher)

    override suspend fun searchList(
        minAge: Int,
        maxAge: Int
    ): Flow<Resource<ListBean<UserInfoBean>?>> = flow<Resource<ListBean<UserInfoBean>?>> {
        emit(remoteRepository.searchList(minAge, maxAge))
    }.flowOn(ioDispatcher).map {
        if(it.isSuccess && it.data?.list != null){
            it.data.list.forEach { user ->
                DataModelMapper.processUserInfo(user)
            }
        }
        it
    }

    override suspend fun getChatPermission(toUid: Int): Flow<Resource<Any?>> = flow {
        emit(remoteRepository.getChatPermission(toUid))
    }.flowOn(ioDispatcher)

    override suspend fun select(
        targetId: Int,
        selectType: Int
    ): Flow<Resource<SelectResultBean?>> = flow<Resource<SelectResultBean?>> {
        emit(remoteRepository.select(targetId, selectType))
    }.flowOn(ioDispatcher).map {
        if(it.isSuccess && it.data?.uid != null){
            DataModelMapper.processUserInfo(it.data.uid)
        }
        it
    }

    override suspend fun paySuccess(
        orderId: Int,
        orderNo: String,
        timestamp: String
    ): Flow<Resource<Any?>> = flow {
        emit(remoteRepository.paySuccess(orderId, orderNo, timestamp))
    }.flowOn(ioDispatcher)

    override suspend fun payFailed(orderId: Int, orderStatus: Int): Flow<Resource<Any?>> = flow {
        emit(remoteRepository.payFailed(orderId, orderStatus))
    }.flowOn(ioDispatcher)

    override suspend fun createOrder(goodsId: Int, amount:Double): Flow<Resource<Int?>> = flow {
        emit(remoteRepository.createOrder(goodsId, amount))
    }.flowOn(ioDispatcher)

    override suspend fun setDeviceToken(token: String): Flow<Resource<Any?>> = flow {
        emit(remoteRepository.setDeviceToken(token))
    }.flowOn(ioDispatcher)

    override suspend fun doUploadPhoto(
        token: String,
        fileType: String,
        file: File
    ): Flow<Resource<UploadImageResponse?>> = flow {
        emit(remoteRepository.uploadImg(token, fileType, file))
    }.flowOn(ioDispatcher)

    override suspend fun editPhoto(body: String): Flow<Resource<List<ImageData>?>> = flow {
        emit(remoteRepository.editImage(body))
    }.flowOn(ioDispatcher)

    override suspend fun delPhoto(body: Int): Flow<Resource<*>> = flow {
        emit(remoteRepository.deletePhoto(body))
    }.flowOn(ioDispatcher)

    override suspend fun deleteAccount(reason: String): Flow<Resource<Any?>> = flow {
        emit(remoteRepository.deleteAccount(reason))
    }.flowOn(ioDispatcher)

    override suspend fun report(
        targetId: String,
        reason: String,
        type: Int,
    ): Flow<Resource<Any?>> = flow<Resource<Any?>> {
        emit(remoteRepository.report(targetId, reason, type))
    }.flowOn(ioDispatcher)

    override suspend fun viewed(body: Int): Flow<Resource<Int?>> = flow<Resource<Int?>> {
        emit(remoteRepository.viewed(body))
    }.flowOn(ioDispatcher).map {
        if(it.isSuccess && it.data != null){
            DataModelMapper.setIsNewViewed(it.data)
        }
        it
    }
}
