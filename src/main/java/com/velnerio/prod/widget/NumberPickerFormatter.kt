package com.velnerio.prod.widget

import android.widget.NumberPicker

// Shows the label of the item at the picker's value index.
internal class NumberPickerFormatter : NumberPicker.Formatter {
    lateinit var items: List<IPickData>

    /**
     * items must be set before the first call, and the picker's value range must stay within its
     * indices.
     */
    override fun format(i: Int): String {
        return this.items[i].label
    }
}
