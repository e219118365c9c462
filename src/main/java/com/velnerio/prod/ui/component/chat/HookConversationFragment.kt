/*
 * Extends the conversation fragment so chat input is gated behind a chat permission. At start it
 * asks ConversationViewModel for permission, records in permitted whether the answer is a Success
 * and sets RongMessageInterceptor's interception flag to match. Until permitted, each overridden
 * input hook (send, voice, switch, emoticons, plugins, images, menus) opens SubscribeActivity
 * instead of calling super. A flirt dialog shown once per target lets the user send a preset line
 * through the interceptor. An EventRechargeSuccess event reloads the permission, so the gate
 * updates without reopening the chat.
 */
package com.velnerio.prod.ui.component.chat

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.hookup.apps.hook.R
import com.velnerio.prod.ReviewHelper
import com.velnerio.prod.RongMessageInterceptor
import com.velnerio.prod.data.EventRechargeSuccess
import com.velnerio.prod.data.Resource
import com.velnerio.prod.ui.component.bill.SubscribeActivity
import com.velnerio.prod.utils.SharedPreUtil
import com.velnerio.prod.utils.observe
import com.velnerio.prod.utils.viewModels
import dagger.hilt.android.AndroidEntryPoint
import io.rong.eventbus.EventBus
import io.rong.imkit.RongExtension
import io.rong.imkit.RongIM
import io.rong.imkit.plugin.IPluginModule
import io.rong.imkit.plugin.location.IUserInfoProvider
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import java.util.HashMap
import java.util.LinkedHashMap

@AndroidEntryPoint
class HookConversationFragment : Hilt_HookConversationFragment() {

    /**
     * Starts false, so inputs stay gated until a Success arrives; Loading and any other result
     * also set it false.
     */
    private var permitted = false
    private lateinit var mRongExtension: RongExtension
    private var cache: HashMap<String, Any>? = null


    private val viewModel by viewModels<ConversationViewModel>()

    /**
     * Builds a text message for this conversation's target and type, sends it, then keeps a
     * running flirt count in preferences.
     */
    private fun flirt(content: String) {
        val msg = TextMessage.obtain(content)
        val target = Message.obtain(
            targetId,
            conversationType,
            msg
        )
        // The flirt line is the one message that goes out without chat permission.
        RongMessageInterceptor.passThroughMessage = target
        RongIM.getInstance().sendMessage(target, null, null, null)
        // getInt answers -1 before the first flirt is counted.
        val total = SharedPreUtil.getInt(requireContext(), "total_flirt").coerceAtLeast(0) + 1
        // Only the second flirt asks for a review: the first gives 1 (-1 clamped to 0, plus 1),
        // the second 2, and later ones 3 and up skip it.
        if (total == 2) {
            ReviewHelper.requestReview(requireActivity())
        }
        SharedPreUtil.putInt(requireContext(), "total_flirt", total)
    }

    private fun showFlirtIfNeed() {
        // The key is per target, e.g. hasFlirt42 for target 42; it is set before showing, so the
        // dialog appears at most once per target even if dismissed.
        if (!SharedPreUtil.getBoolean(requireContext(), "hasFlirt" + targetId)) {
            SharedPreUtil.putBoolean(requireContext(), "hasFlirt" + targetId, true)
            // Picking a line calls flirt; the cancel callback does nothing.
            val dialog = SendFlirtDialog(requireContext(), ::flirt) {

            }
            // The avatar may arrive before or after the dialog is created; loadHeadImage stores
            // the uri so onCreate can load it in either order.
            this.getUserInfo(targetId, IUserInfoProvider.UserInfoCallback { userInfo ->
                val uri = userInfo.portraitUri.toString()
                dialog.loadHeadImage(uri)
            })
            dialog.show()
        }
    }

    fun clearCache() {
        cache?.clear()
    }

    override fun initFragment(uri: Uri?) {
        super.initFragment(uri)

        // The check keeps the fragment registered once even if initFragment runs more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // A non-numeric target id makes loadChatPermission return early, leaving permitted false.
        viewModel.loadChatPermission(targetId.toIntOrNull())

        observe(viewModel.resultLiveData()) {
            permitted = it is Resource.Success
            // Granted permission turns interception off; any other result keeps it on.
            RongMessageInterceptor.interceptionDisabled = permitted
        }

        showFlirtIfNeed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Assumes the base view is non-null; mRongExtension must be found here before the toggle
        // handlers post their collapse calls.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        mRongExtension = view.findViewById<RongExtension>(R.id.rc_extension)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initFragment.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onEmoticonToggleClick(v: View?, extensionBoard: ViewGroup?) {
        if (!permitted) {
            // The panel is collapsed 200 ms later on the main looper, and super is skipped, so the
            // emoticon board does not stay open for an unpermitted user.
            Handler(Looper.getMainLooper()).postDelayed(Runnable { mRongExtension.collapseExtension() }, 200)
            startActivity(Intent(requireActivity(), SubscribeActivity::class.java))
            return
        }
        super.onEmoticonToggleClick(v, extensionBoard)

    }

    /**
     * Called by EventBus on the main thread after each recharge; the reload reaches permitted
     * through the observer set up in initFragment.
     */
    fun onEventMainThread(rechargeSuccess: EventRechargeSuccess) {
        viewModel.loadChatPermission(targetId?.toIntOrNull())
    }

    override fun onImageResult(selectedMedias: LinkedHashMap<String, Int>?, origin: Boolean) {
        if (!permitted) {
            startActivity(Intent(requireActivity(), SubscribeActivity::class.java))
            return
        }
        super.onImageResult(selectedMedias, origin)
    }

    override fun onMenuClick(root: Int, sub: Int) {

        if (!permitted) {
            startActivity(Intent(requireActivity(), SubscribeActivity::class.java))
            return
        }
        super.onMenuClick(root, sub)
    }

    override fun onPluginClicked(pluginModule: IPluginModule?, position: Int) {
        if (!permitted) {
            startActivity(Intent(requireActivity(), SubscribeActivity::class.java))
            return
        }
        super.onPluginClicked(pluginModule, position)
    }

    override fun onPluginToggleClick(v: View?, extensionBoard: ViewGroup?) {
        if (!permitted) {
            Handler(Looper.getMainLooper()).postDelayed({ mRongExtension.collapseExtension() }, 200)
            startActivity(Intent(requireActivity(), SubscribeActivity::class.java))
            return
        }
        super.onPluginToggleClick(v, extensionBoard)
    }

    override fun onSendToggleClick(v: View?, text: String?) {
        if (!permitted) {
            startActivity(Intent(requireActivity(), SubscribeActivity::class.java))
            return
        }
        super.onSendToggleClick(v, text)

    }

    override fun onSwitchToggleClick(v: View?, inputBoard: ViewGroup?) {
        if (!permitted) {
            startActivity(Intent(requireActivity(), SubscribeActivity::class.java))
            return
        }
        super.onSwitchToggleClick(v, inputBoard)
    }

    override fun onVoiceInputToggleTouch(v: View?, event: MotionEvent?) {
        if (!permitted) {
            startActivity(Intent(requireActivity(), SubscribeActivity::class.java))
            return
        }
        super.onVoiceInputToggleTouch(v, event)
    }

}
