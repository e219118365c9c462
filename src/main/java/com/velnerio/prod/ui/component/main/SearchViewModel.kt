/*
 * Loads paged user search results from DataRepository for the current sortType and exposes each
 * result through userList. refresh restarts at page 1 and posts Loading, while loadNextPage
 * advances the page and posts LoadMore, so observers can tell a first load from an appended page.
 * Both methods collect the repository flow in viewModelScope and forward every emitted Resource.
 */
package com.velnerio.prod.ui.component.main

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.velnerio.prod.data.DataRepository
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.dto.ListBean
import com.velnerio.prod.data.dto.UserInfoBean
import com.velnerio.prod.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val repository: DataRepository
) : BaseViewModel() {
    val userList = MediatorLiveData<Resource<ListBean<UserInfoBean>>>()
    var page: Int = 1
        private set
    /**
     * Read when each request starts, so a new value takes effect only on the next refresh or
     * loadNextPage.
     */
    var sortType: Int = 0

    init {
        refresh()
    }

    fun refresh() {
        page = 1
        userList.value = Resource.Loading()
        // The collecting job belongs to viewModelScope and is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            repository.searchUsers(page, sortType).collect {
                userList.value = it
            }
        }
    }

    fun loadNextPage() {
        // Incremented before the request, so after page 2 has loaded this call asks for page 3.
        page++
        userList.value = Resource.LoadMore()
        viewModelScope.launch {
            repository.searchUsers(page, sortType).collect {
                // A failed page is asked for again by the next load-more.
                if (it is Resource.DataError) page--
                userList.value = it
            }
        }
    }

}
