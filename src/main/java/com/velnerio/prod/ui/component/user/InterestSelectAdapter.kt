/*
 * Backs a RecyclerView of selectable interest labels: configs holds every item shown, and
 * selectedConfigs holds the chosen subset that the host activity reads back. Preselection matches
 * id strings against the loaded configs, and each tap toggles one item and redraws the whole list
 * so that every label's activated state follows selectedConfigs.
 */
package com.velnerio.prod.ui.component.user

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hookup.apps.hook.R
import com.velnerio.prod.data.dto.Config

class InterestSelectAdapter : RecyclerView.Adapter<InterestSelectAdapter.InterestSelectHolder>() {
    private val configs = ArrayList<Config>()
    val selectedConfigs = ArrayList<Config>()
    override fun onBindViewHolder(holder: InterestSelectHolder, position: Int) {
        holder.bind(configs[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InterestSelectHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_interest_select, parent, false)
        return InterestSelectHolder(itemView)
    }

    /**
     * New configs are appended rather than swapped in, and a null list leaves the adapter
     * unchanged.
     */
    fun addConfigs(configs: List<Config>?) {
        configs?.let {
            this.configs.addAll(it)
            notifyDataSetChanged()
        }
    }

    fun selectByIds(ids: String?) {
        ids?.let {
            // Each id is trimmed, so "3, 7" matches configs whose id prints as "3" or "7"; ids
            // with no loaded config are ignored.
            val splitIds = it.split(",").map { id -> id.trim() }
            selectedConfigs.addAll(
                configs.filter { config -> splitIds.contains(config.id.toString()) }
            )
        }
    }

    inner class InterestSelectHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val textView: TextView = view.findViewById(R.id.text)

        fun bind(config: Config) {
            textView.isActivated = true
            textView.text = config.content
            textView.isActivated = selectedConfigs.contains(config)
            textView.setOnClickListener {

                if (selectedConfigs.contains(config)) {
                    selectedConfigs.remove(config)
                } else {
                    // At most 8 items can be chosen, so tapping a ninth unselected label does
                    // nothing, while tapping a selected one always deselects it.
                    if (selectedConfigs.size < 8) {
                        selectedConfigs.add(config)
                    }
                }
                notifyDataSetChanged()

            }
        }
    }

    override fun getItemCount() = configs.size
}
