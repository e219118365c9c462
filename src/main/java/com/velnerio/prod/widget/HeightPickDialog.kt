package com.velnerio.prod.widget

import android.content.Context
import android.os.Bundle
import com.velnerio.databinding.DialogHeightPickerBinding

/**
 * Bottom sheet with two wheels for one height, feet 3 to 8 and inches 0 to 11. Done hands the
 * height shown to the callback and closes.
 */
class HeightPickDialog(
    context: Context,
    private val onHeightSelected: (feet: Int, inches: Int) -> Unit
) : BottomDialog(context) {

    private lateinit var binding: DialogHeightPickerBinding

    private var selectedHeight: List<Int>? = null

    /**
     * [feet, inches], e.g. [5, 10]. Read only in onCreate, so call this before the dialog is first
     * shown. Without it, or for a height the wheels lack, they open at 5′5″.
     */
    fun setSelectedHeight(height: List<Int>) {
        selectedHeight = height
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogHeightPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.wheel1.setLabel("′")
        binding.wheel2.setLabel("″")
        binding.wheel1.adapter = HeightRangePickerDialog.HeightAdapter(listOf(3, 4, 5, 6, 7, 8))
        binding.wheel2.adapter = HeightRangePickerDialog.HeightAdapter(listOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11))
        binding.wheel1.currentItem = binding.wheel1.adapter.indexOf(selectedHeight?.getOrNull(0)).takeIf { it >= 0 } ?: 2
        binding.wheel2.currentItem = binding.wheel2.adapter.indexOf(selectedHeight?.getOrNull(1)).takeIf { it >= 0 } ?: 5

        binding.done.setOnClickListener {
            val feet = binding.wheel1.adapter.getItem(binding.wheel1.currentItem) as Int
            val inches = binding.wheel2.adapter.getItem(binding.wheel2.currentItem) as Int
            onHeightSelected.invoke(feet, inches)
            dismiss()
        }
    }
}
