package com.velnerio.prod.ui.component.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hookup.apps.hook.R

/**
 * The line drawn after each option group.
 */
class DividerHolder(itemView: View) : ProfileItemHolder(itemView) {

    companion object {

        fun create(parent: ViewGroup): DividerHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_divider, parent, false)
            return DividerHolder(view)
        }

    }
}
