/*
 * Shows one user's profile for a uid passed in the fragment arguments. initData reads the uid,
 * asks UserInfoViewModel to load it and observes its live data. Each Success result goes first to
 * the optional onUserInfoLoaded callback and then to bindUserInfo, which fills a photo banner, the
 * header fields and a column of icon-and-text detail rows. Numeric profile ids and comma-separated
 * id lists become display names through the profile config DAO, and empty values produce no row.
 */
package com.velnerio.prod.ui.component.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import com.hookup.apps.hook.R
import com.velnerio.databinding.UserInfoFragmentBinding
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.db.ProfileConfigDB
import com.velnerio.prod.data.dto.ImageData
import com.velnerio.prod.data.dto.UserInfoBean
import com.velnerio.prod.utils.Utils
import com.velnerio.prod.utils.observe
import com.velnerio.prod.utils.show
import com.velnerio.prod.utils.viewModels
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date

@AndroidEntryPoint
class UserInfoFragment : Hilt_UserInfoFragment() {
    private var uid: Int = 0

    private val viewModel: UserInfoViewModel by viewModels()
    /**
     * Invoked with each successfully loaded profile before it is bound, so a host can react to the
     * same data.
     */
    private var onUserInfoLoaded: ((UserInfoBean) -> Unit)? = null
    private lateinit var binding: UserInfoFragmentBinding

    public fun setOnUserInfoLoaded(call: ((UserInfoBean) -> Unit)) {
        this.onUserInfoLoaded = call
    }

    @SuppressLint("SetTextI18n")
    private fun bindUserInfo(userInfoBean: UserInfoBean) {
        // Detail rows are appended one by one, so clearing first keeps a second Success, from a
        // reload or a pushed profile, from duplicating every row.
        binding.layoutDetails.removeAllViews()
        binding.banner.apply {
            isAutoLoop(false)
            addBannerLifecycleObserver(this@UserInfoFragment)
            setIndicator(CircleIndicator(requireContext()))
            // Pages come straight from imageArray, each reusing MineFragment's ImageHolder with
            // the square image layout.
            setAdapter(object : BannerAdapter<ImageData, MineFragment.ImageHolder>(userInfoBean.imageArray) {

                override fun onBindView(holder: MineFragment.ImageHolder, data: ImageData?, position: Int, size: Int) {
                    holder.bindImage(data)
                }

                override fun onCreateHolder(parent: ViewGroup?, viewType: Int): MineFragment.ImageHolder {
                    val view =
                        LayoutInflater.from(parent!!.context).inflate(R.layout.item_square_img, parent, false)
                    return MineFragment.ImageHolder(view)
                }

            })
        }

        binding.tvUsername.text = userInfoBean.alias
        binding.ivGender.setImageResource(
            when (userInfoBean.gender) {
                // A gender of 156 picks the man icon; any other value picks the woman icon.
                156 -> R.mipmap.icon_user_man
                else -> R.mipmap.icon_user_woman
            }
        )
        // The expiry is compared with the current time in epoch seconds; a null expiry counts as
        // 0, so the coloured icon shows only while the expiry lies in the future.
        binding.ivVip.setImageResource(
            if ((userInfoBean.vip_expire_time ?: 0L) > System.currentTimeMillis() / 1000) R.mipmap.ic_vip
            else R.mipmap.ic_vip_grey
        )
        val now = Calendar.getInstance()
        val birthday = Calendar.getInstance()
        // birthday is epoch seconds; null becomes 0. Age is the year difference, less one until
        // this year's birthday has passed.
        birthday.time = Date((userInfoBean.birthday ?: 0) * 1000L)
        binding.tvElse.text = Utils.age(now, birthday).toString() + " ·" + userInfoBean.city
        showSummary(userInfoBean.summary)
        // Rows appear in the order of these calls, and each is skipped when its id is null or its
        // text comes out empty.
        addConfigItem(R.mipmap.icon_user_match, userInfoBean.relationship_id)
        // Height is stored as two comma-separated parts, so "5,11" becomes 5′11″; null or any
        // other part count adds no row.
        addInfoItem(R.mipmap.icon_user_height, userInfoBean.height?.split(",")?.takeIf { it.size == 2 }?.let { "${it[0]}′${it[1]}″" })
        addConfigItem(R.mipmap.icon_user_bodytype, userInfoBean.bodytype_id)
        addConfigItem(R.mipmap.icon_user_earth, userInfoBean.ethnicity_id)
        // The comma-separated language ids are resolved to names with filterIds and shown joined
        // by ", ".
        addInfoItem(R.mipmap.icon_user_language, userInfoBean.languages_ids?.let { ProfileConfigDB.instance.getProfileDao().filterIds(it.split(",")).joinToString(", ") })
        addConfigItem(R.mipmap.icon_user_religion, userInfoBean.religion_id)
        addConfigItem(R.mipmap.icon_user_education, userInfoBean.education_id)
        addConfigItem(R.mipmap.icon_user_political, userInfoBean.political_id)
        addConfigItem(R.mipmap.icon_user_smoke, userInfoBean.smoking_id)
        addConfigItem(R.mipmap.icon_user_drink, userInfoBean.drinking_id)
        addConfigItem(R.mipmap.icon_user_exercise, userInfoBean.exercise_id)
        addConfigItem(R.mipmap.icon_user_haskids, userInfoBean.haskids_id)
        addConfigItem(R.mipmap.icon_user_wanakids, userInfoBean.wantskids_id)
        showInterests(userInfoBean.interests_ids)
    }

