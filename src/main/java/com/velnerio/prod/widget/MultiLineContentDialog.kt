/*
 * Shows a text input dialog with a title, hint and starting text, and returns the edited text
 * through a callback when Done is tapped. Constructor values are applied in onCreate; show focuses
 * the field and opens the keyboard, and dismiss hides it.
 */
package com.velnerio.prod.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.hookup.apps.hook.R
import com.velnerio.prod.utils.hideKeyboard
import com.velnerio.prod.utils.showKeyboard

class MultiLineContentDialog(
    context: Context,
    private val title: String?,
    private val hint: String?,
    private val value: String?,
    private val inputType: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
) : Dialog(context, R.style.content_input_dialog) {

    /**
     * Null until setOnContentConfirmed is called; Done then only closes.
     */
    private var onContentConfirmed: ((content: String) -> Unit)? = null

    fun setOnContentConfirmed(call: (content: String) -> Unit): MultiLineContentDialog {
        onContentConfirmed = call
        return this
    }

    override fun dismiss() {
        super.dismiss()
        findViewById<EditText>(com.velnerio.R.id.edit).hideKeyboard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_content_input_multiline)
        // Passes the current text as it stands, empty included, then closes.
        findViewById<View>(R.id.done).setOnClickListener {
            onContentConfirmed?.invoke(findViewById<EditText>(com.velnerio.R.id.edit).text.toString())
            dismiss()
        }

        // Closes without calling the callback.
        findViewById<TextView>(com.velnerio.R.id.btnConfirm).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<EditText>(R.id.edit).apply {
            // The this@ qualifier selects the constructor's inputType and hint rather than the
            // EditText's own properties inside apply.
            setInputType(this@MultiLineContentDialog.inputType)
            setHint(this@MultiLineContentDialog.hint)
            setText(value)
        }

    }

    override fun show() {
        super.show()
        findViewById<EditText>(com.velnerio.R.id.edit).requestFocus()
        findViewById<EditText>(com.velnerio.R.id.edit).showKeyboard()
    }
}
