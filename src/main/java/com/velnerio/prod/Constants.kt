package com.velnerio.prod

/**
 * App key passed to RongIM.init in App.initSdks.
 */
const val RONGCLOUD_APPKEY = "YOUR_RONGCLOUD_APP_KEY"
