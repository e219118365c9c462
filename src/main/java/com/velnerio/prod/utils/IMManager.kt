package com.velnerio.prod.utils

import android.content.Context
import com.velnerio.prod.IMUserInfoProvider
import com.velnerio.prod.data.DataRepository
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation
import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton, the user-info provider registration runs once per component. RongIM itself is
 * initialised once, in App.initSdks.
 */
@Singleton
class IMManager @Inject constructor(
    val repository: DataRepository
) {

    init {
        // 设置用户信息的提供者。如果消息需要携带用户信息时，会调用到这里
        RongIM.setUserInfoProvider(IMUserInfoProvider(repository), true)
    }

    fun startPrivateChat(context: Context, uid: Int, title: String) {
        // The target id is the uid as a decimal string, which getUserInfo later parses back.
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, uid.toString(), title, null)
    }

}
