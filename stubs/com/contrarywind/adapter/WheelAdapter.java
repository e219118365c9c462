// Stand-in for Android-PickerView's WheelAdapter (com.contrarywind.adapter.WheelAdapter): the items a WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    /** The index of the item, or -1 if the adapter does not hold it. */
    int indexOf(T o);
}
