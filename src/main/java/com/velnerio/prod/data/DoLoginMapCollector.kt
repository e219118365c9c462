/*
 * Intercepts each login result from the flow wrapped by DoLoginMapFlow. On a Success with data it
 * saves the token, refresh token, the owner's email and the uid to shared preferences and posts
 * EventLoginSuccess. Every result is then forwarded to the downstream collector.
 */
package com.velnerio.prod.data

import com.velnerio.prod.App
import com.velnerio.prod.data.dto.LoginResponse
import com.velnerio.prod.utils.SharedPreUtil
import io.rong.eventbus.EventBus
import kotlinx.coroutines.flow.FlowCollector

/**
 * 登录成功时保存登录信息并发送登录成功事件
 */
class DoLoginMapCollector(private val collector: FlowCollector<Resource<LoginResponse>>, val owner: DoLoginMapFlow): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val resource = value as Resource<LoginResponse>
        if (resource is Resource.Success) {
            val data = resource.data
            if (data != null) {
                SharedPreUtil.putString(
                    App.getApp(),
                    "shared_token", data.token
                )
                SharedPreUtil.putString(
                    App.getApp(),
                    "shared_refresh_token", data.refreshToken
                )
                SharedPreUtil.putString(
                    App.getApp(),
                    "shared_email", owner.email
                )
                SharedPreUtil.putInt(
                    App.getApp(),
                    "shared_uid", data.uid
                )
                // Posted after the four put calls, so subscribers that read the stored token or
                // uid see the new login.
                EventBus.getDefault().post(EventLoginSuccess())
            }
        }
        collector.emit(resource)
    }
}
