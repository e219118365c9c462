// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): the event calls the app makes. Events are kept
// in memory in this process; nothing is uploaded.
package com.umeng.analytics

import android.content.Context

object MobclickAgent {

    /** One recorded event: its id and its attributes. */
    class Event(val eventId: String, val attributes: Map<String, Any?>)

    private val recorded = mutableListOf<Event>()

    /** The events recorded so far, oldest first. */
    @JvmStatic
    val events: List<Event>
        get() = synchronized(recorded) { recorded.toList() }

    @JvmStatic
    fun onEvent(context: Context, eventId: String, map: Map<String, String>) {
        record(eventId, map)
    }

    @JvmStatic
    fun onEventObject(context: Context, eventId: String, map: Map<String, Any>) {
        record(eventId, map)
    }

    private fun record(eventId: String, map: Map<String, Any?>) {
        synchronized(recorded) { recorded.add(Event(eventId, HashMap(map))) }
    }
}
