/*
 * A bottom dialog lets the user choose one Config for an option id from a non-cyclic wheel. The
 * configs are read from the profile database once, when the dialog is built, and the wheel's
 * adapter serves them by index. Tapping Done passes the selected Config to the callback and closes
 * the dialog.
 */
package com.velnerio.prod.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import com.hookup.apps.hook.R
import com.velnerio.prod.data.db.ProfileConfigDB
import com.velnerio.prod.data.db.ProfileDao
import com.velnerio.prod.data.dto.Config

class SingleOptionPickDialog(optionId: Int, context: Context, call: (Config)->Unit) : BottomDialog(context), View.OnClickListener {
    private lateinit var btnDone: TextView
    private val callback = call
    private lateinit var picker: WheelView
    private val dao: ProfileDao = ProfileConfigDB.instance.getProfileDao()
    /**
     * The query runs during construction, on the thread that creates the dialog, and is never
     * repeated.
     */
    private val configs: List<Config> = dao.getConfigsByOptionId(optionId)

    override fun onClick(v: View?) {
        // With an empty list or an out-of-range index, getOrNull skips the callback, but the
        // dialog is still dismissed.
        configs.getOrNull(picker.currentItem)?.let {
            callback.invoke(it)
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_option_picker)
        btnDone = findViewById<TextView>(R.id.btnDone)
        btnDone.setOnClickListener(this)
        picker = findViewById<WheelView>(R.id.wheel)
        picker.setCyclic(false)
        picker.setAdapter(object : WheelAdapter<Config> {
            override fun getItemsCount(): Int {
                return configs.size
            }

            override fun getItem(index: Int): Config {
                return configs[index]
            }

            override fun indexOf(o: Config?): Int {
                return configs.indexOf(o)
            }
        })
    }
}
