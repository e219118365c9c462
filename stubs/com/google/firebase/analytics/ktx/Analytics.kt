// Stand-in for the Firebase Analytics Kotlin extensions (com.google.firebase.analytics.ktx): Firebase.analytics.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

/** The process's FirebaseAnalytics, the same one FirebaseAnalytics.getInstance returns. */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance
