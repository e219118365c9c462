// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core.BasePopupView): a view holding the subclass's inner
// layout, shown in a Dialog of its own by show() and closed by dismiss().
package com.lxj.xpopup.core

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

open class BasePopupView(context: Context) : FrameLayout(context) {

    internal var dismissOnBackPressed = true
    internal var dismissOnTouchOutside = true

    private var dialog: Dialog? = null

    /** The layout inflated into this view the first time it is shown; 0 for none. */
    protected open fun getInnerLayoutId(): Int = 0

    /** Runs once, right after the inner layout is inflated, before the popup first appears. */
    protected open fun onCreate() {}

    open fun show(): BasePopupView {
        val popupDialog = dialog ?: Dialog(context).also { created ->
            created.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val layoutId = getInnerLayoutId()
            if (layoutId != 0) {
                LayoutInflater.from(context).inflate(layoutId, this, true)
            }
            created.setContentView(
                this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
            created.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog = created
            onCreate()
        }
        popupDialog.setCancelable(dismissOnBackPressed)
        popupDialog.setCanceledOnTouchOutside(dismissOnTouchOutside)
        popupDialog.show()
        return this
    }

    open fun dismiss() {
        dialog?.dismiss()
    }
}
