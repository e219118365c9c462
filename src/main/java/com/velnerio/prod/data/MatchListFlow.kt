/*
 * Casts each upstream value to a Resource of a user list and writes every user into the RongIM
 * user-info cache. It then re-emits the same value unchanged. The cache update runs before emit,
 * so collectors get the value only after the cache holds its users.
 */
package com.velnerio.prod.data

import android.net.Uri
import com.velnerio.prod.SERVER_URL
import com.velnerio.prod.data.dto.UserInfoBean
import io.rong.imkit.RongIM
import io.rong.imlib.model.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MatchListFlow(private val upstream: Flow<Any>) :
    Flow<Resource<List<UserInfoBean>>> {
    override suspend fun collect(collector: FlowCollector<Resource<List<UserInfoBean>>>) {
        upstream.collect { value ->
            val res = value as Resource<List<UserInfoBean>>
            // Refresh the IM user cache, using the first image as avatar
            res.data?.let { users ->
                users.forEach {
                    val imUserInfo = UserInfo(it.uid.toString(), it.alias,
                        Uri.parse(SERVER_URL + it.imageArray?.getOrNull(0)?.url))
                    RongIM.getInstance().refreshUserInfoCache(imUserInfo)
                }
            }
            // Emitted even when data is null, as for Loading or DataError, with no cache update
            // done.
            collector.emit(res)
        }
    }
}
