/*
 * Binds an Option into a row with a name, a value and an optional icon. The value text is chosen
 * in layers: the placeholder first, then either the transportIds resolved through profileDao, or
 * the displayValue when there are no ids.
 */
package com.velnerio.prod.ui.component.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.hookup.apps.hook.R
import com.velnerio.prod.data.dto.Option
import com.velnerio.prod.utils.hide
import com.velnerio.prod.utils.show

class ProfileItemKeyValueHolder(itemView: View) : ProfileItemHolder(itemView) {

    private val nameView: TextView = itemView.findViewById(R.id.name)
    private val valueView: TextView = itemView.findViewById(R.id.value)
    private val iconView: ImageView = itemView.findViewById(R.id.icon)

    override fun bindOption(
        option: Option,
        position: Int,
        listener: ((Option, Int) -> Unit)?
    ) {
        super.bindOption(option, position, listener)
        nameView.text = option.name
        valueView.text = option.placeholder

        // A result of 0 means no icon, and the view is then hidden so a reused row does not keep
        // an earlier image.
        val res = getImageResId(option.imgurl)
        if (res != 0) {
            iconView.setImageResource(res)
            iconView.show()
        } else {
            iconView.hide()
        }

        // The Elvis branch runs only when transportIds is null, because the assignment inside let
        // yields Unit; ids "a,b" are split into two entries, and a result printed as [x, y] is
        // shown as x, y.
        option.transportIds?.let {
            // Show the resolved list without its surrounding brackets
            valueView.text =
                profileDao.filterIds(it.split(",")).toString().replace("[\\[\\]]".toRegex(), "")
        } ?: option.displayValue?.let {
            valueView.text = it
        }
    }

    companion object {

        fun create(viewGroup: ViewGroup): ProfileItemKeyValueHolder {
            val view =
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_profile_key_value_view, viewGroup, false)

            return ProfileItemKeyValueHolder(view)
        }

    }
}
