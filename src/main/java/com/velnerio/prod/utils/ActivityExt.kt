/*
 * Activity helpers: one shows a toast only when the message is non-null, and the other opens this
 * app's system details settings screen in a new task.
 */
package com.velnerio.prod.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.velnerio.prod.ToastUtils

fun Activity.showToast(msg: String?) {
    if (msg != null) {
        ToastUtils.showToast(this, msg)
    }
}

fun Activity.openAppSettings() {
    //打开应用的详细设置界面
    val uri = Uri.parse("package:" + packageName)
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
