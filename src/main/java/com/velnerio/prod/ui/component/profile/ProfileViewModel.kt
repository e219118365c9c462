/*
 * Holds the profile-editing state for a screen: the loaded user profile, location, photo
 * operations and a final save, each exposed as a Resource stream that goes Loading first and then
 * follows whatever the repository's flow emits. The cached profile in userInfo is the shared
 * state. Option edits, location changes and photo results mutate that same object in place and
 * then re-post it as Success so observers redraw. Edits are only applied after loadUserInfo has
 * produced data; until then they return early. Chosen options and location are buffered in private
 * fields and only sent to the server when submit is called.
 */
package com.velnerio.prod.ui.component.profile

import android.location.Address
import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.hookup.apps.hook.R
import com.velnerio.prod.App
import com.velnerio.prod.data.DataRepository
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.dto.ImageData
import com.velnerio.prod.data.dto.Option
import com.velnerio.prod.data.dto.UploadImageResponse
import com.velnerio.prod.data.dto.UserInfoBean
import com.velnerio.prod.ui.base.BaseViewModel
import com.velnerio.prod.utils.SharedPreUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Each stream is driven by launching a coroutine in viewModelScope and collecting a repository
 * flow, so collection stops when the ViewModel is cleared.
 */
@HiltViewModel
class ProfileViewModel @Inject constructor(private val repository: DataRepository) : BaseViewModel() {
    //用户数据
    val userInfo = MediatorLiveData<Resource<UserInfoBean>>()

    //图片
    val uploadImage = MediatorLiveData<Resource<UploadImageResponse>>()

    //图片列表
    val imageList = MediatorLiveData<Resource<MutableList<ImageData>>>()

    //删除图片
    val deleteState = MediatorLiveData<Resource<*>>()

    //上传结果
    val submitState = MediatorLiveData<Resource<*>>()

    //记录选择的选项栏值
    private val selectedOptions = mutableListOf<Option>()

    /**
     * Stays null until a location is set; submit sends only the location fields that are non-null.
     */
    private var latitude: Double? = null

    private var longitude: Double? = null

    private var locationName: String? = null

    /**
     * The uid comes from the "shared_uid" preference, and its value is whatever
     * SharedPreUtil.getInt yields when the key is absent.
     */
    fun loadUserInfo() {
        val uid = SharedPreUtil.getInt(App.getApp(), "shared_uid")
        userInfo.value = Resource.Loading()
        viewModelScope.launch {
            repository.getUserProfile(uid).collect {
                userInfo.value = it
            }
        }
    }

    /**
     * Returns without recording anything when no profile has loaded yet. Otherwise it records the
     * option and copies its value into the matching profile field. Ids not handled by the when
     * branches are still recorded and still cause a re-post.
     */
    fun updateOption(option: Option?) {
        val result = userInfo.value?.data ?: return
        if (option != null) {
            selectedOptions.add(option)
            when (option.id) {
                1 -> {//兴趣爱好
                    if (option.transportIds != null) result.interests_ids = option.transportIds
                }
                24 -> {
                    if (option.transportValue != null) {
                        result.height = option.transportValue
                    }
                }
                22 -> {
                    // toLong throws NumberFormatException if the value is not a whole number.
                    if (option.transportValue != null) result.birthday = option.transportValue!!.toLong()
                }
                23 -> {
                    if (option.transportValue != null) result.city = option.transportValue
                }
                6 -> {
                    if (option.transportIds != null) result.languages_ids = option.transportIds
                }
                21 -> {
                    // The same conversion is used in each of the following branches: transportIds
                    // is expected to hold a single integer, and toInt throws if it holds anything
                    // else.
                    if (option.transportIds != null) result.gender = option.transportIds!!.toInt()
                }
                9 -> {
                    if (option.transportIds != null) result.political_id = option.transportIds!!.toInt()
                }
                8 -> {
                    if (option.transportIds != null) result.education_id = option.transportIds!!.toInt()
                }
                4 -> {
                    if (option.transportIds != null) result.relationship_id = option.transportIds!!.toInt()
                }
                3 -> {
                    if (option.transportIds != null) result.bodytype_id = option.transportIds!!.toInt()
                }
                5 -> {
                    if (option.transportIds != null) result.ethnicity_id = option.transportIds!!.toInt()
                }
                7 -> {
                    if (option.transportIds != null) result.religion_id = option.transportIds!!.toInt()
                }
                10 -> {
                    if (option.transportIds != null) result.smoking_id = option.transportIds!!.toInt()
                }
                11 -> {
                    if (option.transportIds != null) result.drinking_id = option.transportIds!!.toInt()
                }
                12 -> {
                    if (option.transportIds != null) result.exercise_id = option.transportIds!!.toInt()
                }
                13 -> {
                    if (option.transportIds != null) result.haskids_id = option.transportIds!!.toInt()
                }
                14 -> {
                    if (option.transportIds != null) result.wantskids_id = option.transportIds!!.toInt()
                }
                16 -> {
                    if (option.transportValue != null) result.alias = option.transportValue!!
                }
                17 -> {//自我描述
                    if (option.transportValue != null) result.summary = option.transportValue
                }
            }
            // The same object is re-posted so LiveData notifies observers even though only its
            // fields changed.
            userInfo.value = Resource.Success(result)
        }
    }

