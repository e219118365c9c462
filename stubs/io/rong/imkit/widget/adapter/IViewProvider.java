/*
 * Stand-in for the RongCloud IM kit (io.rong.imkit.widget.adapter.IViewProvider): makes and binds
 * the rows of one kind of item.
 */
package io.rong.imkit.widget.adapter;

import android.view.ViewGroup;

import java.util.List;

public interface IViewProvider<T> {
    boolean isItemViewType(T item);

    ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void bindViewHolder(ViewHolder holder, T t, int position, List<T> list, IViewProviderListener<T> listener);
}
