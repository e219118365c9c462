// Stand-in for CardStackView's CardStackLayoutManager (com.yuyakaido.android.cardstackview.CardStackLayoutManager):
// lays out the adapter's items from topPosition as a stack (top card in front, up to visibleCount cards), moves the
// top card while CardStackView drags it, and on release either swipes it out (past the swipe threshold in one of
// the accepted directions) or brings it back, telling the CardStackListener along the way.
package com.yuyakaido.android.cardstackview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class CardStackLayoutManager(
    private val context: Context,
    private val listener: CardStackListener?
) : RecyclerView.LayoutManager() {

    private var stackFrom = StackFrom.None
    private var visibleCount = 3
    private var translationInterval = 8f
    private var scaleInterval = 0.95f
    private var swipeThreshold = 0.3f
    private var maxDegree = 20f
    private var directions: List<Direction> = Direction.HORIZONTAL
    private var canScrollHorizontal = true
    private var canScrollVertical = true
    private var swipeableMethod = SwipeableMethod.AutomaticAndManual
    private var overlayInterpolator: Interpolator = LinearInterpolator()

    /** Adapter position of the top card; equal to the item count once every card has been swiped. */
    var topPosition = 0
        private set

    // The top card's offset from its resting place, in px.
    private var dx = 0f
    private var dy = 0f
    private var animator: ValueAnimator? = null
    private var appearedPosition = RecyclerView.NO_POSITION

    fun setStackFrom(stackFrom: StackFrom) {
        this.stackFrom = stackFrom
        requestLayout()
    }

    fun setVisibleCount(visibleCount: Int) {
        require(visibleCount >= 1) { "VisibleCount must be at least 1." }
        this.visibleCount = visibleCount
        requestLayout()
    }

    /** How far, in dp, each card behind peeks out past the one in front (with StackFrom Top or Bottom). */
    fun setTranslationInterval(translationInterval: Float) {
        require(translationInterval >= 0f) { "TranslationInterval must be at least 0." }
        this.translationInterval = translationInterval
        requestLayout()
    }

    /** Each card behind is this much smaller than the one in front. */
    fun setScaleInterval(scaleInterval: Float) {
        require(scaleInterval >= 0f) { "ScaleInterval must be at least 0." }
        this.scaleInterval = scaleInterval
        requestLayout()
    }

    /** How far a released card must be, as a share of the stack's width (or height), to be swiped out. */
    fun setSwipeThreshold(swipeThreshold: Float) {
        require(swipeThreshold in 0f..1f) { "SwipeThreshold must be between 0 and 1." }
        this.swipeThreshold = swipeThreshold
    }

    /** The top card's rotation, in degrees, when dragged one full width sideways. */
    fun setMaxDegree(maxDegree: Float) {
        require(maxDegree in -90f..90f) { "MaxDegree must be between -90 and 90." }
        this.maxDegree = maxDegree
    }

    /** The directions in which a released card is swiped out; in any other it comes back. */
    fun setDirections(directions: List<Direction>) {
        this.directions = directions
    }

    fun setCanScrollHorizontal(canScrollHorizontal: Boolean) {
        this.canScrollHorizontal = canScrollHorizontal
    }

    fun setCanScrollVertical(canScrollVertical: Boolean) {
        this.canScrollVertical = canScrollVertical
    }

    fun setSwipeableMethod(swipeableMethod: SwipeableMethod) {
        this.swipeableMethod = swipeableMethod
    }

    fun setOverlayInterpolator(overlayInterpolator: Interpolator) {
        this.overlayInterpolator = overlayInterpolator
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    // The stack never scrolls as a list; CardStackView moves the top card itself.
    override fun canScrollHorizontally() = false

    override fun canScrollVertically() = false

    /** After Adapter.notifyDataSetChanged the stack starts again from the first item. */
    override fun onItemsChanged(recyclerView: RecyclerView) {
        stopAnimation()
        dx = 0f
        dy = 0f
        topPosition = 0
        appearedPosition = RecyclerView.NO_POSITION
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        stopAnimation()
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val count = state.itemCount
        if (topPosition > count) {
            topPosition = count
        }
        val last = min(topPosition + visibleCount, count) - 1
        // Back to front, so the top card is drawn last, over the others.
        for (position in last downTo topPosition) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            val lp = view.layoutParams as RecyclerView.LayoutParams
            val w = max(0, width - paddingLeft - paddingRight - lp.leftMargin - lp.rightMargin)
            val h = max(0, height - paddingTop - paddingBottom - lp.topMargin - lp.bottomMargin)
            view.measure(
                View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
            )
            layoutDecoratedWithMargins(view, paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
        }
        applyTransforms()
        if (topPosition < count && topPosition != appearedPosition) {
            appearedPosition = topPosition
            listener?.onCardAppeared(topView(), topPosition)
        }
    }

    internal fun topView(): View? {
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            if (getPosition(child) == topPosition) {
                return child
            }
        }
        return null
    }

    /** Whether a drag by hand may start now. */
    internal fun canDrag(): Boolean =
        swipeableMethod.canSwipeManually() && animator == null && topPosition < itemCount && topView() != null

    /** Moves the top card to the given offset from its resting place (only along the axes it may move on). */
    internal fun dragTo(x: Float, y: Float) {
        dx = if (canScrollHorizontal) x else 0f
        dy = if (canScrollVertical) y else 0f
        onTopCardMoved()
    }

    /** The drag has ended: swipe the card out, or bring it back. */
    internal fun release() {
        val direction = swipeDirection()
        if (direction != null) {
            swipeOut(direction)
        } else {
            animateTo(0f, 0f, CANCEL_DURATION) {
                listener?.onCardCanceled()
            }
        }
    }

    private fun swipeOut(direction: Direction) {
        val position = topPosition
        listener?.onCardDisappeared(topView(), position)
        val w = max(width, 1).toFloat()
        val h = max(height, 1).toFloat()
        val (toX, toY) = when (direction) {
            Direction.Left -> -w * 1.5f to dy
            Direction.Right -> w * 1.5f to dy
            Direction.Top -> dx to -h * 1.5f
            Direction.Bottom -> dx to h * 1.5f
        }
        animateTo(toX, toY, SWIPE_DURATION) {
            dx = 0f
            dy = 0f
            topPosition = position + 1
            listener?.onCardSwiped(direction)
            requestLayout()
        }
    }

    private fun animateTo(toX: Float, toY: Float, duration: Long, onEnd: () -> Unit) {
        val fromX = dx
        val fromY = dy
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                val f = it.animatedValue as Float
                dx = fromX + (toX - fromX) * f
                dy = fromY + (toY - fromY) * f
                onTopCardMoved()
            }
            addListener(object : AnimatorListenerAdapter() {
                private var canceled = false

                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (animator === animation) {
                        animator = null
                    }
                    if (!canceled) {
                        dx = toX
                        dy = toY
                        onTopCardMoved()
                        onEnd()
                    }
                }
            })
            start()
        }
    }

    private fun stopAnimation() {
        val running = animator
        animator = null
        running?.cancel()
    }

    private fun onTopCardMoved() {
        applyTransforms()
        val ratio = ratio()
        listener?.onCardDragging(direction(), ratio, dx.toInt(), overlayInterpolator.getInterpolation(ratio))
        listener?.onTopCardTransition(dx, dy)
    }

    /** The direction the top card is off toward most, relative to the stack's size. */
    private fun direction(): Direction {
        return if (abs(dx) / max(width, 1) >= abs(dy) / max(height, 1)) {
            if (dx < 0) Direction.Left else Direction.Right
        } else {
            if (dy < 0) Direction.Top else Direction.Bottom
        }
    }

    /** How far the top card is off, from 0 to 1 (a full width or height). */
    private fun ratio(): Float = min(1f, max(abs(dx) / max(width, 1), abs(dy) / max(height, 1)))

    /** The accepted direction in which the card is past the threshold, the farther one if both axes are. */
    private fun swipeDirection(): Direction? {
        val horizontal = (if (dx < 0) Direction.Left else Direction.Right) to abs(dx) / max(width, 1)
        val vertical = (if (dy < 0) Direction.Top else Direction.Bottom) to abs(dy) / max(height, 1)
        return listOf(horizontal, vertical)
            .filter { it.first in directions && it.second > 0f && it.second >= swipeThreshold }
            .maxByOrNull { it.second }
            ?.first
    }

    private fun applyTransforms() {
        val progress = ratio()
        val interval = translationInterval * context.resources.displayMetrics.density
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val index = getPosition(child) - topPosition
            if (index <= 0) {
                child.translationX = dx
                child.translationY = dy
                child.rotation = (dx / max(width, 1) * maxDegree).coerceIn(-abs(maxDegree), abs(maxDegree))
                child.scaleX = 1f
                child.scaleY = 1f
            } else {
                // The cards behind move up one place as the top card goes.
                val place = index - progress
                val scale = 1f - place * (1f - scaleInterval)
                child.translationX = 0f
                child.translationY = when (stackFrom) {
                    StackFrom.None -> 0f
                    StackFrom.Top -> -place * interval
                    StackFrom.Bottom -> place * interval
                }
                child.rotation = 0f
                child.scaleX = scale
                child.scaleY = scale
            }
        }
    }

    private companion object {
        const val SWIPE_DURATION = 200L
        const val CANCEL_DURATION = 150L
    }
}
