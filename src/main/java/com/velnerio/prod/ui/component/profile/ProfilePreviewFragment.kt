/*
 * Shows a read-only preview of the profile held by the host ProfileActivity's view model. Each
 * successful userInfo emission goes through userInfoWatcher into bindUserInfo, which fills the
 * photo banner and the header line. It then fills the summary, rebuilds the list of icon-and-text
 * detail rows, and binds the interests strip. Config ids in the profile become display names
 * through the ProfileConfigDB dao before any row is added.
 */
package com.velnerio.prod.ui.component.profile

import com.velnerio.prod.SERVER_URL
import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hookup.apps.hook.R
import com.velnerio.databinding.ProfilePreviewFragmentBinding
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.db.ProfileConfigDB
import com.velnerio.prod.data.dto.ImageData
import com.velnerio.prod.data.dto.UserInfoBean
import com.velnerio.prod.ui.component.main.InterestAdapter
import com.velnerio.prod.utils.loadImage
import com.velnerio.prod.utils.observe
import com.velnerio.prod.utils.Utils
import com.velnerio.prod.utils.hide
import com.velnerio.prod.utils.show
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator
import dagger.hilt.android.AndroidEntryPoint
import io.rong.eventbus.EventBus
import java.util.Calendar
import java.util.Date

@AndroidEntryPoint
class ProfilePreviewFragment : Hilt_ProfilePreviewFragment() {
    private lateinit var binding: ProfilePreviewFragmentBinding
    /**
     * Taken from the host activity so this fragment reads the same userInfo state. The cast fails
     * on first use if the fragment sits in any other activity.
     */
    private val viewModel by lazy { (requireActivity() as ProfileActivity).viewModel }

    override fun createView(inflater: LayoutInflater): View {
        binding = ProfilePreviewFragmentBinding.inflate(inflater)

        return binding.root
    }

    override fun observeViewModel() {
        observe(viewModel.userInfo, ::userInfoWatcher)

    }

