package com.velnerio.prod

import android.content.Context
import android.content.Intent
import android.view.View

import com.velnerio.prod.ui.component.details.UserDetailActivity
import com.velnerio.prod.utils.SharedPreUtil

import io.rong.imkit.config.ConversationClickListener
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo

class MyConversationClickListener : ConversationClickListener {
    override fun onUserPortraitClick(
        context: Context,
        conversationType: Conversation.ConversationType?,
        user: UserInfo?,
        targetId: String
    ): Boolean {
        // Opens the profile of the clicked user, except for the current user's own portrait.
        runCatching {
            // A non-numeric targetId throws here; runCatching swallows it and the method then
            // returns true.
            val uid = targetId.toInt()
            if (SharedPreUtil.getInt(App.getApp(),"shared_uid") == uid) {
                // The inline lambda lets this return leave the method, so only the current user's
                // own portrait yields false.
                return false
            }
            val intent = Intent(context, UserDetailActivity::class.java)
            intent.putExtra("uid", uid)
            context.startActivity(intent)
        }
        // Reached after a started activity and also after any failure inside runCatching.
        return true
    }

    override fun onUserPortraitLongClick(
        context: Context?,
        conversationType: Conversation.ConversationType?,
        user: UserInfo?,
        targetId: String?
    ): Boolean {
        // This and every callback below, except a message click, answer true for all input.
        return true
    }

    override fun onMessageClick(context: Context?, view: View?, message: Message?): Boolean {
        // false leaves the click to the kit, which previews an image or plays a voice message.
        return false
    }

    override fun onMessageLinkClick(context: Context?, link: String?, message: Message?): Boolean {
        return true
    }

    override fun onMessageLongClick(context: Context?, view: View?, message: Message?): Boolean {
        return true
    }

    override fun onReadReceiptStateClick(context: Context?, message: Message?): Boolean {
        return true
    }
}
