/*
 * Shows each Config as a row with its content and a checked or unchecked icon, keeping the chosen
 * config ids in selectedIds; tapping a row toggles its id and redraws only that row.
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

class MultiSelectAdapter(private val mData : List<Config>): RecyclerView.Adapter<MultiSelectAdapter.MultiHolder>() {
  /**
   * Assigning a new list redraws every row, but taps change this list in place, which skips the
   * setter, so bind refreshes the tapped row itself.
   */
  var selectedIds = mutableListOf<Int>()
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  override fun onBindViewHolder(holder: MultiHolder, position: Int) {
    val item = mData[position]
    holder.bind(item, position)
  }

  override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiHolder  = MultiHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_config_select, viewGroup,false))

  override fun getItemCount() = mData.size


  inner class MultiHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    private val textView: TextView = itemView.findViewById(R.id.text)
    private val checkIcon: ImageView = itemView.findViewById(R.id.icon)
    fun bind( config : Config, position: Int) {
      itemView.setOnClickListener {
        // With selectedIds [3, 7], tapping config 3 leaves [7]; tapping it again gives [7, 3]. The
        // contains check keeps an id from being added twice.
        if (selectedIds.contains(config.id)) selectedIds.remove(config.id) else selectedIds.add(config.id)
        notifyItemChanged(position)
      }
      textView.text = config.content
      checkIcon.setImageResource(if (selectedIds.contains(config.id)) R.mipmap.ic_checked else R.mipmap.ic_unchecked)
    }
  }

}