    /**
     * The interest section is revealed only for non-empty input, and its resolved names go into a
     * horizontal list.
     */
    private fun showInterests(interests: String?) {
        if (interests != null && !TextUtils.isEmpty(interests)) {
            binding.layoutInterest.show()
            val list = ProfileConfigDB.instance.getProfileDao().filterIds(interests.split(","))
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext(), OrientationHelper.HORIZONTAL, false)
                adapter = InterestAdapter(list)
            }
        }
    }

    private fun showSummary(summary: String?) {
        if (summary.isNullOrEmpty()) return
        binding.layoutSummary.show()
        binding.tvSummary.text = summary
    }

    /**
     * Loading falls into the else branch and changes nothing; hideLoading runs only on success.
     */
    private fun showUserInfo(res: Resource<UserInfoBean>) {
        when (res) {
            is Resource.DataError -> showError(res.exception)
            is Resource.Success -> {
                hideLoading()
                res.data?.let {
                    onUserInfoLoaded?.invoke(it)
                    bindUserInfo(it)
                }
            }
            else -> {}
        }
    }

    /**
     * A null id adds nothing, and a name that resolves to empty is then dropped by addInfoItem.
     */
    private fun addConfigItem(@DrawableRes iconRes: Int, id: Int?) {
        if (id == null) return
        val name = ProfileConfigDB.instance.getProfileDao().getNameById(id)
        addInfoItem(iconRes, name)
    }

    private fun addInfoItem(@DrawableRes iconRes: Int, content: String?) {
        if (TextUtils.isEmpty(content)) return
        val itemView = layoutInflater.inflate(R.layout.item_user_info, binding.layoutDetails, false)
        itemView.findViewById<ImageView>(io.rong.imkit.R.id.icon).setImageResource(iconRes)
        itemView.findViewById<TextView>(io.rong.imlib.R.id.text).text = content
        binding.layoutDetails.addView(itemView)
    }

    override fun createView(inflater: LayoutInflater): View {
        binding = UserInfoFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun initData() {
        // getInt gives 0 when the key is absent, and a missing Bundle also falls back to 0, so no
        // null uid is passed from here.
        uid = arguments?.getInt("uid") ?: 0
        viewModel.loadUserInfo(uid)
        // Observing after the load has started still delivers the latest value, since LiveData
        // sends its current value to a newly active observer.
        observe(viewModel.userInfoLiveData, ::showUserInfo)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The uid is stored under "uid", where initData reads it back.
         */
        fun newInstance(uid: Int): UserInfoFragment {
            val args = Bundle()
            args.putInt("uid", uid)
            val fragment = UserInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
