package com.velnerio.prod

/**
 * App key passed to RongIM.init in App.initSdks.
 */
const val RONGCLOUD_APPKEY = "YOUR_RONGCLOUD_APP_KEY"

/**
 * Address of the app's server, and the host its image paths are relative to: the server stand-in
 * on this machine, unless the system property "app.server" names another. ServiceGenerator reads
 * it when it is built.
 */
var SERVER_URL: String = System.getProperty("app.server") ?: "http://127.0.0.1:8080/"
