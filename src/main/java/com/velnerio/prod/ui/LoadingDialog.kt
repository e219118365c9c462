package com.velnerio.prod.ui

import android.app.Dialog
import android.content.Context
import com.velnerio.databinding.DialogLoadingBinding

// The spinner that BaseActivity and BaseFragment show while a request runs.
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(DialogLoadingBinding.inflate(layoutInflater).root)
        setCancelable(false)
    }
}
