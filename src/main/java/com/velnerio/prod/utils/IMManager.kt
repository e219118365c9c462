package com.velnerio.prod.utils

import android.content.Context
import android.net.Uri
import com.velnerio.prod.App
import com.velnerio.prod.data.DataRepository
import com.velnerio.prod.data.Resource
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.UserInfo
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * As a singleton, RongIM init and provider registration run once per component.
 */
@Singleton
class IMManager @Inject constructor(
    val repository: DataRepository
) {

    /**
     * This scope is not tied to any lifecycle. Fetches run on IO threads.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    init {
        // 初始化融云
        RongIM.init(App.getInstance(), "YOUR_RONG_IM_APP_KEY")

        // 设置用户信息的提供者。如果消息需要携带用户信息时，会调用到这里
        RongIM.setUserInfoProvider(object : RongIM.UserInfoProvider {
            // Returns null at once. The profile is pushed later through refreshUserInfoCache.
            override fun getUserInfo(userId: String): UserInfo? {
                fetchUserInfo(userId)
                // 返回 null 让 RongIM 知道"数据没准备好，等我回调"
                return null // ✨✨✨ 关键：立即返回 null
            }
        }, true)
    }

    /**
     * 根据Uid来请求最新的用户信息，异步获取完成后，把得到的结果通过refreshUserInfoCache刷新进去
     */
    private fun fetchUserInfo(userId: String) {
        scope.launch {
            // Ids must be numeric, the same form startPrivateChat produces with uid.toString().
            repository.getUserProfile(userId.toInt()).collect {
                // Only Success updates the cache. Loading and error emissions are ignored.
                if (it is Resource.Success) {
                    it.data?.let { data ->
                        val userInfo =
                            UserInfo(data.uid.toString(), data.alias, Uri.parse("https://images.example/" + data.imageArray?.getOrNull(0)?.url))
                        RongIM.getInstance().refreshUserInfoCache(userInfo)

                    }
                }
            }
        }
    }

    fun startPrivateChat(context: Context, uid: Int, title: String) {
        // The target id is the uid as a decimal string, which getUserInfo later parses back.
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, uid.toString(), title, null)
    }

}
