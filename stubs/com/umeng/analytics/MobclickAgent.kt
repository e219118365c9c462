// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): the event calls the app makes. Nothing is
// recorded or uploaded.
package com.umeng.analytics

import android.content.Context

object MobclickAgent {

    @JvmStatic
    fun onEvent(context: Context, eventId: String, map: Map<String, String>) {}

    @JvmStatic
    fun onEventObject(context: Context, eventId: String, map: Map<String, Any>) {}
}
