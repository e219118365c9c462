/*
 * Binds an Option into a two-text row showing the option's name and its current value, with the
 * placeholder standing in when no value is set; create inflates the row and bindOption fills it on
 * each bind.
 */
package com.velnerio.prod.ui.component.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hookup.apps.hook.R
import com.velnerio.prod.data.dto.Option

class ProfileItemInputHolder(itemView: View) : ProfileItemHolder(itemView) {

    private val nameView: TextView = itemView.findViewById(R.id.name)
    private val valueView: TextView = itemView.findViewById(R.id.value)

    override fun bindOption(
        option: Option,
        position: Int,
        listener: ((Option, Int) -> Unit)?
    ) {
        super.bindOption(option, position, listener)
        nameView.text = option.name
        // Null and empty strings both fall back to the placeholder, so a cleared value shows the
        // hint again.
        valueView.text =
            if (option.displayValue.isNullOrEmpty()) option.placeholder else option.displayValue
    }


    companion object {

        fun create(viewGroup: ViewGroup): ProfileItemInputHolder {
            val view =
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_input_option_view, viewGroup, false)

            return ProfileItemInputHolder(view)
        }

    }
}
