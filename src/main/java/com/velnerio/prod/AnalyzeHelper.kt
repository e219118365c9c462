/*
 * Sends failure reports to Umeng analytics as custom events, with the details as attributes.
 */
package com.velnerio.prod

import android.content.Context

import com.umeng.analytics.MobclickAgent

object AnalyzeHelper {
    fun logApiError(context: Context, apiName: String, errorMsg: String) {
        // The API name is itself the event id, so each API gets its own event.
        MobclickAgent.onEvent(
            context,
            apiName,
            mapOf("msg" to errorMsg)
        )
    }

    fun logHttpError(context: Context, code: String, msg: String,apiName: String) {
        MobclickAgent.onEvent(
            context,
            "httpError",
            mapOf("code" to code, "msg" to msg, "apiName" to apiName)
        )
    }
}
