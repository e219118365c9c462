/*
 * Extends the IM kit's private-conversation row provider. After the base class fills a row, it
 * overwrites the row's background with the color_window resource.
 */
package com.velnerio.prod;

import com.hookup.apps.hook.R;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;

import java.util.List;

public class MyPrivateConversationProvider extends PrivateConversationProvider {
    @Override
    public void bindViewHolder(ViewHolder holder, BaseUiConversation uiConversation, int position, List<BaseUiConversation> list, IViewProviderListener<BaseUiConversation> listener) {
        super.bindViewHolder(holder, uiConversation, position, list, listener);

        // The color is set on every bind, for pinned (isTop) and unpinned rows alike, so a
        // recycled row never keeps a background from an earlier bind.
        if (uiConversation.mCore.isTop()) {
            holder.getConvertView().setBackgroundColor(holder.getContext().getResources().getColor(R.color.color_window));
        } else {
            holder.getConvertView().setBackgroundColor(holder.getContext().getResources().getColor(R.color.color_window));
        }
    }
}
