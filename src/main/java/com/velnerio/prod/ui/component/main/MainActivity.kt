package com.velnerio.prod.ui.component.main

import android.content.Intent
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.google.firebase.messaging.FirebaseMessaging
import com.hookup.apps.hook.R
import com.velnerio.databinding.MainActivityBinding
import com.velnerio.prod.data.Resource
import com.velnerio.prod.utils.hide
import com.velnerio.prod.utils.observe
import com.velnerio.prod.utils.show
import dagger.hilt.android.AndroidEntryPoint
import io.rong.imkit.RongIM
import io.rong.imkit.manager.UnReadMessageManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

/**
 * The home screen: four tabs (match, search, chat, me) over one container. The "page" extra picks
 * the tab, 0 (match) when it is absent; a new intent to the running screen switches tab the same way.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private lateinit var binding: MainActivityBinding
    private val viewModel: MainViewModel by viewModels()
    private val tabs by lazy {
        listOf(binding.btnMenuMatch, binding.btnMenuSearch, binding.btnMenuChat, binding.btnMenuMine)
    }
    private var tokenRefreshed = false
    private val unreadObserver = UnReadMessageManager.IUnReadMessageObserver { viewModel.countLiveData.value = it }

    override fun initViews() {
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        tabs.forEachIndexed { index, tab ->
            tab.setOnClickListener { selectTab(index) }
        }
        selectTab(intent.getIntExtra("page", 0))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        selectTab(intent.getIntExtra("page", 0))
    }

    /**
     * Every tab's fragment is created at the start and then only shown or hidden, so each tab keeps
     * its state and loads once; the "me" tab's profile load tells the app the user's VIP state.
     * Fragments restored after a recreation are found by tag.
     */
    private fun selectTab(page: Int) {
        val index = page.coerceIn(0, tabs.size - 1)
        val transaction = supportFragmentManager.beginTransaction()
        tabs.forEachIndexed { i, tab ->
            val tag = "tab$i"
            val fragment = supportFragmentManager.findFragmentByTag(tag)
                ?: newTab(i).also { transaction.add(R.id.container, it, tag) }
            if (i == index) transaction.show(fragment) else transaction.hide(fragment)
            tab.isSelected = i == index
            tab.alpha = if (i == index) 1f else 0.4f
        }
        transaction.commit()
    }

    private fun newTab(index: Int): Fragment = when (index) {
        0 -> MatchFragment()
        1 -> SearchFragment()
        2 -> ChatFragment()
        else -> MineFragment()
    }

    override fun observeViewModel() {
        // Creating the view model starts its work: the chat token and the profile catalogue.
        observe(viewModel.chatTokenLiveData, ::chatTokenWatcher)
        observe(viewModel.countLiveData, ::showUnreadCount)
        // The IM kit tells the private conversations' unread count, which the badges show.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(unreadObserver, Conversation.ConversationType.PRIVATE)
        // The device's push token goes to the app's server and to the IM push service.
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            viewModel.setPushToken(it)
            viewModel.uploadRongToken(it)
        }
    }

    override fun onDestroy() {
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(unreadObserver)
        super.onDestroy()
    }

    private fun chatTokenWatcher(res: Resource<String>) {
        if (res is Resource.Success) {
            res.data?.let { connectChat(it) }
        }
    }

    private fun connectChat(token: String) {
        RongIM.connect(token, object : RongIMClient.ConnectCallback() {
            override fun onSuccess(userId: String) {
            }

            override fun onError(errorCode: RongIMClient.ConnectionErrorCode) {
                // A rejected token is refreshed once; the new token comes back through the same watcher.
                if (errorCode == RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT && !tokenRefreshed) {
                    tokenRefreshed = true
                    viewModel.refreshChatToken()
                }
            }
        })
    }

    private fun showUnreadCount(count: Int) {
        // The chat tab and the menu carry the same unread count; with none both badges are hidden.
        listOf(binding.msgNumChat, binding.msgNumMenu).forEach {
            if (count > 0) {
                it.text = count.toString()
                it.show()
            } else {
                it.hide()
            }
        }
    }
}
