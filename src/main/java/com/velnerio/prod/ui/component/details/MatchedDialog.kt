/*
 * Overlays a match screen on the activity's content frame showing the matched user's and the
 * current user's first photos. The constructor inflates the layout, loads the photos, wires the
 * clicks and prepares two slide animators. show() starts them and attaches the view, and when the
 * second animator ends the heart is hidden and bursts into particles. Tapping the heart runs the
 * callback and then removes the overlay, while the background and close button only remove it.
 */
package com.velnerio.prod.ui.component.details

import com.velnerio.prod.SERVER_URL
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.IdRes

import com.hookup.apps.hook.R
import com.velnerio.prod.UserInfoHelper
import com.velnerio.prod.data.dto.UserInfoBean
import com.velnerio.prod.utils.hide
import com.velnerio.prod.utils.loadImage
import com.yuyakaido.android.cardstackview.internal.DisplayUtil

import me.samlss.bloom.Bloom
import me.samlss.bloom.effector.BloomEffector

/**
 * The callback runs only from the heart tap, just before the overlay is removed.
 */
class MatchedDialog(
    private val mContext: Activity,
    private val userInfoBean: UserInfoBean,
    private val call: () -> Unit
) {

    private val contentView: View
    private val heartView: ImageView
    private val headImg1View: ImageView
    private val headImg2View: ImageView
    private val leftAnimator: ObjectAnimator
    private val rightAnimator: ObjectAnimator

    init {
        // Inflated without a parent, so its layout params come from show().
        contentView = mContext.layoutInflater.inflate(R.layout.dialog_matched, null)

        heartView = findView(R.id.ivHeart)
        heartView.setOnClickListener {
            call()
            dismiss()
        }
        headImg1View = findView(R.id.ivHeadImg1)
        headImg2View = findView(R.id.ivHeadImg2)
        // A user with no images leaves that view showing whatever the layout sets.
        userInfoBean.imageArray?.getOrNull(0)?.let {
            headImg1View.loadImage("$SERVER_URL${it.url}")
        }
        UserInfoHelper.getCurrentUser()?.imageArray?.getOrNull(0)?.let {
            headImg2View.loadImage("$SERVER_URL${it.url}")
        }

        // 36dp converted to pixels, e.g. 72px at density 2, and the two photos move by it in
        // opposite directions.
        leftAnimator =
            ObjectAnimator.ofFloat(headImg1View, "translationX", 0f, DisplayUtil.dpToPx(mContext, 36f).toFloat())
        rightAnimator = ObjectAnimator.ofFloat(
            headImg1View, "translationX", 0f, -1 * DisplayUtil.dpToPx(mContext, 36f).toFloat()
        )
        // Retargeting makes the second animator move the other photo, so both photos slide inward
        // over two seconds.
        leftAnimator.target = headImg1View
        rightAnimator.target = headImg2View
        leftAnimator.duration = 2000
        rightAnimator.duration = 2000
        leftAnimator.interpolator = AnticipateOvershootInterpolator()
        rightAnimator.interpolator = AnticipateOvershootInterpolator()

        findView<View>(R.id.background).setOnClickListener {
            dismiss()
        }
        findView<View>(R.id.dialog).setOnClickListener {
            // consumes clicks so they do not reach the background
        }
        findView<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Searches only the inflated overlay, not the activity.
     */
    private fun <T : View> findView(@IdRes id: Int): T = contentView.findViewById<T>(id)

    fun dismiss() {
        val parentView = mContext.findViewById<FrameLayout>(android.R.id.content)
        parentView.removeView(contentView)
    }

    fun show() {
        leftAnimator.start()
        rightAnimator.start()
        rightAnimator.addListener(object : AnimatorListenerAdapter() {
            // Fires after the two-second slide, so the heart bursts once the photos have met.
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                heartView.hide()
                val bloom = Bloom.with(mContext)
                bloom.setParticleRadius(5f)
                val builder = BloomEffector.Builder()
                builder.setDuration(800L)
                // The anchor is the heart's centre in its own coordinates, using integer halves:
                // an 81px-wide heart gives 40.
                builder.setAnchor((heartView.width / 2).toFloat(), (heartView.height / 2).toFloat())
                bloom.setEffector(builder.build())
                bloom.boom(heartView)
            }
        })

        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER
        // Added to the activity's own content FrameLayout, centred and sized to its content, so it
        // sits above the screen without a separate window.
        val parentView = mContext.findViewById<FrameLayout>(android.R.id.content)
        parentView.addView(contentView, params)
    }
}
