/*
 * A list row showing only the divider layout; create inflates it with the parent's layout
 * parameters but without attaching it, so the list adds the row itself.
 */
package com.velnerio.prod.ui.component.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velnerio.databinding.ItemDividerBinding

/**
 * The line drawn after each option group.
 */
class DividerHolder(itemView: View) : ProfileItemHolder(itemView) {

    companion object {

        fun create(parent: ViewGroup): DividerHolder =
            DividerHolder(ItemDividerBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)

    }
}
