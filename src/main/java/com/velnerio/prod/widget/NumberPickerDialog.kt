package com.velnerio.prod.widget

import android.app.Dialog
import android.os.Bundle

import com.velnerio.databinding.NumberPickDialogBinding

class NumberPickerDialog<T : IPickData> protected constructor() : Dialog(null) {
    private lateinit var binding: NumberPickDialogBinding

    /**
     * binding must be assigned before onCreate runs, because its root becomes the content view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
