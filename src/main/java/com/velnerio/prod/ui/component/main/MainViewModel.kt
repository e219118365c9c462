/*
 * A Hilt ViewModel that loads profile edit options and a chat token from the repository as soon as
 * it is created, and exposes the results through LiveData. When profile options arrive as a
 * Success, they are first written to the local profile database with their sort order and parent
 * ids, and only then published. The other public methods start repository calls in viewModelScope.
 * A payment confirmation posts a recharge event on success, a token refresh replaces the chat
 * token value, and push tokens are sent without reporting any result.
 */
package com.velnerio.prod.ui.component.main

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.velnerio.prod.data.DataRepository
import com.velnerio.prod.data.EventRechargeSuccess
import com.velnerio.prod.data.RongPushUploadTokenHelper
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.db.ProfileConfigDB
import com.velnerio.prod.data.dto.ProfileOptionsItem
import com.velnerio.prod.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.rong.eventbus.EventBus
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    private val dataRepository: DataRepository
) : BaseViewModel() {
    val countLiveData = MediatorLiveData<Int>()

    val profileOptionsLiveData = MediatorLiveData<Resource<List<ProfileOptionsItem>>>()

    val chatTokenLiveData = MediatorLiveData<Resource<String>>()


    /**
     * Both loads start here, so observers can receive values without having to trigger anything
     * themselves.
     */
    init {
        loadProfileEditOptions()
        loadChatToken()
    }

    private fun loadChatToken(){
        viewModelScope.launch {
            dataRepository.getChatToken().collect {
                chatTokenLiveData.value = it
            }
        }
    }

    /**
     * Top-level items get their list index as sort, so the second item gets 1. Each option gets
     * its own index and its parent item's id. Each config gets its option's id.
     */
    private fun saveProfileOptions(data: List<ProfileOptionsItem>?) {
        if (data == null) return
        ProfileConfigDB.instance.getProfileDao().apply {
            data.forEachIndexed { index, profileOptionsItem -> profileOptionsItem.sort = index }
            insertOptionsItems(data)
            data.forEach {
                it.optionList?.forEachIndexed { optionIndex, profileOptions ->
                    profileOptions.sort = optionIndex
                    profileOptions.parentId = it.id
                    profileOptions.configList?.forEach { profileConfig ->
                        profileConfig.parentId = profileOptions.id
                    }
                    // The configs' parent ids must be set before this insert, or they would be
                    // stored without them.
                    insertConfigs(profileOptions.configList)
                }


                insertOptions(it.optionList)
            }

        }
    }

    fun loadProfileEditOptions() {
        // Loading is set before the coroutine starts, so observers see it before any result.
        profileOptionsLiveData.value = Resource.Loading()
        viewModelScope.launch {
            dataRepository.getProfileEditOption().collect {
                if (it is Resource.Success) {
                    // Saving first means the database already holds the options when observers are
                    // notified.
                    saveProfileOptions(it.data)
                }
                profileOptionsLiveData.value = it
            }
        }
    }

    fun paySuccess(tid: String, data: String) {
        viewModelScope.launch {
            dataRepository.paySuccess(0, tid, data).collect {
                if (it is Resource.Success) {
                    // Only Success posts the event; other results are ignored.
                    EventBus.getDefault().post(EventRechargeSuccess())
                }
            }
        }

    }

    /**
     * 刷新融云token
     */
    fun refreshChatToken() {
        viewModelScope.launch {
            dataRepository.refreshChatToken().collect {
                chatTokenLiveData.value = it
            }
        }
    }

    fun setPushToken(token: String) {
        viewModelScope.launch {
            // This collect() has no action, so it only runs the call and discards its results.
            dataRepository.setDeviceToken(token).collect()
        }
    }

    fun uploadRongToken(token:String){
        viewModelScope.launch {
            // flowOn runs the upload on the IO dispatcher, and collect() is what triggers it.
            flow<Unit> {
                RongPushUploadTokenHelper.uploadTokenToRC(token)
            }.flowOn(Dispatchers.IO).collect()
        }
    }
}
