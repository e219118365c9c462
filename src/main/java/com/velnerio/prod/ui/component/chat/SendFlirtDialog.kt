/*
 * Shows preset flirt lines with an avatar in a dialog: tapping any of f1 to f8 hands that view's
 * text to call and closes the dialog, while f9 and ivClose only close it. The avatar uri can be
 * set before or after the dialog is created, since loadHeadImage stores it and onCreate loads a
 * stored one.
 */
package com.velnerio.prod.ui.component.chat

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hookup.apps.hook.R
import com.velnerio.prod.utils.loadImage

class SendFlirtDialog(context: Context, private val call: (text: String)->Unit, private val cancelCall:()->Unit): Dialog(context, R.style.dialog_flirt), View.OnClickListener {

    /**
     * Empty means no avatar was given yet, and onCreate then skips loading.
     */
    private var headUri = ""
    override fun onClick(v: View) {
        // Only f1 to f8 are registered with this listener, all TextViews, so the cast holds and
        // the tapped line's text is what gets sent.
        call((v as TextView).text.toString())
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_flirt)

        findViewById<TextView>(R.id.f1).setOnClickListener(this)
        findViewById<TextView>(R.id.f2).setOnClickListener(this)
        findViewById<TextView>(R.id.f3).setOnClickListener(this)
        findViewById<TextView>(R.id.f4).setOnClickListener(this)
        findViewById<TextView>(R.id.f5).setOnClickListener(this)
        findViewById<TextView>(R.id.f6).setOnClickListener(this)
        findViewById<TextView>(R.id.f7).setOnClickListener(this)
        findViewById<TextView>(R.id.f8).setOnClickListener(this)
        findViewById<TextView>(R.id.f9).setOnClickListener {
            dismiss()
        }


        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        // Covers loadHeadImage having been called before the content view existed.
        if(!TextUtils.isEmpty(headUri)) {
            findViewById<ImageView>(R.id.headImg)?.let { imageView ->
                imageView.loadImage(headUri)
            }
        }
    }

    fun loadHeadImage(uri: String) {
        headUri = uri
        // Before onCreate the view may not be found, hence the null-safe call; the stored headUri
        // covers that case.
        findViewById<ImageView>(R.id.headImg)?.let { imageView ->
            imageView.loadImage(uri)
        }
    }

}
