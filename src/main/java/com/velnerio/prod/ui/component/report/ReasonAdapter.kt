/*
 * Shows a fixed list of report reasons as single-choice rows and keeps the chosen text in
 * selectedReason. The strings are resolved once, through App.getApp(), when the adapter is
 * created. A tap stores the row's text and rebinds every row, so the selected icon follows the
 * stored text.
 */
package com.velnerio.prod.ui.component.report

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hookup.apps.hook.R
import com.velnerio.prod.App

class ReasonAdapter : RecyclerView.Adapter<ReasonAdapter.ReasonHolder>() {

    /**
     * String ids are mapped to their text, so selection is tracked and compared by text, not by
     * index.
     */
    private val list =
        mutableListOf(
            R.string.report_reason_scammer,
            R.string.report_reason_fake,
            R.string.report_reason_abusive,
            R.string.report_reason_porn,
            R.string.report_reason_underage,
            R.string.report_reason_wrong_gender,
            R.string.report_reason_other,
        )
            .map { App.getApp().getString(it) }

    /**
     * Defaults to the first reason, so a report can be sent without tapping any row.
     */
    var selectedReason: String = list[0]

    override fun onBindViewHolder(holder: ReasonHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_reason, parent, false)
        return ReasonHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ReasonHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val text: TextView

        private val iconView: ImageView

        fun bind(item: String) {
            text.text = item
            // Compares by text, so two reasons with identical text would both show as selected.
            iconView.setImageResource(
                if (item == selectedReason) R.mipmap.ic_selected else R.mipmap.ic_unselected
            )
            itemView.setOnClickListener {
                selectedReason = item
                // Rebinds every row so that the row selected earlier switches back to the
                // unselected icon.
                notifyDataSetChanged()
            }
        }

        init {
            text = itemView.findViewById<TextView>(R.id.text)
            iconView = itemView.findViewById<ImageView>(R.id.icon)
        }
    }
}
