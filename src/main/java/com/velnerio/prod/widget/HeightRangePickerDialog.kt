/*
 * Shows a bottom sheet with four wheels that pick a minimum and a maximum height in feet and
 * inches, and passes the four chosen numbers to the callback when Done is tapped. Starting values
 * come from setMinHeight and setMaxHeight, which are read only in onCreate to position the wheels,
 * so they must be set before the dialog is first shown. Every wheel reports to onItemSelected,
 * which moves the maximum up whenever it falls below the minimum.
 */
package com.velnerio.prod.widget

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.hookup.apps.hook.R

class HeightRangePickerDialog(
    context: Context,
    private val onHeightSelected: (minFeet: Int, minInches: Int, maxFeet: Int, maxInches: Int) -> Unit
) : BottomDialog(context), OnItemSelectedListener {

    private lateinit var minFeetWheel: WheelView
    private lateinit var minInchWheel: WheelView
    private lateinit var maxFeetWheel: WheelView
    private lateinit var maxInchWheel: WheelView

    /**
     * Preset heights; while null, onCreate falls back to a 5′5″ minimum and a 5′6″ maximum.
     */
    private var minFeet:Int? = null
    private var minInches: Int? = null
    private var maxFeet:Int? = null
    private var maxInches: Int? = null

    /**
     * Reads all four wheels rather than the index passed in, and compares both heights in total
     * inches. Example: min 6′3″ (75) against max 5′8″ (68) moves max to 6′4″, while min 5′11″
     * moves max to 5′11″ because 11 is the last inch item and cannot be stepped past.
     */
    override fun onItemSelected(index: Int) {
        val minFeetCurrent = minFeetWheel.adapter.getItem(minFeetWheel.currentItem) as Int
        val minInchCurrent = minInchWheel.adapter.getItem(minInchWheel.currentItem) as Int

        val maxFeetCurrent = maxFeetWheel.adapter.getItem(maxFeetWheel.currentItem) as Int
        val maxInchCurrent = maxInchWheel.adapter.getItem(maxInchWheel.currentItem) as Int

        try {
            // Compare both heights in total inches
            if (
                minFeetCurrent * 12 + minInchCurrent >
                maxFeetCurrent * 12 + maxInchCurrent
            ) {
                // Copying the index gives the same feet value because both feet wheels use the
                // same list.
                maxFeetWheel.currentItem = minFeetWheel.currentItem
                maxInchWheel.currentItem =
                    if (minInchWheel.currentItem == minInchWheel.adapter.itemsCount - 1) {
                        minInchWheel.currentItem
                    } else {
                        minInchWheel.currentItem + 1
                    }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    fun setMaxHeight(feet: Int, inches: Int) {
        maxFeet = feet
        maxInches = inches
    }

    fun setMinHeight(feet: Int, inches: Int) {
        minFeet = feet
        minInches = inches
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_height_range)

        minFeetWheel = findViewById(R.id.wheel1)
        minInchWheel = findViewById(R.id.wheel2)
        maxFeetWheel = findViewById(R.id.wheel3)
        maxInchWheel = findViewById(R.id.wheel4)


        minFeetWheel.setLabel("′")
        maxFeetWheel.setLabel("′")
        minInchWheel.setLabel("″")
        maxInchWheel.setLabel("″")

        minFeetWheel.adapter = HeightAdapter(listOf(3, 4, 5, 6, 7, 8))
        maxFeetWheel.adapter = HeightAdapter(listOf(3, 4, 5, 6, 7, 8))

        minInchWheel.adapter = HeightAdapter(listOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11))
        maxInchWheel.adapter = HeightAdapter(listOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11))

        // indexOf returns -1 for null or an unlisted value, so takeIf falls back to index 2 (5
        // feet) here and to inch indexes 5 and 6 (5 and 6 inches) below.
        minFeetWheel.currentItem = minFeetWheel.adapter?.indexOf(minFeet)?.takeIf { it >= 0 } ?: 2
        maxFeetWheel.currentItem = maxFeetWheel.adapter?.indexOf(maxFeet)?.takeIf { it >= 0 } ?: 2

        minInchWheel.currentItem = minInchWheel.adapter?.indexOf(minInches)?.takeIf { it >= 0 } ?: 5
        maxInchWheel.currentItem = maxInchWheel.adapter?.indexOf(maxInches)?.takeIf { it >= 0 } ?: 6

        minFeetWheel.setOnItemSelectedListener(this)
        minInchWheel.setOnItemSelectedListener(this)

        maxFeetWheel.setOnItemSelectedListener(this)
        maxInchWheel.setOnItemSelectedListener(this)

        findViewById<TextView>(R.id.done).setOnClickListener {
            // Reads the wheels at tap time, so the result reflects any change onItemSelected made
            // to the maximum.
            val minFeetCurrent = minFeetWheel.adapter.getItem(minFeetWheel.currentItem) as Int
            val minInchCurrent = minInchWheel.adapter.getItem(minInchWheel.currentItem) as Int
            val maxFeetCurrent = maxFeetWheel.adapter.getItem(maxFeetWheel.currentItem) as Int
            val maxInchCurrent = maxInchWheel.adapter.getItem(maxInchWheel.currentItem) as Int
            onHeightSelected.invoke(minFeetCurrent, minInchCurrent, maxFeetCurrent, maxInchCurrent)
            dismiss()
        }
    }

    /**
     * Backs each wheel with a fixed Int list; indexOf returns -1 for null or any value not in the
     * list.
     */
    class HeightAdapter(private val items: List<Int>) : WheelAdapter<Int> {

        override fun getItemsCount(): Int {
            return items.size
        }

        override fun getItem(index: Int): Int {
            return items[index]
        }

        override fun indexOf(o: Int?): Int {
            return items.indexOf(o)
        }
    }

}
