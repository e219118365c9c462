/*
 * Shows a list of Config entries as rows with a text and a selected or unselected icon, keeping
 * one choice at a time. Each row compares its Config id with selectedId when bound; a tap stores
 * that id, redraws every row so only the match shows the selected icon, then passes the id to
 * listener.
 */
package com.velnerio.prod.ui.component.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hookup.apps.hook.R
import com.velnerio.prod.data.dto.Config

class SingleSelectAdapter(private val list: List<Config>) :
    RecyclerView.Adapter<SingleSelectAdapter.SingleSelectHolder>() {

    var listener: ((Int) -> Unit)? = null
    /**
     * Starts at 0, so no row looks selected unless some Config has id 0; set it before binding to
     * preselect a row.
     */
    var selectedId = 0

    inner class SingleSelectHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val textView = itemView.findViewById<TextView>(R.id.text)
        private val iconView = itemView.findViewById<ImageView>(R.id.icon)

        fun bind(config: Config) {
            textView.text = config.content
            iconView.setImageResource(if(selectedId == config.id)
                R.mipmap.ic_selected else R.mipmap.ic_unselected)

            itemView.setOnClickListener {
                selectedId = config.id
                // Every row is redrawn because the previously selected row's position is not
                // tracked.
                notifyDataSetChanged()
                // Runs after the redraw, and also when the already selected row is tapped again.
                listener?.invoke(selectedId)
            }
        }
    }

    override fun onBindViewHolder(holder: SingleSelectHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleSelectHolder =
        SingleSelectHolder(
            LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_config_select, parent, false)
        )

    override fun getItemCount(): Int = list.size
}
