/*
 * Loads one option's configs from ProfileConfigDB and exposes them on configLiveData as Loading
 * followed by Success, the same way MultiSelectViewModel does.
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
class OptionEditViewModel @Inject constructor(): BaseViewModel() {
  val configLiveData = MediatorLiveData<Resource<List<Config>>>()

  fun loadConfigsByOptionId(optionId: Int) {
    // Loading is set before the coroutine starts, so observers see it ahead of the query result.
    this.configLiveData.value = Resource.Loading()
    viewModelScope.launch {
      val configs = ProfileConfigDB.instance.getProfileDao().getConfigsByOptionId(optionId)
      configLiveData.value = Resource.Success(configs)
    }
  }
}