    /**
     * Builds a JSON array of {id, content} objects in this order: latitude, longitude, location
     * name and options. For example, latitude 1.5, longitude 2.5 and name "X" give
     * [{-1:1.5},{-2:2.5},{-3:"X"},{23:"X"}, …then one object per recorded option].
     */
    fun submit() {
        val jsonArray = JSONArray()
        // -1: latitude, -2: longitude, -3: location name
        latitude?.let {
            val jsonObject = JSONObject().apply {
                put("id", -1)
                put("content", it)
            }
            jsonArray.put(jsonObject)
        }
        longitude?.let {
            val jsonObject = JSONObject().apply {
                put("id", -2)
                put("content", it)
            }
            jsonArray.put(jsonObject)
        }
        locationName?.let {
            val jsonObject = JSONObject().apply {
                put("id", -3)
                put("content", it)
            }
            jsonArray.put(jsonObject)
            // The location name is also sent under id 23, the id that updateOption treats as the
            // city field.
            val cityObject = JSONObject().apply {
                put("id", 23)
                put("content", it)
            }
            jsonArray.put(cityObject)
        }
        selectedOptions.forEach {
            val jsonObject = JSONObject()
            // If both fields are set, the second put replaces content with transportValue. If
            // neither is set, an empty object is still appended.
            if (it.transportIds != null) {
                jsonObject.apply {
                    put("id", it.id)
                    put("content", it.transportIds)
                }
            }
            if (it.transportValue != null) {
                jsonObject.apply {
                    put("id", it.id)
                    put("content", it.transportValue)
                }
            }
            jsonArray.put(jsonObject)
        }
        submitState.value = Resource.Loading<Any>()
        viewModelScope.launch {
            repository.editUserInfo(jsonArray.toString()).collect {
                submitState.value = it
            }
        }
    }

    fun uploadImage(uri: Uri) {
        uploadImage.value = Resource.Loading()
        viewModelScope.launch {
            // The Uri is converted with androidx toFile, which only accepts file-scheme Uris and
            // throws for other schemes, such as content.
            repository.doUploadPhoto("image", "userImage.png", uri.toFile()).collect {
                uploadImage.value = it
            }
        }
    }

    /**
     * Every emission is forwarded to deleteState. Only a Success also removes the image from the
     * cached list, using minus, which drops the first element equal to it.
     */
    fun deletePhoto(image: ImageData) {
        deleteState.value = Resource.Loading<Any>()
        viewModelScope.launch {
            repository.deletePhoto(image.id).collect {
                deleteState.value = it
                if (it is Resource.Success) {
                    val userInfo = userInfo.value?.data
                    userInfo?.imageArray = userInfo?.imageArray?.minus(image)
                    if (userInfo != null) {
                        this@ProfileViewModel.userInfo.value = Resource.Success(userInfo)
                    }
                }
            }
        }
    }

