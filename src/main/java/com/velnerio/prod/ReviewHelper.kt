package com.velnerio.prod

import android.app.Activity

object ReviewHelper {
    fun requestReview(activity: Activity?, call: (() -> Unit)? = null) {
    }
}
