/*
 * Intercepts each profile result from GetUserProfileMapFlow's wrapped flow. On a Success with data
 * it refreshes RongIM's user info cache with the uid, alias and first image URL. When the profile
 * is the stored current user and has no summary, it fills the summary from the local summary_<uid>
 * value before forwarding.
 */
package com.velnerio.prod.data

import android.net.Uri
import com.velnerio.prod.App
import com.velnerio.prod.SERVER_URL
import com.velnerio.prod.data.dto.UserInfoBean
import com.velnerio.prod.utils.SharedPreUtil
import io.rong.imkit.RongIM
import io.rong.imlib.model.UserInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 刷新融云用户信息缓存；当前用户简介为空时使用本地缓存的简介
 */
class GetUserProfileMapCollector(private val collector: FlowCollector<Resource<UserInfoBean>>, owner: GetUserProfileMapFlow): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val resource = value as Resource<UserInfoBean>
        if (resource is Resource.Success) {
            val userInfo = resource.data
            if (userInfo != null) {
                val imUserInfo = UserInfo(
                    userInfo.uid.toString(),
                    userInfo.alias,
                    Uri.parse(SERVER_URL + userInfo.imageArray?.getOrNull(0)?.url)
                )
                RongIM.getInstance().refreshUserInfoCache(imUserInfo)

                if (userInfo.uid == SharedPreUtil.getInt(App.getApp(), "shared_uid")) {
                    if (userInfo.summary.isNullOrEmpty()) {
                        // The summary is set on the same object that is emitted below, so
                        // downstream collectors see the cached text.
                        userInfo.summary = SharedPreUtil.getString(
                            App.getApp(),
                            "summary_" + userInfo.uid
                        )
                    }
                }
            }
        }
        collector.emit(resource)
    }
}
