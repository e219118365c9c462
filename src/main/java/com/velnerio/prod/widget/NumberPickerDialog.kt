/*
 * A generic dialog whose content view comes from NumberPickDialogBinding, inflated with the
 * dialog's own layoutInflater.
 */
package com.velnerio.prod.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.velnerio.databinding.NumberPickDialogBinding

class NumberPickerDialog<T : IPickData>(context: Context) : Dialog(context) {
    /**
     * Assigned only in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: NumberPickDialogBinding

    /**
     * binding is inflated here, before its root becomes the content view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NumberPickDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
