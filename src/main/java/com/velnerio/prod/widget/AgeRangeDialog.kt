/*
 * Shows a bottom dialog with two wheels for a minimum and a maximum age, both starting at 18, and
 * passes the chosen pair to the callback when done is tapped. Initial values must be set before
 * the dialog is first created, because onCreate reads them once to position the wheels. Any change
 * on either wheel re-checks the pair and moves the maximum wheel up when it falls below the
 * minimum.
 */
package com.velnerio.prod.widget

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.hookup.apps.hook.R

/**
 * 年龄范围选择 自定义弹框
 */
class AgeRangeDialog(context: Context, private val callback: (Int, Int) -> Unit) : BottomDialog(context), OnItemSelectedListener {

    private lateinit var wheel1: WheelView
    private lateinit var wheel2: WheelView

    private var minAge: Int? = null
    private var maxAge: Int? = null

    fun setInitialValues(minAge: Int?, maxAge: Int?) {
        this.minAge = minAge
        this.maxAge = maxAge
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_age_range)

        wheel1 = findViewById(R.id.wheel1)
        wheel2 = findViewById(R.id.wheel2)

        // Each count is the given maximum minus 18, so wheel1 holds 82 items (ages 18 to 99) and
        // wheel2 holds 83 (ages 18 to 100). This leaves wheel2 one index past wheel1's last item.
        wheel1.adapter = AgeAdapter(100)
        wheel2.adapter = AgeAdapter(101)

        minAge?.let {
            wheel1.currentItem = wheel1.adapter.indexOf(it)
        }

        maxAge?.let {
            wheel2.currentItem = wheel2.adapter.indexOf(it)
        }

        findViewById<TextView>(R.id.done).setOnClickListener {
            val first = wheel1.adapter.getItem(wheel1.currentItem) as Int
            val second = wheel2.adapter.getItem(wheel2.currentItem) as Int
            callback.invoke(first, second)
            dismiss()
        }

        wheel1.setOnItemSelectedListener(this)
        wheel2.setOnItemSelectedListener(this)
    }

    class AgeAdapter(private val maxAge: Int) : WheelAdapter<Any> {
        override fun getItemsCount(): Int {
            return maxAge - 18
        }

        override fun indexOf(age: Any?): Int {
            return (age as Int).age2Index()
        }

        override fun getItem(index: Int): Any {
            return index + 18
        }

        // Ages start at 18, so the wheel index is the age minus 18
        fun Int.age2Index(): Int {
            return this - 18
        }
    }

    override fun onItemSelected(index: Int) {
        val first = wheel1.adapter.getItem(wheel1.currentItem) as Int
        val second = wheel2.adapter.getItem(wheel2.currentItem) as Int
        if (second < first) {
            // Index plus one is one year older: a minimum of 30 (index 12) with a maximum of 25
            // sets the maximum to 31 (index 13).
            wheel2.currentItem = wheel1.currentItem + 1
        }
    }
}
