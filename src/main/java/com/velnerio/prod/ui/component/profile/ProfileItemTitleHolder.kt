/*
 * A header row holding one text view: create inflates it and setSubName puts the caption in it.
 */
package com.velnerio.prod.ui.component.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hookup.apps.hook.R

open class ProfileItemTitleHolder(itemView: View) : ProfileItemHolder(itemView) {

    private val textView = itemView.findViewById<TextView>(R.id.text)

    /**
     * Assigns the text outright, so each call replaces the previous caption rather than adding to
     * it.
     */
    fun setSubName(subName: String) {
        textView.text = subName
    }

    companion object {

        fun create(parent: ViewGroup): ProfileItemTitleHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_profile_item_name, parent, false)
            return ProfileItemTitleHolder(view)
        }

    }
}
