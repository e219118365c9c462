// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): getInstance and logEvent, as the
// app calls them. Nothing is recorded or uploaded.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {

    fun logEvent(name: String, params: Bundle?) {}

    companion object {
        /** One instance per process, as the service has. */
        internal val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
