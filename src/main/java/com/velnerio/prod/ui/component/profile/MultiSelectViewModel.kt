/*
 * Loads the configs of one option from ProfileConfigDB for MultiSelectOptionActivity. It publishes
 * Loading and then Success on configLiveData; no DataError is ever posted here.
 */
package com.velnerio.prod.ui.component.profile

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.db.ProfileConfigDB
import com.velnerio.prod.data.dto.Config
import com.velnerio.prod.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class MultiSelectViewModel @Inject constructor(): BaseViewModel() {

  val configLiveData = MediatorLiveData<Resource<List<Config>>>()

  fun loadConfigsByOptionId(optionId: Int) {
    this.configLiveData.value = Resource.Loading()
    viewModelScope.launch {
      val configs = ProfileConfigDB.instance.getProfileDao().getConfigsByOptionId(optionId)
      // viewModelScope runs on the main thread, so value can be set directly.
      configLiveData.value = Resource.Success(configs)
    }
  }
}
