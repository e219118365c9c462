/*
 * RecyclerView adapter for the sort type list. setItems replaces the whole list and redraws every
 * row. Each row shows the item's name, a VIP icon when needVip is set, and a check mark when its
 * id equals selectedId. The adapter takes no action on clicks; each row passes its SortTypeBean to
 * the call function given at construction.
 */
package com.velnerio.prod.ui.component.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hookup.apps.hook.R
import com.velnerio.prod.data.dto.SortTypeBean
import com.velnerio.prod.utils.hide
import com.velnerio.prod.utils.show

internal class SortTypeAdapter(private  val call:(SortTypeBean)->Unit) : RecyclerView.Adapter<SortTypeAdapter.SortTypeHolder>() {
    private val items = arrayListOf<SortTypeBean>()


    override fun getItemCount() = items.size
    /**
     * Compared with each item's id only while a row binds, so a change after rows are shown needs
     * a rebind to appear.
     */
    var selectedId:Int = 0

    override fun onBindViewHolder(holder: SortTypeHolder, position: Int) {
        holder.bind(items[position],call)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SortTypeHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_sort_type, viewGroup, false)
        return SortTypeHolder(view)
    }
    /**
     * Copies the elements into the adapter's own list, so later changes to the passed list do not
     * affect the rows.
     */
    fun setItems(list:List<SortTypeBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Declared inner so that bind can read the adapter's selectedId.
     */
    inner class SortTypeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder and reused on every bind.
         */
        private val nameView = itemView.findViewById<TextView>(R.id.tvName)
        private val vipIcon = itemView.findViewById<ImageView>(R.id.imageVip)
        private val checkIcon = itemView.findViewById<ImageView>(R.id.ivCheck)

        fun bind(sortTypeBean: SortTypeBean, call: (SortTypeBean) -> Unit) {
            nameView.text = sortTypeBean.content
            checkIcon.setImageResource(if(sortTypeBean.id==selectedId)R.mipmap.ic_selected else R.mipmap.ic_unselected)
            // Both branches set visibility because a recycled holder keeps the previous item's
            // state.
            if(sortTypeBean.needVip) vipIcon.show() else vipIcon.hide()
            // The listener is replaced on each bind, so a recycled row reports the item it now
            // shows.
            itemView.setOnClickListener{
                call(sortTypeBean)
            }
        }
    }
}
