/*
 * Shows another user's profile: a UserInfoFragment renders it in the container, while this
 * activity owns the title, the like and dislike buttons, and a report/block/unblock popup menu.
 * Taps call viewModel.selectUser with an action code (1, 2 or 3) and the user id. The reply comes
 * back through selectResult to actionWatcher, which resets or dims the buttons, swaps the block
 * and unblock items and may open the match dialog. On start the view model also marks the user as
 * viewed, and viewedWatcher applies the stored action code the same way. The blocked flag is
 * shared by both watchers.
 */
package com.velnerio.prod.ui.component.details

import android.content.Intent
import android.view.Gravity
import android.widget.PopupMenu
import androidx.activity.viewModels
import com.hookup.apps.hook.R
import com.velnerio.databinding.UserDetailActivityBinding
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.dto.SelectResultBean
import com.velnerio.prod.data.dto.UserInfoBean
import com.velnerio.prod.ui.component.main.UserInfoFragment
import com.velnerio.prod.ui.component.report.ReportActivity
import com.velnerio.prod.utils.IMManager
import com.velnerio.prod.utils.hide
import com.velnerio.prod.utils.observe
import com.velnerio.prod.utils.showToast
import com.velnerio.prod.utils.show
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class UserDetailActivity : Hilt_UserDetailActivity() {
    @Inject
    lateinit var imManager: IMManager

    private lateinit var binding: UserDetailActivityBinding
    /**
     * Falls back to 0 when the intent has no "uid" extra; the fragment and every view model call
     * use this value.
     */
    private var uid = 0
    private lateinit var fragment: UserInfoFragment
    private val viewModel: UserDetailViewModel by viewModels()
    private lateinit var popupMenu: PopupMenu
    /**
     * Set only when a result reports action 3; actionWatcher reads it to tell an unblock (action 2
     * while blocked) from a pass.
     */
    private var blocked = false
    private var userName: String? = ""
    /**
     * Filled once the fragment has loaded the profile and null until then, so showMatchDialog does
     * nothing before that.
     */
    private var userInfo: UserInfoBean? = null



    override fun initViews() {
        binding = UserDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        uid = intent.getIntExtra("uid", 0)
        userName = intent.getStringExtra("userName")
        fragment = UserInfoFragment.newInstance(uid)

        // The extra's name shows at once and is replaced by the loaded alias in the callback
        // below.
        binding.textTitle.setText(userName)
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.container, fragment)
        ft.commit()

        binding.btnCancel.setOnClickListener {
            onBackPressed()
        }

        binding.btnMenu.setOnClickListener {
            popupMenu.show()
        }

        binding.actionChat.setOnClickListener {
            startChat();

        }
        binding.actionDislike.setOnClickListener {
            viewModel.selectUser(2, uid)
        }
        binding.actionLike.setOnClickListener {
            viewModel.selectUser(1, uid)
        }

        // Both watchers index into popupMenu.menu, so this must run before any result arrives.
        setupPopupMenu()

        fragment.setOnUserInfoLoaded {
            binding.textTitle.text = it.alias
            userInfo = it
        }
    }

    override fun observeViewModel() {
        // The viewed mark is requested before the observers attach; its reply comes through
        // viewedResult.
        viewModel.markViewed(uid)
        observe(viewModel.selectResult, ::actionWatcher)
        observe(viewModel.viewedResult, ::viewedWatcher)
    }

    private fun setupPopupMenu() {

        popupMenu = PopupMenu(this, binding.btnMenu, Gravity.BOTTOM)

        // Items are added in this order, so index 1 is block and index 2 is unblock; the watchers'
        // getItem(1) and getItem(2) calls rely on it.
        val actionReport = popupMenu.menu.add(R.string.report)
        val actionBlock = popupMenu.menu.add(R.string.block)
        val actionUnblock = popupMenu.menu.add(R.string.unblock)

        actionReport.setOnMenuItemClickListener {
            val intent = Intent(this, ReportActivity::class.java)
            intent.putExtra("uid", uid)
            startActivity(intent)
            return@setOnMenuItemClickListener true
        }

        actionBlock.setOnMenuItemClickListener {
            viewModel.selectUser(3, uid)
            return@setOnMenuItemClickListener true
        }

        actionUnblock.setOnMenuItemClickListener {
            // Unblocking sends the same code 2 as the dislike button; actionWatcher uses blocked
            // to pick the matching toast.
            viewModel.selectUser(2, uid)
            return@setOnMenuItemClickListener true
        }
    }

    private fun showMatchDialog(){
        val user = userInfo ?: return

        MatchedDialog(this, user) {
            // The dialog's callback opens a private chat with the matched user.
            imManager.startPrivateChat(this, user.uid, user.alias)

        }.show()

    }

    private fun actionWatcher(resource: Resource<SelectResultBean>?) {
        when (resource) {
            is Resource.DataError -> showError(resource.exception)
            is Resource.Loading -> showLoading()
            is Resource.Success -> {
                // Both buttons are first reset to full opacity and enabled, so only the one
                // matching this result ends up dimmed to 0.1 and disabled.
                hideLoading()
                binding.actionDislike.alpha = 1f
                binding.actionLike.alpha = 1f
                binding.actionDislike.isEnabled = true
                binding.actionLike.isEnabled = true
                when (resource.data?.action) {
                    2 -> {
                        // Example: after a block result (3) sets blocked, a result of 2 toasts
                        // removed_from_block_list and leaves dislike enabled; without a prior
                        // block the same 2 toasts passed and dims dislike.
                        if (blocked) {
                            this.showToast(getString(R.string.removed_from_block_list))
                        } else {
                            this.showToast(getString(R.string.passed))
                            binding.actionDislike.alpha = .1f
                            binding.actionDislike.isEnabled = false
                        }
                        blocked = false
                        binding.layoutActions.hide()
                    }
                    1 -> {
                        binding.actionLike.alpha = .1f
                        binding.actionLike.isEnabled = false
                        this.showToast(getString(R.string.liked))
                        binding.layoutActions.hide()
                        blocked = false
                    }
                    // Blocking shows the action row again, while results 1 and 2 hide it.
                    3 -> {
                        blocked = true
                        popupMenu.menu.getItem(1).isVisible = false
                        popupMenu.menu.getItem(2).isVisible = true
                        binding.layoutActions.show()
                    }
                }

                // Null data also takes this branch, showing block and hiding unblock.
                if (resource.data?.action != 3) {
                    popupMenu.menu.getItem(1).isVisible = true
                    popupMenu.menu.getItem(2).isVisible = false
                } else {
                    popupMenu.menu.getItem(1).isVisible = false
                    popupMenu.menu.getItem(2).isVisible = true
                }

                // Only a Success whose matched field equals 1 opens the match dialog.
                if (resource.data?.matched == 1){
                    showMatchDialog()
                }

            }
            null -> {
            }
            else -> {}
        }
    }

    private fun viewedWatcher(resource: Resource<Int>?) {
        // Loading and error states are ignored here, so the viewed call shows no spinner or error.
        if (resource is Resource.Success) {
            binding.actionDislike.alpha = 1f
            binding.actionLike.alpha = 1f
            binding.actionDislike.isEnabled = true
            binding.actionLike.isEnabled = true
            // Same mapping as actionWatcher without toasts: 1 dims like, 2 dims dislike, 3 marks
            // blocked; any other value leaves both buttons enabled and the action row as it was.
            when (resource.data) {
                1 -> {
                    binding.actionLike.alpha = .1f
                    binding.actionLike.isEnabled = false
                    binding.layoutActions.hide()
                    blocked = false
                }
                2 -> {
                    binding.actionDislike.alpha = .1f
                    binding.actionDislike.isEnabled = false
                    binding.layoutActions.hide()
                    blocked = false
                }
                3 -> {
                    blocked = true
                    popupMenu.menu.getItem(1).isVisible = false
                    popupMenu.menu.getItem(2).isVisible = true
                    binding.layoutActions.show()
                }
            }

            if (resource.data != 3) {
                popupMenu.menu.getItem(1).isVisible = true
                popupMenu.menu.getItem(2).isVisible = false
            } else {
                popupMenu.menu.getItem(1).isVisible = false
                popupMenu.menu.getItem(2).isVisible = true
            }

        }
    }

    private fun startChat() {
        // The loaded alias is the title; the "userName" extra is only a fallback, as it may be absent.
        imManager.startPrivateChat(this, uid, userInfo?.alias ?: userName ?: "")

    }
}
