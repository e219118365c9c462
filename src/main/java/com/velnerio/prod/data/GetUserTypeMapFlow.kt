package com.velnerio.prod.data

import com.velnerio.prod.data.dto.ListBean
import com.velnerio.prod.data.dto.UserInfoBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a user list result flow. Each collection routes every result through
 * GetUserTypeMapCollector, which refreshes RongIM user info before passing it on.
 */
class GetUserTypeMapFlow(private val flow: Flow<Resource<ListBean<UserInfoBean>>>): Flow<Resource<ListBean<UserInfoBean>>> {
    override suspend fun collect(collector: FlowCollector<Resource<ListBean<UserInfoBean>>>) {
        flow.collect(GetUserTypeMapCollector(collector, this))
    }
}