    /**
     * Builds the new entry from the current uid and the uploaded image's string form, sorts the
     * list by ascending sort, and renumbers positions 1..n. For example, sorts [3,1,2] are
     * reordered and become 1,2,3.
     */
    fun addPhoto(response: UploadImageResponse?) {
        response ?: return
        val userInfo = userInfo.value?.data ?: return
        val images = userInfo.imageArray?.toMutableList()
        images?.add(ImageData("", -1, 0, SharedPreUtil.getInt(App.getApp(), "shared_uid"), response.image.toString()))
        images?.sortWith { a, b -> a.sort - b.sort }
        //更新position
        images?.forEachIndexed { index, image -> image.sort = index + 1 }
        if (images != null) {
            imageList.value = Resource.Loading()
            viewModelScope.launch {
                repository.editPhoto(toImageJson(images)).collect {
                    it.data?.let { list ->
                        list.sortWith { a, b -> b.sort - a.sort }
                        userInfo.imageArray = list
                        this@ProfileViewModel.userInfo.value = Resource.Success(userInfo)
                    }
                    imageList.value = it
                }
            }
        }
    }

    /**
     * Walks the list backwards so higher positions are written first. A list sorted 1,2,3 is
     * serialised in the order 3,2,1, with uid sent as a string.
     */
    private fun toImageJson(data: MutableList<ImageData>): String {
        val json = JSONArray()
        for (i in data.indices.reversed()) {
            val chunk = JSONObject()
            val image = data[i]
            chunk.put("sort", image.sort)
            chunk.put("url", image.url)
            chunk.put("pid", image.id)
            chunk.put("uid", image.uid.toString())
            json.put(chunk)
        }
        return json.toString()
    }

    fun setLocationFromAddress(address: Address) {
        val result = userInfo.value?.data ?: return
        latitude = address.latitude
        longitude = address.longitude
        // Missing country, admin area or locality parts become empty strings before being placed
        // into the formatted resource string.
        result.city = String.format(
            App.getApp().resources.getString(R.string.address_country_province_city),
            address.countryName ?: "", address.adminArea ?: "", address.locality ?: ""
        )
        // Kept so that submit sends the formatted city under ids -3 and 23.
        locationName = result.city
        userInfo.value = Resource.Success(result)
    }

    fun setLocation(name: String, latitude: Double, longitude: Double) {
        val result = userInfo.value?.data ?: return
        this.latitude = latitude
        this.longitude = longitude
        locationName = name
        result.city = name
        userInfo.value = Resource.Success(result)
    }

    /**
     * The image's sort is set to 1000 before the null check, so it is changed even if no profile
     * is loaded. If the image is in the cached list, the ascending sort moves it last, and it is
     * then given number n. For example, with sorts 1,2,3 and the image at 2, the values become
     * 1,3,1000 and are renumbered to 1,2,3. The chosen image therefore comes first in both the
     * JSON and the stored descending list.
     */
    fun setPortrait(image: ImageData) {
        image.sort = 1000
        val userInfo = userInfo.value?.data ?: return
        val images = userInfo.imageArray?.toMutableList()
        images?.sortWith { a, b -> a.sort - b.sort }
        //更新position
        images?.forEachIndexed { index, image -> image.sort = index + 1 }
        if (images != null) {
            imageList.value = Resource.Loading()
            viewModelScope.launch {
                repository.editPhoto(toImageJson(images)).collect {
                    it.data?.let { list ->
                        list.sortWith { a, b -> b.sort - a.sort }
                        userInfo.imageArray = list
                        this@ProfileViewModel.userInfo.value = Resource.Success(userInfo)
                    }
                    imageList.value = it
                }
            }
        }
    }
}
