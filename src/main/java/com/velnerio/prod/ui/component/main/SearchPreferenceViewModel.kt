/*
 * Holds the user's search preference and starts loading it through the repository flow as soon as
 * it is built. preferenceResult mirrors each emission, while preference keeps that emission's
 * data. Each setter changes that same bean in place and posts it again as Success so observers
 * redraw. Setters do nothing until a bean has loaded. submit serializes the current bean to JSON
 * with Moshi and posts the repository's responses to submitResult.
 */
package com.velnerio.prod.ui.component.main

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.velnerio.prod.data.DataRepository
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.dto.SearchPreferenceBean
import com.velnerio.prod.ui.base.BaseViewModel
import com.squareup.moshi.Moshi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class SearchPreferenceViewModel @Inject constructor(private val dataRepository: DataRepository) :
    BaseViewModel() {

    /**
     * Stays null until an emission with data arrives; while it is null, the setters and submit do
     * nothing.
     */
    var preference :SearchPreferenceBean? = null

    val preferenceResult =  MediatorLiveData<Resource<SearchPreferenceBean>>()
    val submitResult =  MediatorLiveData<Resource<Any>>()
    init {
        loadPreference()
    }

    fun setBodyTypeIds(ids: String) {
        preference?.let {
            it.bodytype_ids = ids
            // setValue notifies observers even though the bean instance is unchanged.
            preferenceResult.value = Resource.Success(it)
        }

    }

    fun setSeekGender(ids:String?) {

        preference?.let {
            it.seek_gender = ids
            preferenceResult.value = Resource.Success(it)
        }

    }

    fun setDistance(distance: Int) {
        preference?.let {
            it.distance = distance
            preferenceResult.value = Resource.Success(it)
        }

    }
    fun setAgeRange(ageFloor: Int, ageUpper: Int) {
        preference?.let {
            it.age_floor = ageFloor
            it.age_upper = ageUpper
            preferenceResult.value = Resource.Success(it)
        }

    }

    fun setLocation(lat: Double, lng: Double, city:String) {
        preference?.let {
            it.latitude = lat
            it.longitude = lng
            it.show_city = city
            preferenceResult.value = Resource.Success(it)
        }

    }

    fun setHeightRange(floor: String, upper: String) {
        preference?.let {
            it.height_floor = floor
            it.height_upper = upper
            preferenceResult.value = Resource.Success(it)
        }
    }

    private fun loadPreference() {
        // Posted before the coroutine starts, so observers see Loading first.
        preferenceResult.value = Resource.Loading()
        viewModelScope.launch {
            dataRepository.getSearchPreference().collect {
                preferenceResult.value = it
                // Takes the data of every emission, so it follows the latest one, null data
                // included.
                preference = it.data
            }
        }
    }

    fun submit() {
        preference?.let {
            submitResult.value = Resource.Loading()
            // The bean is serialized now, so setter changes made while the request runs are not
            // sent.
            val jsonData = Moshi.Builder().build()
                .adapter(SearchPreferenceBean::class.java).toJson(it)
            viewModelScope.launch {
                dataRepository.updateSearchPreference(jsonData).collect {
                    submitResult.value = it
                }
            }
        }
    }
}
