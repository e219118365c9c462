/*
 * Application class that sets up the RongIM chat SDK, Firebase and FCM push when the process
 * starts, keeps a static handle to itself, and tracks which activity is in the foreground.
 * onCreate stores the instance before initSdks runs, so getApp does not throw if it is called
 * during SDK setup. Lifecycle callbacks set currentActivity on resume and clear it on pause.
 * EventBus events on the main thread end the chat session on logout.
 */
package com.velnerio.prod

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.annotation.Keep
import com.google.firebase.FirebaseApp
import com.velnerio.prod.data.EventLoginSuccess
import com.velnerio.prod.data.EventLogout
import com.velnerio.prod.im.MyExtensionModule
import dagger.hilt.android.HiltAndroidApp
import io.rong.eventbus.EventBus
import io.rong.imkit.DefaultExtensionModule
import io.rong.imkit.IMCenter
import io.rong.imkit.IExtensionModule
import io.rong.imkit.RongExtensionManager
import io.rong.imkit.RongIM
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider
import io.rong.push.PushManager
import io.rong.push.PushType

@HiltAndroidApp
class App : Hilt_App(), Application.ActivityLifecycleCallbacks {

    companion object {
        private var instance: App? = null

        fun getInstance(): App? {
            return instance
        }

        /**
         * Unlike getInstance, this throws instead of returning null when it is called before
         * onCreate has run.
         */
        fun getApp(): App {
            return instance
                ?: throw UninitializedPropertyAccessException("lateinit property app has not been initialized")
        }
    }

    /**
     * This is null while no activity is resumed, and getCurrentActivity returns it as it is.
     */
    private var currentActivity: Activity? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(this)
        initSdks()
        // The isRegistered check keeps this object from being registered a second time if onCreate
        // runs its body again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun initSdks() {
        RongIM.init(this, RONGCLOUD_APPKEY, false)
        IMCenter.getInstance().setMessageInterceptor(RongMessageInterceptor())
        RongIM.setConversationClickListener(MyConversationClickListener())
        RongConfigCenter.conversationListConfig().getProviderManager()
            .replaceProvider(PrivateConversationProvider::class.java, MyPrivateConversationProvider())
        FirebaseApp.initializeApp(this)
        PushManager.getInstance().register(this, PushType.GOOGLE_FCM)
        replaceExtensionModules()
    }

    // Swaps RongIM's default extension module for the app's own one
    private fun replaceExtensionModules() {
        val extensionManager = RongExtensionManager.getInstance()
        val modules = extensionManager.extensionModules
        // Only the first DefaultExtensionModule found is swapped out. If no default module is
        // registered, MyExtensionModule is not added at all.
        if (modules != null) {
            var target: IExtensionModule? = null
            for (module in modules) {
                if (module is DefaultExtensionModule) {
                    target = module
                    break
                }
            }
            if (target != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(target)
                RongExtensionManager.getInstance().registerExtensionModule(MyExtensionModule())
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
        // Comparing first means a late pause from an older activity cannot clear a newer activity
        // that has already resumed.
        if (activity == currentActivity) {
            currentActivity = null
        }
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    fun getCurrentActivity(): Activity? = currentActivity


    @Keep
    fun onEventMainThread(loginSuccess: EventLoginSuccess) {
    }

    @Keep
    fun onEventMainThread(logout: EventLogout) {
        // Logs out first, then disconnects. The login-success handler above does nothing.
        RongIM.getInstance().logout()
        RongIM.getInstance().disconnect()
    }
}
