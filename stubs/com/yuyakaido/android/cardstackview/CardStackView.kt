// Stand-in for CardStackView (com.yuyakaido.android.cardstackview.CardStackView): a RecyclerView that, with a
// CardStackLayoutManager, lets the top card be dragged by hand. A drag starts once the finger moves past the touch
// slop (so a tap still reaches the card) and ends with the manager swiping the card out or bringing it back.
package com.yuyakaido.android.cardstackview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

open class CardStackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var tracking = false
    private var dragging = false

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val manager = layoutManager as? CardStackLayoutManager ?: return super.onInterceptTouchEvent(e)
        return track(manager, e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val manager = layoutManager as? CardStackLayoutManager ?: return super.onTouchEvent(e)
        track(manager, e)
        return true
    }

    /** Follows one gesture; true while it is a drag of the top card. */
    private fun track(manager: CardStackLayoutManager, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                dragging = false
                tracking = manager.canDrag()
            }
            MotionEvent.ACTION_MOVE -> if (tracking) {
                val x = e.x - downX
                val y = e.y - downY
                if (!dragging && (abs(x) > touchSlop || abs(y) > touchSlop)) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (dragging) {
                    manager.dragTo(x, y)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val wasDragging = dragging
                dragging = false
                tracking = false
                if (wasDragging) {
                    manager.release()
                }
                return wasDragging
            }
        }
        return dragging
    }
}
