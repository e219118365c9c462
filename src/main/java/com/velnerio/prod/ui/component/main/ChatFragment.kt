package com.velnerio.prod.ui.component.main

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import com.hookup.apps.hook.R
import com.velnerio.databinding.ChatFragmentBinding
import com.velnerio.prod.ui.component.MyConversationListFragment
import com.velnerio.prod.ui.component.user.UserTypeListActivity
import com.velnerio.prod.utils.IMManager
import dagger.hilt.android.AndroidEntryPoint
import io.rong.imkit.fragment.ConversationListFragment
import io.rong.imlib.model.Conversation
import javax.inject.Inject

@AndroidEntryPoint
class ChatFragment : Hilt_ChatFragment() {

    @Inject
    lateinit var imManager: IMManager

    private lateinit var bindings: ChatFragmentBinding
    private lateinit var fragment: ConversationListFragment

    /**
     * UserTypeListActivity reads the number from the "type" extra; the viewed button sends 3 and
     * the liked button sends 1.
     */
    private fun startUserTypeList(type: Int) {
        val intent = Intent(
            requireContext(), UserTypeListActivity::class.java
        )
        intent.putExtra("type", type)
        startActivity(intent)
    }

    /**
     * Adds nothing beyond the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createView(inflater: LayoutInflater): View {
        bindings = ChatFragmentBinding.inflate(inflater)

        fragment = MyConversationListFragment()

        // Both public service types are also listed one conversation per row, like private and
        // group chats.
        val uri =
            Uri.parse("rong://" + requireActivity().applicationInfo.packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(
                    Conversation.ConversationType.PRIVATE.getName(),
                    "false"
                ) //设置私聊会话非聚合显示
                .appendQueryParameter(
                    Conversation.ConversationType.GROUP.getName(), "false"
                ) //设置群组会话非聚合显示
                .appendQueryParameter(
                    Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false"
                )
                .appendQueryParameter(
                    Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false"
                )
                .appendQueryParameter(
                    Conversation.ConversationType.SYSTEM.getName(), "true"
                ) //设置系统会话聚合显示
                .build()
        fragment.setUri(uri)

        // The child fragment manager ties the list's lifecycle to this fragment, and replace swaps
        // out whatever the container already holds instead of stacking another list.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()

        bindings.btnViewed.setOnClickListener { startUserTypeList(3) }
        bindings.btnLiked.setOnClickListener { startUserTypeList(1) }

        return bindings.root
    }

    /**
     * The screen has no view model state to observe.
     */
    override fun observeViewModel() {
    }
}
