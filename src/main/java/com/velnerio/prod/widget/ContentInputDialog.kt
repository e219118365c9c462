/*
 * Text entry dialog that shows a title, a hint and a starting value. Done hands the current text
 * to the confirm callback and closes the dialog, while cancel only closes it. The keyboard is
 * raised when the dialog is shown and lowered when it is dismissed.
 */
package com.velnerio.prod.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.TextView
import com.hookup.apps.hook.R
import com.velnerio.prod.utils.hideKeyboard
import com.velnerio.prod.utils.showKeyboard

class ContentInputDialog(context: Context, private val title: String, private val hint: String?,
                         private val value: String?, private val inputType: Int = InputType.TYPE_CLASS_TEXT) : Dialog(context, R.style.content_input_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_content_input)
        findViewById<TextView>(R.id.done).setOnClickListener {
            // With no callback set, the text is dropped and the dialog still closes.
            confirmCallback?.invoke(findViewById<EditText>(com.velnerio.R.id.edit).text.toString())
            dismiss()
        }
        findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvTitle).text = title
        val editText = findViewById<EditText>(R.id.edit)
        editText.inputType = inputType
        editText.hint = hint
        editText.setText(value)
    }

    private var confirmCallback:((String) -> Unit)? = null

    /**
     * Returns the dialog itself so the call can be chained before show.
     */
    fun setConfirmCallback(call:(String) -> Unit) : ContentInputDialog{
        confirmCallback = call
        return this
    }

    override fun dismiss() {
        super.dismiss()
        findViewById<EditText>(com.velnerio.R.id.edit).hideKeyboard()
    }

    override fun show() {
        // super.show runs onCreate on the first show, so the edit field only exists after this
        // call.
        super.show()
        findViewById<EditText>(com.velnerio.R.id.edit).requestFocus()
        findViewById<EditText>(com.velnerio.R.id.edit).showKeyboard()
    }
}
