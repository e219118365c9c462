/*
 * A bottom dialog shows a fixed, caller-supplied list of IPickerViewData items on a wheel. Tapping
 * Done hands the selected item to the callback and dismisses the dialog. No database is involved:
 * the adapter indexes straight into the list.
 */
package com.velnerio.prod.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.interfaces.IPickerViewData
import com.contrarywind.view.WheelView
import com.hookup.apps.hook.R

class SinglePickerDialog<T : IPickerViewData>(context: Context, private val items: List<T>, private val callback: (T) -> Unit) : BottomDialog(context) {
    private lateinit var wheel: WheelView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_option_picker)
        wheel = findViewById<WheelView>(R.id.wheel)
        wheel.setAdapter(object : WheelAdapter<T> {
            override fun getItemsCount(): Int {
                return items.size
            }

            override fun getItem(index: Int): T {
                return items[index]
            }

            override fun indexOf(o: T?): Int {
                return items.indexOf(o)
            }
        })
        findViewById<TextView>(R.id.btnDone).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The wheel's adapter is read back without its type argument.
                val item = wheel.adapter.getItem(wheel.currentItem)
                // The cast to T relies on the adapter being the one set above, so the item comes
                // from items.
                callback(item as T)
                dismiss()
            }

        })
    }
}
