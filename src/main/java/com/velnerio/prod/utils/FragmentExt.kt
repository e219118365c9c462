/*
 * Fragment toast helpers that take a string resource or plain text and show it through the host
 * activity.
 */
package com.velnerio.prod.utils

import androidx.annotation.MainThread
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

@MainThread
fun Fragment.toastResId(@StringRes msgId: Int) {
    this.toastMessage(getString(msgId))
}


@MainThread
fun Fragment.toastMessage(msg: String) {
    requireActivity().showToast(msg)
}
