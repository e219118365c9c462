// Stand-in for XPopup (com.lxj.xpopup.XPopup): the Builder calls the app makes to show a custom popup.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

class XPopup private constructor() {

    class Builder(private val context: Context) {
        private var dismissOnBackPressed = true
        private var dismissOnTouchOutside = true

        /** Whether Back closes the popup (default true). */
        fun dismissOnBackPressed(dismiss: Boolean): Builder {
            dismissOnBackPressed = dismiss
            return this
        }

        /** Whether a touch outside the popup's content closes it (default true). */
        fun dismissOnTouchOutside(dismiss: Boolean): Builder {
            dismissOnTouchOutside = dismiss
            return this
        }

        /** Hands this builder's settings to the popup, which is then shown with its show(). */
        fun asCustom(popupView: BasePopupView): BasePopupView {
            popupView.dismissOnBackPressed = dismissOnBackPressed
            popupView.dismissOnTouchOutside = dismissOnTouchOutside
            return popupView
        }
    }
}
