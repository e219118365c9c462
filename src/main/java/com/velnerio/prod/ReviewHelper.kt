package com.velnerio.prod

import android.app.Activity

object ReviewHelper {
    /**
     * Shows the rate-us popup (once rated, never again) and runs call when the user has answered it, or at once
     * when the popup is skipped.
     */
    fun requestReview(activity: Activity?, call: (() -> Unit)? = null) {
        RateUs.showRateUsPopup(activity ?: App.getApp(), "requestReview", Runnable { call?.invoke() })
    }
}
