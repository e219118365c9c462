/*
 * Pages through a user list of one type from the repository. refreshList starts again at page 1
 * and records the type, and loadMore reuses that type for the next page. Each value the
 * repository's flow emits is pushed into listLiveData for the screen to observe.
 */
package com.velnerio.prod.ui.component.user

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.velnerio.prod.data.DataRepository
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.dto.ListBean
import com.velnerio.prod.data.dto.UserInfoBean
import com.velnerio.prod.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class UserTypeViewModel @Inject constructor(private val repository: DataRepository) : BaseViewModel() {


    private var page = 1
    private var userType = 0
    val listLiveData = MediatorLiveData<Resource<ListBean<UserInfoBean>>>()
    /**
     * The latest request; refreshList cancels it, so an older page or type cannot land in the new list.
     */
    private var listJob: Job? = null


    /**
     * 从第一页重新加载指定类型的用户列表
     */
    fun refreshList(type: Int) {
        page = 1
        userType = type
        // Loading is published before the request starts, so observers can tell a first load from
        // a LoadMore.
        listLiveData.value = Resource.Loading()
        listJob?.cancel()
        listJob = viewModelScope.launch { repository.getUserType(type, page).collect { listLiveData.value = it } }
    }


    /**
     * 加载当前类型用户列表的下一页
     */
    fun loadMore() {
        // Builds on the page and type left by the last refresh: after refreshList(2), two loadMore
        // calls ask for page 3 of type 2.
        page = page.plus(1)
        listLiveData.value = Resource.LoadMore()
        listJob = viewModelScope.launch { repository.getUserType(userType, page).collect { listLiveData.value = it } }
    }
}
