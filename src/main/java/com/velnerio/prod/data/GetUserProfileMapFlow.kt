/*
 * Wraps a profile result flow so that each collection passes its results through
 * GetUserProfileMapCollector before they reach the caller.
 */
package com.velnerio.prod.data

import com.velnerio.prod.data.dto.UserInfoBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetUserProfileMapFlow(private val flow: Flow<Resource<UserInfoBean>>): Flow<Resource<UserInfoBean>> {
    override suspend fun collect(collector: FlowCollector<Resource<UserInfoBean>>) {
        flow.collect(GetUserProfileMapCollector(collector, this))
    }
}
