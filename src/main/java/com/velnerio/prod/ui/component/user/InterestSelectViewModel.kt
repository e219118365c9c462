/*
 * Keeps the configs for option id 1, read from the profile database, in LiveData that moves from
 * Loading to Success. Loading starts when the view model is built, and calling loadConfigs again
 * reruns it.
 */
package com.velnerio.prod.ui.component.user

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.db.ProfileConfigDB
import com.velnerio.prod.data.db.ProfileDao
import com.velnerio.prod.data.dto.Config
import com.velnerio.prod.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class InterestSelectViewModel @Inject constructor() : BaseViewModel() {

    /**
     * The DAO comes from the shared database instance, so the constructor takes no parameters.
     */
    private val profileDao = ProfileConfigDB.instance.getProfileDao()

    val configs = MediatorLiveData<Resource<List<Config>>>()

    init {
        loadConfigs()
    }

    fun loadConfigs() {
        // Loading is set at once, so observers see it before the coroutine posts the list.
        configs.setValue(Resource.Loading())
        viewModelScope.launch {
            val list = profileDao.getConfigsByOptionId(1)
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here.
            configs.value = Resource.Success(list)
        }
    }
}
