/*
 * Does for paged results what MatchListFlow does for match lists. Each upstream value is cast to a
 * Resource of ListBean, and every user in its list is written into the RongIM user-info cache. The
 * value is then re-emitted unchanged, after the cache is updated.
 */
package com.velnerio.prod.data

import android.net.Uri
import com.velnerio.prod.SERVER_URL
import com.velnerio.prod.data.dto.ListBean
import com.velnerio.prod.data.dto.UserInfoBean
import io.rong.imkit.RongIM
import io.rong.imlib.model.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchListFlow(private val upstream: Flow<Any>) :
    Flow<Resource<ListBean<UserInfoBean>>> {
    override suspend fun collect(collector: FlowCollector<Resource<ListBean<UserInfoBean>>>) {
        upstream.collect { value ->
            val res = value as Resource<ListBean<UserInfoBean>>
            // Refresh the IM user cache, using the first image as avatar
            res.data?.list?.let { users ->
                users.forEach {
                    val imUserInfo = UserInfo(it.uid.toString(), it.alias,
                        Uri.parse(SERVER_URL + it.imageArray?.getOrNull(0)?.url))
                    RongIM.getInstance().refreshUserInfoCache(imUserInfo)
                }
            }
            // Emitted even when data or its list is null, skipping the cache step.
            collector.emit(res)
        }
    }
}
