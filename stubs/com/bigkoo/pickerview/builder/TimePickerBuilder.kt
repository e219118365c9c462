// Stand-in for Android-PickerView's TimePickerBuilder (com.bigkoo.pickerview.builder.TimePickerBuilder): the
// options the app sets on a date picker (initial date, selectable range) and build().
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar

class TimePickerBuilder(private val context: Context, private val listener: OnTimeSelectListener) {
    private var date: Calendar? = null
    private var startDate: Calendar? = null
    private var endDate: Calendar? = null

    /** The date shown first (today if not set), moved into the range if outside it. */
    fun setDate(date: Calendar?): TimePickerBuilder {
        this.date = date
        return this
    }

    /** The first and last selectable days (1900-01-01 and 2100-12-31 if not set). */
    fun setRangDate(startDate: Calendar?, endDate: Calendar?): TimePickerBuilder {
        this.startDate = startDate
        this.endDate = endDate
        return this
    }

    fun build(): TimePickerView = TimePickerView(context, listener, date, startDate, endDate)
}
