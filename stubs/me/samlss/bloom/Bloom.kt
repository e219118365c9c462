// Stand-in for Bloom (me.samlss.bloom.Bloom): a plain burst of round particles drawn over the activity from a
// point of the given view, fading out over the effector's duration; the overlay removes itself when done.
package me.samlss.bloom

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import me.samlss.bloom.effector.BloomEffector
import kotlin.math.cos
import kotlin.math.sin

class Bloom private constructor(private val activity: Activity) {

    private var particleRadius = 5f
    private var effector = BloomEffector.Builder().build()

    fun setParticleRadius(radius: Float): Bloom {
        particleRadius = radius
        return this
    }

    fun setEffector(effector: BloomEffector): Bloom {
        this.effector = effector
        return this
    }

    /** Runs the effect from the view's anchor point. */
    fun boom(view: View) {
        val root = activity.window?.decorView as? ViewGroup ?: return
        val viewPos = IntArray(2)
        val rootPos = IntArray(2)
        view.getLocationInWindow(viewPos)
        root.getLocationInWindow(rootPos)
        val x = viewPos[0] - rootPos[0] + if (effector.anchorX.isNaN()) view.width / 2f else effector.anchorX
        val y = viewPos[1] - rootPos[1] + if (effector.anchorY.isNaN()) view.height / 2f else effector.anchorY
        val reach = maxOf(view.width, view.height, (particleRadius * 12).toInt()).toFloat()
        val overlay = BurstView(activity, x, y, reach, particleRadius)
        root.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = effector.duration
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                overlay.progress = it.animatedValue as Float
                overlay.invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    root.removeView(overlay)
                }
            })
            start()
        }
    }

    private class BurstView(
        context: Context,
        private val centerX: Float,
        private val centerY: Float,
        private val reach: Float,
        private val radius: Float
    ) : View(context) {
        var progress = 0f
        /**
         * Every particle gets this one fixed colour, whereas the Bloom library builds its
         * particles from the pixels of the view being burst, so there they take the view's
         * colours.
         */
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xE9, 0x1E, 0x63) }

        override fun onDraw(canvas: Canvas) {
            paint.alpha = ((1f - progress) * 255).toInt()
            for (i in 0 until PARTICLES) {
                val angle = 2 * Math.PI * i / PARTICLES
                val distance = reach * progress * (0.6f + 0.4f * (i % 3) / 2f)
                canvas.drawCircle(
                    centerX + (cos(angle) * distance).toFloat(),
                    centerY + (sin(angle) * distance).toFloat(),
                    radius * (1f - progress / 2),
                    paint
                )
            }
        }
    }

    companion object {
        private const val PARTICLES = 24

        @JvmStatic
        fun with(activity: Activity): Bloom = Bloom(activity)
    }
}
