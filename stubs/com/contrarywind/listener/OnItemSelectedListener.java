// Stand-in for Android-PickerView's OnItemSelectedListener (com.contrarywind.listener.OnItemSelectedListener):
// called when a WheelView settles on an item after the user scrolled it.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
