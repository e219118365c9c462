/*
 * A dialog button listener that only dismisses its dialog, shared through a single instance.
 */
package com.velnerio.prod.ui.component.profile

import android.content.DialogInterface

internal class ProfileEditLocationDismissListener : DialogInterface.OnClickListener {
    companion object {
        val dismissListener = ProfileEditLocationDismissListener()
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
