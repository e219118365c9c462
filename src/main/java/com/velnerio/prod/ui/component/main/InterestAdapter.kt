/*
 * Shows a fixed list of interest strings in a RecyclerView, one text row each. The list is set
 * once in the constructor, and the adapter has no method to replace it. Each holder inflates the
 * app's interest row layout and writes its string into a single TextView.
 */
package com.velnerio.prod.ui.component.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.rong.imlib.R

class InterestAdapter(
    private val items: List<String>
) : RecyclerView.Adapter<InterestAdapter.InterestHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InterestHolder {
        return InterestHolder.create(parent)
    }

    override fun onBindViewHolder(holder: InterestHolder, position: Int) {
        val text = items[position]
        holder.bind(text)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class InterestHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The id comes from the IM library's R class, while the layout comes from the app's R
         * class, so the inflated row must contain a view with that id.
         */
        private val textView: TextView = itemView.findViewById(R.id.text)

        fun bind(content: String) {
            textView.text = content
        }

        companion object {
            fun create(viewGroup: ViewGroup): InterestHolder {
                val layoutInflater = LayoutInflater.from(viewGroup.context)
                val view = layoutInflater.inflate(
                    com.hookup.apps.hook.R.layout.item_interest_user_info, viewGroup, false
                )
                return InterestHolder(view)
            }
        }
    }
}
