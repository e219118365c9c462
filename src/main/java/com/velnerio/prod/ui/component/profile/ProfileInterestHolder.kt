package com.velnerio.prod.ui.component.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velnerio.prod.data.dto.Option
import com.hookup.apps.hook.R

class ProfileInterestHolder(itemView: View) : ProfileItemHolder(itemView) {
    private val textView = itemView.findViewById<TextView>(R.id.text)
    companion object {
        fun create(viewGroup: ViewGroup): ProfileInterestHolder {
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_edit_interest, viewGroup, false)
            return ProfileInterestHolder(view)
        }
    }

    override fun bindOption(option: Option, position: Int, listener: ((Option, Int) -> Unit)?) {
        // The super call keeps the row click listener.
        super.bindOption(option, position, listener)
        option.transportIds?.let {
            // transportIds is comma-separated. The list's brackets are stripped, so "[A, B]"
            // becomes "A, B". A null value clears the text, so a recycled row shows the hint.
            textView.text = profileDao.filterIds(it.split(",")).toString().replace("[\\[\\]]".toRegex(), "")
        } ?: run { textView.text = null }
    }
}
