/*
 * Loads a user profile through DataRepository and publishes each Resource on userInfoLiveData. A
 * load records the uid, emits Loading, then forwards every value the repository flow emits. It
 * also updates UserInfoHelper when the profile is the logged-in user's own. EventBus registration
 * starts on the first load and ends in onCleared, so that events can refresh the shown data.
 */
package com.velnerio.prod.ui.component.main

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.hookup.apps.hook.R
import com.velnerio.prod.App
import com.velnerio.prod.UserInfoHelper
import com.velnerio.prod.data.DataRepository
import com.velnerio.prod.data.EventRechargeSuccess
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.dto.UserInfoBean
import com.velnerio.prod.ui.base.BaseViewModel
import com.velnerio.prod.utils.SharedPreUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import io.rong.eventbus.EventBus
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class UserInfoViewModel @Inject constructor(private val dataRepository: DataRepository) : BaseViewModel() {
    val userInfoLiveData = MediatorLiveData<Resource<UserInfoBean>>()

    private var currentUid = 0

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    fun loadUserInfo(uid: Int?) {
        // Guarded so that repeated loads, including those started by a recharge event, register
        // only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (null == uid) {
            userInfoLiveData.value = Resource.DataError(Exception(App.getApp().getString(R.string.err_uid_is_null)))
            return
        }
        // Kept so that the event handlers can tell which profile is on screen.
        currentUid = uid
        userInfoLiveData.value = Resource.Loading()
        viewModelScope.launch {
            dataRepository.getUserProfile(uid).collect {
                if (it is Resource.Success) {
                    // Keep the cached profile in sync when the logged-in user's own profile is loaded
                    if (uid == SharedPreUtil.getInt(App.getInstance(), "shared_uid")) {
                        UserInfoHelper.setCurrentUser(it.data)
                    }
                }
                userInfoLiveData.value = it
            }
        }
    }

    fun onEventMainThread(eventRechargeSuccess: EventRechargeSuccess) {
        // Reloads only when the shown profile belongs to the logged-in user stored under
        // shared_uid.
        if (currentUid == SharedPreUtil.getInt(App.getInstance(), "shared_uid")) {
            loadUserInfo(currentUid)
        }
    }

    fun onEventMainThread(userInfoBean: UserInfoBean) {
        // A pushed profile replaces the shown one without a new request, but only when its uid
        // matches.
        if (currentUid == userInfoBean.uid) {
            userInfoLiveData.value = Resource.Success(userInfoBean)
        }
    }
}
