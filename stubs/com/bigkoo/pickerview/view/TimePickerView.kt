// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view.TimePickerView): a bottom dialog with
// year, month and day wheels limited to the builder's range; "Confirm" hands the chosen day (at 00:00, local time)
// to the OnTimeSelectListener and closes, "Cancel" only closes.
package com.bigkoo.pickerview.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Unlike the library's TimePickerView, which extends BasePickerView and by default attaches its
 * layout to the activity's decor view instead of opening a window, this stub is an
 * android.app.Dialog, so show, dismiss and the window come from Dialog.
 */
class TimePickerView internal constructor(
    context: Context,
    private val listener: OnTimeSelectListener,
    date: Calendar?,
    startDate: Calendar?,
    endDate: Calendar?
) : Dialog(context) {

    private val start: Calendar = dayOf(startDate ?: GregorianCalendar(1900, Calendar.JANUARY, 1))
    private val end: Calendar = dayOf(endDate ?: GregorianCalendar(2100, Calendar.DECEMBER, 31))
    private val initial: Calendar = dayOf(date ?: Calendar.getInstance())

    private val yearWheel = WheelView(context)
    private val monthWheel = WheelView(context)
    private val dayWheel = WheelView(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val density = context.resources.displayMetrics.density
        val padding = (16 * density).toInt()

        val cancel = button("Cancel", padding)
        val confirm = button("Confirm", padding)
        val bar = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(cancel)
            addView(View(context), LinearLayout.LayoutParams(0, 1, 1f))
            addView(confirm)
        }
        val wheels = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            for (wheel in listOf(yearWheel, monthWheel, dayWheel)) {
                wheel.setCyclic(false)
                addView(wheel, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(wheels, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        })
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        val selected = if (initial.before(start)) start else if (initial.after(end)) end else initial
        yearWheel.adapter = RangeAdapter(start.get(Calendar.YEAR), end.get(Calendar.YEAR))
        yearWheel.currentItem = yearWheel.adapter.indexOf(selected.get(Calendar.YEAR))
        updateMonths(selected.get(Calendar.MONTH) + 1)
        updateDays(selected.get(Calendar.DAY_OF_MONTH))
        yearWheel.setOnItemSelectedListener { updateMonths(value(monthWheel)); updateDays(value(dayWheel)) }
        monthWheel.setOnItemSelectedListener { updateDays(value(dayWheel)) }

        cancel.setOnClickListener { dismiss() }
        confirm.setOnClickListener {
            listener.onTimeSelect(GregorianCalendar(value(yearWheel), value(monthWheel) - 1, value(dayWheel)).time, it)
            dismiss()
        }
    }

    private fun button(text: String, padding: Int) = TextView(context).apply {
        this.text = text
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        setPadding(padding, padding, padding, padding)
    }

    private fun value(wheel: WheelView): Int = wheel.adapter.getItem(wheel.currentItem) as Int

    /** Months (1 to 12) of the selected year that lie in the range; keeps [month] or the nearest. */
    private fun updateMonths(month: Int) {
        val year = value(yearWheel)
        val first = if (year == start.get(Calendar.YEAR)) start.get(Calendar.MONTH) + 1 else 1
        val last = if (year == end.get(Calendar.YEAR)) end.get(Calendar.MONTH) + 1 else 12
        monthWheel.adapter = RangeAdapter(first, last)
        monthWheel.currentItem = month.coerceIn(first, last) - first
    }

    /** Days of the selected month that lie in the range; keeps [day] or the nearest. */
    private fun updateDays(day: Int) {
        val year = value(yearWheel)
        val month = value(monthWheel)
        val inStartMonth = year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1
        val inEndMonth = year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1
        val first = if (inStartMonth) start.get(Calendar.DAY_OF_MONTH) else 1
        val monthLength = GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH)
        val last = if (inEndMonth) end.get(Calendar.DAY_OF_MONTH) else monthLength
        dayWheel.adapter = RangeAdapter(first, last)
        dayWheel.currentItem = day.coerceIn(first, last) - first
    }

    private class RangeAdapter(private val first: Int, private val last: Int) : WheelAdapter<Int> {
        override fun getItemsCount(): Int = last - first + 1

        override fun getItem(index: Int): Int = first + index

        override fun indexOf(o: Int?): Int = if (o != null && o in first..last) o - first else -1
    }

    private companion object {
        /** The calendar day of [calendar], at 00:00. */
        fun dayOf(calendar: Calendar): Calendar = GregorianCalendar(
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        )
    }
}
