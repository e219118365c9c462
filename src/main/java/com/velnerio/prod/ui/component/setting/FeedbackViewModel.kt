/*
 * Submits feedback by reusing the repository's report call, then publishes a loading state
 * followed by each emitted resource on result for FeedbackActivity to observe.
 */
package com.velnerio.prod.ui.component.setting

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
class FeedbackViewModel @Inject constructor(
  private val repository: DataRepository
): BaseViewModel() {

  val result = MediatorLiveData<Resource<*>>()

  fun submitFeedback(title: String, detail: String) {
    // Each call resets result to loading, and a second submit while one is pending starts another
    // collector writing to the same result.
    result.value = Resource.Loading<Any>()
    viewModelScope.launch {
      // Feedback goes through the report endpoint without a report target
      repository.report(title, detail, -1).collect {
        result.value = it
      }
    }
  }
}
