/*
 * Sends a report with reason, detail and uid through the repository, publishing a loading state
 * first and then each resource the repository emits on result.
 */
package com.velnerio.prod.ui.component.report

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.velnerio.prod.data.DataRepository
import com.velnerio.prod.data.Resource
import com.velnerio.prod.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class ReportViewModel @Inject constructor(
  private val repository: DataRepository
) : BaseViewModel() {

  val result = MediatorLiveData<Resource<*>>()

  fun submitReport(reason: String, detail: String, uid: Int) {
    result.value = Resource.Loading<Any>()
    viewModelScope.launch {
      // viewModelScope runs on the main dispatcher, so the collector can assign value directly
      // instead of using postValue.
      repository.report(reason, detail, uid).collect {
        result.value = it
      }
    }
  }
}
