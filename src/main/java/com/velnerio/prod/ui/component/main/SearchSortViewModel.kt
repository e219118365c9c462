/*
 * Builds a fixed list of five sort types with ids 0 to 4 and publishes it through sortTypes as
 * soon as the view model is created. Names are read from string resources through the application
 * object, so the view model holds no Activity context. Only id 0 is free. Ids 1 to 4 are marked
 * needVip, which the activity uses to gate selection and the adapter uses to show the VIP icon.
 */
package com.velnerio.prod.ui.component.main

import androidx.annotation.StringRes
import androidx.lifecycle.MediatorLiveData
import com.hookup.apps.hook.R
import com.velnerio.prod.App
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.dto.SortTypeBean
import com.velnerio.prod.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SearchSortViewModel @Inject constructor(

) : BaseViewModel() {
    val sortTypes = MediatorLiveData<Resource<List<SortTypeBean>>>()
    init {
        loadSortTypes()
    }

    private fun getString(@StringRes strRes: Int): String {
        return App.getApp().resources.getString(strRes)
    }

    /**
     * Loading and Success are set one after the other in the same call. An observer that attaches
     * later receives only the latest value, which is Success.
     */
    fun loadSortTypes() {
        sortTypes.value = Resource.Loading()
        // These ids are the values handed back as the sort type. Id 0 matches the default that
        // both SearchViewModel and the activity fall back to.
        sortTypes.value = Resource.Success(
            listOf(
                SortTypeBean(
                    0,
                    getString(R.string.sort_type_best_match),
                    false
                ),
                SortTypeBean(
                    1,
                    getString(R.string.sort_type_most_active),
                    true
                ),
                SortTypeBean(
                    2,
                    getString(R.string.sort_type_newest),
                    true
                ),
                SortTypeBean(
                    3,
                    getString(R.string.sort_type_photo_counts),
                    true
                ),
                SortTypeBean(
                    4,
                    getString(R.string.sort_type_distance),
                    true
                )
            )
        )
    }

}
