/*
 * Stand-in for the RongCloud IM kit (io.rong.imkit.widget.adapter.IViewProviderListener): clicks on
 * a row that a provider bound.
 */
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
    void onViewClick(int clickType, T data);

    boolean onViewLongClick(int clickType, T data);
}
