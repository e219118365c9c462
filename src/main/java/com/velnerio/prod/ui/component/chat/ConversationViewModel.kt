/*
 * Fetches whether the current user may chat with a given user and exposes the result as LiveData:
 * loadChatPermission posts Loading first, then forwards each Resource the repository's flow emits.
 */
package com.velnerio.prod.ui.component.chat

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.velnerio.prod.data.DataRepository
import com.velnerio.prod.data.Resource
import com.velnerio.prod.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ConversationViewModel @Inject constructor(
    private val repository: DataRepository,
) :
    BaseViewModel() {

    // result relative
    private val resultLiveData = MediatorLiveData<Resource<Any>>()

    fun resultLiveData(): MediatorLiveData<Resource<Any>> = resultLiveData

    // load permission
    fun loadChatPermission(uid: Int?) {
        // A null uid leaves the LiveData unchanged, so observers keep the previous result.
        if (uid == null) return
        resultLiveData.value = Resource.Loading()
        viewModelScope.launch {
            repository.getChatPermission(uid).collect { resource ->
                resultLiveData.value = resource
            }
        }
    }
}
