/*
 * Base activity that runs subclass setup in a fixed order from onCreate and gives subclasses
 * loading, error and message dialogs. A Handler delays hiding the loading dialog by 300 ms, and
 * showLoading clears that pending hide. A quick show, hide, show sequence therefore keeps one
 * dialog on screen instead of flickering.
 */
package com.velnerio.prod.ui.base

import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.gyf.immersionbar.ImmersionBar
import com.hookup.apps.hook.R
import com.velnerio.prod.ui.LoadingDialog
import com.velnerio.prod.utils.showToast

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Set in onCreate; reading this or analytics earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var firebaseAnalytics: FirebaseAnalytics
    private var loadingDialog: LoadingDialog? = null
    private val dismissRunnable = Runnable {
        loadingDialog?.dismiss()
    }
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity,
     * which is the main thread.
     */
    private val handler = Handler()
    /**
     * Example: hideLoading at 0 ms schedules a dismiss at 300 ms; showLoading at 100 ms removes
     * it, so the dialog stays open.
     */
    open fun dismissLoadingDelayed() {
        // Clears every pending callback on this handler, so only the latest dismiss request
        // survives.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(dismissRunnable, 300)
    }


    protected abstract fun initViews()
    open fun observeViewModel() {}
    open fun initData() {}

    protected val analytics get() = firebaseAnalytics

    open fun hideLoading() = dismissLoadingDelayed()

    open fun showError(e: Throwable?) = handleError(e)


    /**
     * A null error still schedules the dismiss but shows no toast.
     */
    open fun handleError(e: Throwable?) {
        dismissLoadingDelayed()
        e?.let {
            it.printStackTrace()
            showToast(it.message)
        }
    }

    /**
     * Removing callbacks after show stops a dismiss scheduled just before from closing this
     * dialog.
     */
    open fun showLoading() {
        loadingDialog?.show()
        handler.removeCallbacksAndMessages(null)
    }

    open fun setupImmersionBar() {
        ImmersionBar.with(this).apply {
            fitsSystemWindows(true)
            statusBarColor(com.hookup.apps.hook.R.color.colorPrimary)
            statusBarDarkFont(true, 0.2f)
            keyboardEnable(true, 32)
        }.init()
    }

    open fun showMsg(
        msg: String,
        onConfirm: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null
    ) {
        val dialog = CommonTipDialog(this)
        dialog.setContent(msg)
        dialog.setPositiveButton(getString(R.string.confirm)) { dialogInterface, _ ->
            dialogInterface.dismiss()
            onConfirm?.invoke()
        }
        // The cancel button appears only when onCancel is given; otherwise the dialog has a single
        // confirm button.
        if (onCancel != null) {
            dialog.setNegativeButton(getString(R.string.cancel)) { dialogInterface, _ ->
                dialogInterface.dismiss()
                onCancel.invoke()
            }
        }
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Firebase 统计
        firebaseAnalytics = Firebase.analytics
        // The dialog is created before the view hooks and initData, so they may call showLoading.
        loadingDialog = LoadingDialog(this)
        initViews()
        // After setContentView, so fitsSystemWindows pads the content.
        setupImmersionBar()
        observeViewModel()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button finishes the activity, but the return value still comes from super.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

}
