/*
 * Hosts a HookConversationFragment in the container and wires a title bar around it: cancel goes
 * back, the user button opens UserDetailActivity for the chat's target, and the title is filled
 * with the target's name each time fragments resume.
 */
package com.velnerio.prod.ui.component.chat

import android.content.Intent
import com.hookup.apps.hook.R
import com.velnerio.databinding.ChatActivityBinding
import com.velnerio.prod.ui.component.details.UserDetailActivity
import dagger.hilt.android.AndroidEntryPoint
import io.rong.imkit.plugin.location.IUserInfoProvider

@AndroidEntryPoint
class ConversationActivity : Hilt_ConversationActivity() {

    private lateinit var bindings: ChatActivityBinding
    /**
     * Set in initViews; the user button listener and onResumeFragments both read it, so initViews
     * must run before either.
     */
    private lateinit var fragment: HookConversationFragment

    override fun initViews() {
        bindings = ChatActivityBinding.inflate(layoutInflater)
        setContentView(bindings.root)

        bindings.btnCancel.setOnClickListener {
            onBackPressed()
        }

        bindings.btnUser.setOnClickListener {
            val intent = Intent(this, UserDetailActivity::class.java)
            // A non-numeric target id gives null from toIntOrNull, so null is put under uid.
            intent.putExtra("uid", fragment.getTargetId().toIntOrNull())
            startActivity(intent)
        }


        fragment = HookConversationFragment()

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.container, fragment)
        fragmentTransaction.commit()
    }

    override fun initData() {
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // While the fragment has no target id yet, the title is left as it is.
        fragment.getTargetId()?.let { id ->
            fragment.getUserInfo(id, IUserInfoProvider.UserInfoCallback { userInfo ->
                bindings.titleText.text = userInfo.name
            })
        }
    }

}
