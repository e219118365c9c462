/*
 * Serves as the base for every profile row holder. It gives each holder the profile DAO from the
 * config database, looks up mipmap resource ids by name, and makes a row click report its option
 * and position.
 */
package com.velnerio.prod.ui.component.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velnerio.prod.data.db.ProfileConfigDB
import com.velnerio.prod.data.dto.Option

abstract class ProfileItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val profileDao = ProfileConfigDB.instance.getProfileDao()
    fun getImageResId(name: String?): Int {
        // A null name is looked up as "null". getIdentifier returns 0 when no mipmap matches.
        return itemView.context.resources.getIdentifier(name.toString(), "mipmap", itemView.context.packageName)
    }

    open fun bindOption(option: Option, position: Int, listener: ((Option, Int) -> Unit)?) {
        itemView.setOnClickListener {
            listener?.invoke(option, position)
        }
    }
}
