/*
 * Builds the profile screen for the signed-in user. It wires the edit, settings and recharge
 * buttons to their activities and embeds a UserInfoFragment for the uid stored under "shared_uid".
 * Once that fragment reports its data loaded, it shows or hides the recharge button by
 * UserInfoHelper.isVip(). The fragment registers with EventBus in createView and unregisters in
 * onDestroyView, and a recharge success event shows the button.
 */
package com.velnerio.prod.ui.component.main

import com.velnerio.prod.SERVER_URL
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.hookup.apps.hook.R
import com.velnerio.databinding.MineFragmentBinding
import com.velnerio.prod.UserInfoHelper
import com.velnerio.prod.data.EventRechargeSuccess
import com.velnerio.prod.data.dto.ImageData
import com.velnerio.prod.ui.base.BaseFragment
import com.velnerio.prod.ui.component.bill.SubscribeActivity
import com.velnerio.prod.ui.component.profile.ProfileActivity
import com.velnerio.prod.ui.component.setting.SettingActivity
import com.velnerio.prod.utils.SharedPreUtil
import com.velnerio.prod.utils.hide
import com.velnerio.prod.utils.loadImage
import com.velnerio.prod.utils.show
import dagger.hilt.android.AndroidEntryPoint
import io.rong.eventbus.EventBus

@AndroidEntryPoint
class MineFragment : Hilt_MineFragment() {
    /**
     * Assigned only in createView; the load callback and the event handler both read it, so
     * neither may run before the view exists.
     */
    lateinit var binding: MineFragmentBinding

    private fun openProfile() {
        startActivity(Intent(requireContext(), ProfileActivity::class.java))
    }

    private fun openSettings() {
        startActivity(Intent(requireContext(), SettingActivity::class.java))
    }

    override fun createView(inflater: LayoutInflater): View {
        binding = MineFragmentBinding.inflate(inflater)
        binding.btnEdit.setOnClickListener {
            openProfile()
        }
        binding.btnSetting.setOnClickListener {
            openSettings()
        }

        // replace() swaps out any fragment already in the container, so a recreated view gets one
        // child fragment rather than a stack of them.
        val userInfoFragment = UserInfoFragment.newInstance(
            SharedPreUtil.getInt(requireContext(), "shared_uid")
        )
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.container, userInfoFragment)
        transaction.commit()

        binding.btnRecharge.setOnClickListener {
            startActivity(Intent(requireContext(), SubscribeActivity::class.java))
        }

        // The check stops a second createView on the same instance from registering twice.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        // Visibility is settled only after the user info arrives: VIP shows the button, anything
        // else hides it.
        userInfoFragment.setOnUserInfoLoaded {
            if(UserInfoHelper.isVip())
                binding.btnRecharge.show()
            else
                binding.btnRecharge.hide()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here stops onEventMainThread from touching a binding whose views are gone.
        EventBus.getDefault().unregister(this)
    }

    class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The item view is cast to ImageView, so the row layout must be one; a null image leaves
         * the view unchanged.
         */
        fun bindImage(img: ImageData?) {
            if (img != null) {
                (itemView as ImageView).loadImage("$SERVER_URL"+img.url)
            }
        }
    }

    // Dispatched by EventBus by method name, on the main thread
    fun onEventMainThread(eventRechargeSuccess: EventRechargeSuccess) {
        // Shows the button without checking UserInfoHelper.isVip().
        binding.btnRecharge.show()
    }
}