    /**
     * Only Success is handled, so loading and error states leave the last bound profile on screen.
     */
    private fun userInfoWatcher(ret: Resource<UserInfoBean>) {
        when (ret) {
            is Resource.Success -> {
                bindUserInfo(ret.data)
            }
            else -> {}
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindUserInfo(info: UserInfoBean?) {
        // A Success that carries null data is ignored, so the previous binding stays.
        if (info == null)
            return
        Log.e("MineFragment", info.toString())
        // The whole user object is posted on the default EventBus each time the profile is bound,
        // before any view is filled.
        EventBus.getDefault().post(info)
        // The banner pages through imageArray by hand with a dot indicator and follows this
        // fragment's lifecycle. Each rebind installs a new adapter.
        binding.banner.isAutoLoop(false)
            .addBannerLifecycleObserver(this)
            .setIndicator(CircleIndicator(requireContext()))
            .setAdapter(object : BannerAdapter<ImageData, ImageHolder>(info.imageArray) {
                override fun onBindView(
                    holder: ImageHolder,
                    data: ImageData?,
                    position: Int,
                    size: Int
                ) {
                    holder.bindImage(data)
                }

                override fun onCreateHolder(parent: ViewGroup?, viewType: Int) =
                    ImageHolder(
                        LayoutInflater.from(parent!!.context)
                            .inflate(R.layout.item_square_img, parent, false)
                    )

            })

        binding.tvUsername.text = info.alias
        // A gender of exactly 156 shows the man icon. Every other value, null included, shows the
        // woman icon.
        binding.genderIcon.setImageResource(
            if (info.gender == 156) R.mipmap.icon_user_man else R.mipmap.icon_user_woman
        )
        // vip_expire_time is compared in seconds against the clock divided by 1000. A null or 0
        // expiry, or any past second, shows the grey icon.
        binding.vipIcon.setImageResource(
            if ((info.vip_expire_time
                    ?: 0L) > System.currentTimeMillis() / 1000
            ) R.mipmap.ic_vip else R.mipmap.ic_vip_grey
        )
        // birthday is epoch seconds scaled to milliseconds, and a null birthday counts as epoch
        // zero. Age is the current year minus the birth year, less one until this year's birthday.
        val now = Calendar.getInstance()
        val birth = Calendar.getInstance()
        birth.time = Date((info.birthday ?: 0L) * 1000L)
        // The header is the age, a middle dot, then the city with no space between, for example
        // "29 ·Paris".
        binding.tvElse.text = "${Utils.age(now, birth)} \u00b7" +
                info.city
        bindSummary(info.summary)
        // Rows are appended, so the container is cleared first. Without this, each new emission
        // would stack another copy of every detail row.
        binding.detailsLayout.removeAllViews()
        bindOptionalItem(R.mipmap.icon_user_match, info.relationship_id)
        // Height is stored as two comma-separated parts, so "5,11" becomes 5′11″. Null, or any
        // other number of parts, gives no row.
        addInfoRow(R.mipmap.icon_user_height, info.height?.split(",")?.takeIf { it.size == 2 }?.let { "${it[0]}′${it[1]}″" })
        bindOptionalItem(R.mipmap.icon_user_bodytype, info.bodytype_id)
        bindOptionalItem(R.mipmap.icon_user_earth, info.ethnicity_id)
        // Language ids are split on commas and the dao results are joined with ", ". An empty join
        // adds no row, because addInfoRow skips empty text.
        addInfoRow(R.mipmap.icon_user_language, info.languages_ids?.let { ProfileConfigDB.instance.getProfileDao().filterIds(it.split(",")).joinToString(", ") })
        bindOptionalItem(R.mipmap.icon_user_religion, info.religion_id)
        bindOptionalItem(R.mipmap.icon_user_education, info.education_id)
        bindOptionalItem(R.mipmap.icon_user_political, info.political_id)
        bindOptionalItem(R.mipmap.icon_user_smoke, info.smoking_id)
        bindOptionalItem(R.mipmap.icon_user_drink, info.drinking_id)
        bindOptionalItem(R.mipmap.icon_user_exercise, info.exercise_id)
        bindOptionalItem(R.mipmap.icon_user_haskids, info.haskids_id)
        bindOptionalItem(R.mipmap.icon_user_wanakids, info.wantskids_id)
        bindInterests(info.interests_ids)
    }

    private fun bindInterests(interestsIds: String?) {
        // The ids are comma-separated, so "3,7" looks up two names; a null or empty string hides
        // the section.
        if (interestsIds == null || TextUtils.isEmpty(interestsIds))
            return binding.layoutInterest.hide()

        binding.layoutInterest.show()
        val interests = ProfileConfigDB.instance.getProfileDao().filterIds(interestsIds.split(","))
        // The layout manager and adapter are replaced on every bind rather than updated.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = InterestAdapter(interests)
    }

    private fun bindSummary(summary: String?) {
        if (summary.isNullOrEmpty())
            return binding.layoutSummary.hide()
        binding.layoutSummary.show()
        binding.tvSummary.text = summary
    }

    /**
     * A null id adds nothing. Otherwise the dao name is passed on, and addInfoRow drops it if it
     * is null or empty.
     */
    private fun bindOptionalItem(@DrawableRes res: Int, configId: Int?) {
        if (configId == null)
            return
        addInfoRow(res, ProfileConfigDB.instance.getProfileDao().getNameById(configId))
    }

    private fun addInfoRow(
        @DrawableRes res: Int,
        text: String?
    ) {
        if (text == null || TextUtils.isEmpty(text))
            return
        // Each row is inflated against detailsLayout for its layout params but attached only by
        // addView. The order of calls in bindUserInfo therefore sets the on-screen order of the
        // details.
        val view = layoutInflater.inflate(R.layout.item_user_info, binding.detailsLayout, false)
        view.findViewById<ImageView>(R.id.icon).setImageResource(res)
        view.findViewById<TextView>(R.id.text).text = text
        binding.detailsLayout.addView(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * A null image leaves the holder's earlier picture in place. The root of item_square_img
         * must be an ImageView for the cast, and the relative url is prefixed with SERVER_URL.
         */
        fun bindImage(img: ImageData?) {
            if (img == null)
                return
            (itemView as ImageView).loadImage("$SERVER_URL${img.url}")

        }
    }
}
