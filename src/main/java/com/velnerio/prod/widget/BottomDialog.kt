/*
 * Base dialog that stretches its window to full width and pins it to the bottom centre of the
 * screen.
 */
package com.velnerio.prod.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.hookup.apps.hook.R

open class BottomDialog(context: Context) : Dialog(context, R.style.bottom_dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any failure here is only logged, which leaves the dialog with its style's default window
        // layout.
        try {
            val window = window!!
            window.decorView.setPadding(0, 0, 0, 0)
            val lp = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            window.attributes = lp
        } catch (e:Exception){
            e.printStackTrace()
        }
    }
}
