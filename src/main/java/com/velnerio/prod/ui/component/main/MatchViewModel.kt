package com.velnerio.prod.ui.component.main

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.velnerio.prod.data.DataRepository
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.dto.SelectResultBean
import com.velnerio.prod.data.dto.UserInfoBean
import com.velnerio.prod.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class MatchViewModel @Inject constructor(private val repository: DataRepository) : BaseViewModel() {
    /**
     * 匹配列表
     */
    val matches = MediatorLiveData<Resource<List<UserInfoBean>>>()

    val selectResult = MediatorLiveData<Resource<SelectResultBean>>()

    fun match() {
        // Loading is set before the coroutine starts, so observers see it before any result; each
        // Resource the flow emits then replaces it.
        matches.value = Resource.Loading()

        viewModelScope.launch {
            repository.getMatchList().collect {
                matches.value = it
            }
        }
    }

    var selectedUser : UserInfoBean? = null

    /**
     * A null user does nothing. Otherwise this matches like() except that it sends 2 rather than 1
     * as the first argument to selectMatch.
     */
    fun dislike(user : UserInfoBean?){
        if(user!=null){
            // selectedUser holds the user from the latest like or dislike call and is set before
            // the request starts, and again with each of its results, so that an observer reads
            // the user a result is for even when a later call has started meanwhile.
            selectedUser = user
            selectResult.value = Resource.Loading()
            viewModelScope.launch {
                repository.selectMatch(2, user.uid).collect {
                    selectedUser = user
                    selectResult.value = it
                }
            }
        }
    }

    fun like(user : UserInfoBean?){
        if(user!=null){
            selectedUser = user
            selectResult.value = Resource.Loading()
            viewModelScope.launch {
                repository.selectMatch(1, user.uid).collect {
                    selectedUser = user
                    selectResult.value = it
                }
            }
        }
    }
}
