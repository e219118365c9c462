/*
 * Intercepts each user list result from GetUserTypeMapFlow's wrapped flow. It refreshes RongIM's
 * user info cache for every user in the list, then forwards the resource unchanged.
 */
package com.velnerio.prod.data

import android.net.Uri
import com.velnerio.prod.SERVER_URL
import com.velnerio.prod.data.dto.ListBean
import com.velnerio.prod.data.dto.UserInfoBean
import io.rong.imkit.RongIM
import io.rong.imlib.model.UserInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 刷新列表中每个用户的融云用户信息缓存
 */
class GetUserTypeMapCollector(private val collector: FlowCollector<Resource<ListBean<UserInfoBean>>>, owner: GetUserTypeMapFlow): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val resource = value as Resource<ListBean<UserInfoBean>>
        // This checks data rather than Success, so any Resource carrying a list refreshes the
        // cache, whatever its subtype. A null list skips the refresh.
        if (resource.data != null) {
            resource.data?.list?.let {
                for (userInfo in it) {
                    val imUserInfo = UserInfo(
                            userInfo.uid.toString(),
                            userInfo.alias,
                            Uri.parse(SERVER_URL + userInfo.imageArray?.getOrNull(0)?.url)
                    )
                    RongIM.getInstance().refreshUserInfoCache(imUserInfo)
                }
            }
        }
        collector.emit(resource)
    }
}
