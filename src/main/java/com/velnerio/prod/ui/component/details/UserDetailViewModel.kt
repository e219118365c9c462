/*
 * Sends match selections and viewed marks for a user through the repository and republishes each
 * result as LiveData for the screen. Each call first posts Loading, then forwards every resource
 * the repository's flow emits, collected in the view model's scope on the main thread.
 */
package com.velnerio.prod.ui.component.details

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope

import com.velnerio.prod.data.DataRepository
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.dto.SelectResultBean
import com.velnerio.prod.ui.base.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class UserDetailViewModel @Inject constructor(private val dataRepository: DataRepository) : BaseViewModel() {

    val selectResult = MediatorLiveData<Resource<SelectResultBean>>()
    val viewedResult = MediatorLiveData<Resource<Int>>()

    fun selectUser(action: Int, userId: Int) {
        selectResult.value = Resource.Loading()
        viewModelScope.launch {
            dataRepository.selectMatch(action, userId).collect { resource ->
                if (resource is Resource.Success) {
                    val bean = resource.data
                    // A success with no body is replaced by a bean holding only the action, and a
                    // present bean is stamped with it, so observers of a success can read which
                    // action was sent.
                    if (bean == null) {
                        resource.data = SelectResultBean(action = action)
                    } else {
                        bean.action = action
                    }
                }
                // Errors and other non-success states pass through unchanged.
                selectResult.value = resource
            }
        }
    }

    fun markViewed(userId: Int) {
        viewedResult.value = Resource.Loading()
        viewModelScope.launch {
            dataRepository.markViewed(userId).collect { resource ->
                viewedResult.value = resource
            }
        }
    }
}
