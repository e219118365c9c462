// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): getInstance and logEvent, as the
// app calls them. Events are kept in memory in this process; nothing is uploaded.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {

    /** One logged event: its name and a copy of its parameters. */
    class Event(val name: String, val params: Bundle)

    private val logged = mutableListOf<Event>()

    /** The events logged so far, oldest first. */
    val events: List<Event>
        get() = synchronized(logged) { logged.toList() }

    fun logEvent(name: String, params: Bundle?) {
        synchronized(logged) { logged.add(Event(name, if (params == null) Bundle() else Bundle(params))) }
    }

    companion object {
        /** One instance per process, as the service has. */
        internal val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
