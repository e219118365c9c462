/*
 * Frame that inflates the guide layout into itself. It runs the like animation on its left image
 * and the pass animation on its right image for as long as it is attached to a window.
 */
package com.velnerio.prod.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import com.hookup.apps.hook.R

/**
 * 推荐动作引导View
 */
class GuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Loaded once per view at construction and reused on every attach.
     */
    val anim1 = AnimationUtils.loadAnimation(context, R.anim.anim_like)
    val anim2 = AnimationUtils.loadAnimation(context, R.anim.anim_pass)

    init {
        inflate(context, R.layout.guide, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewById<ImageView>(io.rong.imkit.R.id.left).startAnimation(anim1)
        findViewById<ImageView>(io.rong.imkit.R.id.right).startAnimation(anim2)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        findViewById<ImageView>(io.rong.imkit.R.id.left).clearAnimation()
        findViewById<ImageView>(io.rong.imkit.R.id.right).clearAnimation()
    }
}
