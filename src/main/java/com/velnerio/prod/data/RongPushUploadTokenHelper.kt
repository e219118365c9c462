/*
 * Uploads a device push token to the RongCloud push service, but skips the upload when the same
 * token was sent within the last three days. uploadTokenToRC asks the navigation client for a
 * server list and connects the shared pushClient to the server at index. Once connected, it runs
 * uploadToken. A successful upload records the token and time in shared preferences, which the
 * next call's cache check reads. A failed connection advances index and reruns the whole flow on
 * an IO coroutine, until the last server in the list has been tried.
 */
package com.velnerio.prod.data

import android.annotation.SuppressLint
import android.os.Build
import android.util.Log

import androidx.annotation.WorkerThread

import com.velnerio.prod.App
import com.velnerio.prod.RONGCLOUD_APPKEY
import com.velnerio.prod.utils.SharedPreUtil

import io.rong.imlib.common.DeviceUtils
import io.rong.push.PushErrorCode
import io.rong.push.core.PushClient
import io.rong.push.core.PushNaviClient
import io.rong.push.core.PushProtocalStack
import io.rong.push.core.PushUtils
import io.rong.push.pushconfig.PushNaviObserver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object RongPushUploadTokenHelper {
    val tag = "RongPushUpload"
    @SuppressLint("StaticFieldLeak")
    val app = App.getApp()

    /**
     * Position in the most recent server list. Every call and retry shares it, and it is only
     * reset when it runs past the end of a list.
     */
    private var index = 0

    //融云PushClient连接服务器
    @SuppressLint("StaticFieldLeak")
    val pushClient = PushClient(app, RONGCLOUD_APPKEY,
        DeviceUtils.getPhoneInformation(app), object : PushClient.ClientListener{
            override fun onDisConnected() {
                Log.d(tag, "onDisConnected")
            }

            override fun onMessageArrived(msg: PushProtocalStack.PublishMessage) {
                Log.d(tag, "onMessageArrived == > ${msg.dataAsString}")
            }

            override fun onPingFailure() {
                Log.d(tag, "onPingFailure")
            }

            override fun onPingSuccess() {
                Log.d(tag, "onPingSuccess")
            }
        })

    /**
     * Sends one pipe-joined string, FCM|<token>|<appkey>|<manufacturer>|<model>|<sdkVersion>,
     * together with the device id. A null manufacturer or model becomes an empty field.
     */
    private var uploadToken: (String) -> Unit = { token ->
        val vendor = Build.MANUFACTURER ?: ""
        val name = Build.MODEL ?: ""
        val sdkVersion = "4.0.3.14"
        val upToken = String.format("%s|%s|%s|%s|%s", "FCM|$token", RONGCLOUD_APPKEY, vendor, name, sdkVersion)
        val deviceId = DeviceUtils.getDeviceId(app, RONGCLOUD_APPKEY)
        //PushClient中的接口，通过查询的方式，将客户端的token上传到融云服务器
        pushClient.query(PushClient.QueryMethod.SET_TOKEN, upToken, deviceId, object: PushClient.QueryCallback {
            override fun onFailure(code: PushErrorCode?) {
                Log.e(tag, "setToken onFailure ==>$code")
            }

            // The token and time are stored only here, so a failed query leaves the cache
            // unchanged and the next call uploads again.
            override fun onSuccess(result: String?) {
                SharedPreUtil.putString(App.getApp(), "fcmTokenUploadedToRong", token)
                SharedPreUtil.putLong(app, "setTokenTime", System.currentTimeMillis())
                Log.e(tag, "setToken onSuccess == >$result")
            }
        })
    }

    /**
     * 上传token给融云
     */
    @WorkerThread
    fun uploadTokenToRC(token: String) {
        Log.e(tag, "uploadTokenToRC token == >$token")
        //读取已上传的token及上传时间
        val spToken = SharedPreUtil.getString(app, "fcmTokenUploadedToRong")
        val lastTime = SharedPreUtil.getLong(app, "setTokenTime")
        //缓存过期时间3天，毫秒
        val exceedTime = 3 * 24 * 60 * 60 * 1000
        val cacheIsOk = token == spToken && (System.currentTimeMillis() - lastTime) < exceedTime

        if (cacheIsOk) {
            //有缓存且没过期，不再重复上传，结束本次token设置流程
            Log.e(tag, "uploadTokenToRC cacheIsOk return")
            return
        }

        //获取服务器的指定的设备推送服务器列表
        val naviClient = PushNaviClient().apply { setPushNaviUrl(PushUtils.getDefaultNavi()) }
        // Every call that passes the cache check fetches the server list anew. A failure here is
        // only logged, and nothing retries.
        naviClient.getPushServerIPs(App.getApp(), RONGCLOUD_APPKEY, false, object : PushNaviObserver {
            override fun onError(code: PushErrorCode?) {
                Log.e(tag, "getPushServerIps error == >$code")
            }

            override fun onSuccess(ipList: ArrayList<String>) {
                Log.e(tag, "getPushServerIps success == >$ipList")
                // index lives on this object, so each retry and any later call starts from the
                // server it last reached; a shorter list than that starts again from its first.
                if (index >= ipList.size) index = 0
                val ip = ipList[index]
                // Each entry must hold a host and a port separated by a colon, and the port must
                // parse as an integer in toInt.
                val (host, port) = ip.split(":")
                pushClient.connect(host, port.toInt(), DeviceUtils.getDeviceId(app, RONGCLOUD_APPKEY), object : PushClient.ConnectStatusCallback{
                    override fun onConnected() {
                        uploadToken(token)
                    }

                    // When index already points at the last server, the flow stops without
                    // uploading. Each retry re-enters uploadTokenToRC, so it repeats the cache
                    // check and fetches the list again.
                    override fun onError() {
                        //如果连接失败，则选取服务器列表的下一个重新上传
                        if (index < ipList.size - 1) {
                            index++
                            CoroutineScope(Dispatchers.IO).launch {
                                uploadTokenToRC(token)
                            }
                        }
                    }
                })
            }
        })
    }
}
