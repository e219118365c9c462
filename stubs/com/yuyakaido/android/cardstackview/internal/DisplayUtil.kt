// Stand-in for CardStackView's DisplayUtil (com.yuyakaido.android.cardstackview.internal.DisplayUtil): dp to px.
package com.yuyakaido.android.cardstackview.internal

import android.content.Context

object DisplayUtil {
    /** dp in px on the context's screen, rounded to the nearest pixel. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
