package com.velnerio.prod.ui.component.profile

import android.view.View

/**
 * 添加没有数据的item
 */
class EmptyViewHolder(itemView: View) : ProfileItemHolder(itemView) {
}
