// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging): getInstance and getToken,
// as the app calls them. FCM is a Google Play services device service that can't be had here: the token is a random
// id made once per app install and kept in the app's own preferences, as an FCM registration token is per install.
// No message is ever delivered.
package com.google.firebase.messaging

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.velnerio.prod.App
import java.util.UUID

class FirebaseMessaging private constructor() {

    /** This install's token: made on the first call, the same one after. */
    val token: Task<String>
        get() = synchronized(this) {
            val prefs = App.getApp().getSharedPreferences("fcm", Context.MODE_PRIVATE)
            val token = prefs.getString("token", null)
                ?: UUID.randomUUID().toString().also { prefs.edit().putString("token", it).apply() }
            Tasks.forResult(token)
        }

    companion object {
        /** One instance per process, as the service has. */
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
