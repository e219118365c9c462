/*
 * Renders recharge plans as selectable cards and tracks which index is chosen. setItems replaces
 * the list and redraws it. Each card's click calls back into the adapter's setSelectedPosition,
 * which redraws every row so that both the old and the new choice repaint. Callers read the result
 * through getSelectedPosition or getSelectedItem.
 */
package com.velnerio.prod.ui.component.bill

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hookup.apps.hook.R
import com.velnerio.prod.data.dto.RechargeItemBean
import com.velnerio.prod.utils.hide
import com.velnerio.prod.utils.show

class SubscribeAdapter : RecyclerView.Adapter<SubscribeAdapter.SubscribeHolder>() {

    private var items: List<RechargeItemBean> = emptyList()

    /**
     * Starts at 0, so the first plan is preselected. setItems neither resets nor clamps it, so
     * after a shorter list arrives it can point past the end.
     */
    private var selectedPosition = 0

    fun setItems(value: List<RechargeItemBean>) {
        items = value
        notifyDataSetChanged()
    }

    fun getSelectedPosition(): Int = selectedPosition

    /**
     * getOrNull returns null for an empty list or an out-of-range selection instead of throwing.
     */
    fun getSelectedItem(): RechargeItemBean? = items.getOrNull(selectedPosition)

    /**
     * The value is stored without a bounds check. A full notifyDataSetChanged is what clears the
     * highlight from the previously selected card, since only the new position is known here.
     */
    fun setSelectedPosition(value: Int) {
        selectedPosition = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscribeHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recharge, parent, false)
        return SubscribeHolder(view)
    }

    override fun onBindViewHolder(holder: SubscribeHolder, position: Int) {
        // The adapter position is passed along so bind can compare it with selectedPosition and
        // report it back on click.
        holder.bind(items[position], position)
    }

    inner class SubscribeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvTotalMonths: TextView = itemView.findViewById(R.id.tvTotalMonth)
        private val tvTotalPrice: TextView = itemView.findViewById(R.id.tvPriceTotal)
        private val tvPricePerMonth: TextView = itemView.findViewById(R.id.tvPricePerMonth)
        private val tvDiscount: TextView = itemView.findViewById(R.id.tvDiscountPercent)
        private val imgSelectItem: ImageView = itemView.findViewById(R.id.ivSelect)
        private val tvDesc: TextView = itemView.findViewById(R.id.tvDesc)
        private val ivBestSell: ImageView = itemView.findViewById(R.id.ivBestSell)

        /**
         * Taken from the item view so string resources can be formatted inside bind.
         */
        private val context: Context = itemView.context

        fun bind(vipSubscribeInfo: RechargeItemBean, position: Int) {
            // The text is assigned even when hidden; a null description clears any text left over
            // from a recycled row.
            if (vipSubscribeInfo.author_desc == null) {
                tvDesc.hide()
            } else tvDesc.show()
            tvDesc.text = vipSubscribeInfo.author_desc

            // Recycled views must have both states set explicitly, or a reused card would keep a
            // stale highlight.
            if (position == selectedPosition) {
                tvDiscount.setBackgroundResource(R.drawable.bg_discount_selected)
                itemView.setBackgroundResource(R.drawable.bg_subscribe_item_selected)
            } else {
                tvDiscount.setBackgroundResource(R.drawable.bg_discount_unselected)
                itemView.setBackgroundResource(R.drawable.bg_subscribe_item)
            }

            if (position == selectedPosition) {
                imgSelectItem.setImageResource(R.mipmap.ic_selected_recharge)
            } else {
                imgSelectItem.setImageResource(R.mipmap.ic_unselected_recharge)
            }

            tvTotalMonths.text = vipSubscribeInfo.name
            // Prices are inserted into the formatted strings as their toString text, with no
            // rounding here.
            tvTotalPrice.text = context.getString(R.string.price_n, vipSubscribeInfo.price.toString())
            tvPricePerMonth.text = context.getString(R.string.price_n_per_month, vipSubscribeInfo.price_m.toString())

            // discount is the paid fraction of the price; show the saved part as a percentage
            val discountValue = ((1 - (vipSubscribeInfo.discount ?: 1.0)) * 100).toInt()
            // Worked example: a discount of 0.75 gives (1 - 0.75) * 100 = 25, shown as a 25%
            // saving. A null discount counts as 1.0, no saving. A value of 1.0 or more gives
            // zero or less, so the badge is hidden.
            if (discountValue > 0) {
                tvDiscount.text = context.getString(R.string.save_percent, discountValue)
                tvDiscount.show()
            } else {
                tvDiscount.hide()
            }

            // A null month counts as 0, so the per-month price shows only for plans longer than
            // one month.
            if ((vipSubscribeInfo.month ?: 0) > 1) {
                tvPricePerMonth.show()
            } else {
                tvPricePerMonth.hide()
            }

            // the first plan is marked as the best seller
            if (position == 0) {
                ivBestSell.show()
            } else {
                ivBestSell.hide()
            }

            // The listener captures the position from this bind. Every selection change rebinds
            // all rows, so each listener is refreshed.
            itemView.setOnClickListener {
                setSelectedPosition(position)
            }
        }
    }
}
