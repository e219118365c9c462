package com.velnerio.prod.utils

import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import com.velnerio.prod.ui.base.CommonTipDialog
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.Executors

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.showKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

private val imageClient by lazy { OkHttpClient() }

// A few threads serve every image, so binding a long list does not start a thread per row.
private val imageFetcher by lazy { Executors.newFixedThreadPool(4) }

// Fetches the image off the main thread; a view that was rebound to another url meanwhile keeps its own.
fun ImageView.loadImage(url: String) {
    tag = url
    imageFetcher.execute {
        val bitmap = runCatching {
            imageClient.newCall(Request.Builder().url(url).get().build()).execute()
                .use { response -> response.body?.bytes()?.let { BitmapFactory.decodeByteArray(it, 0, it.size) } }
        }.getOrNull()
        if (bitmap != null) post { if (tag == url) setImageBitmap(bitmap) }
    }
}

@MainThread
inline fun <reified VM : ViewModel> Fragment.viewModels() =
    ViewModelLazy(VM::class, FragmentViewModelStore(this), FragmentViewModelFactoryPromise(this))

// A String or a string resource id in the event is shown once as a toast.
fun View.showToastEvent(owner: LifecycleOwner, event: LiveData<SingleEvent<Any>>, duration: Int) {
    event.observe(owner, ObserveEventObserver<Any>().apply {
        action = {
            when (val content = it.getContentIfNotHandled()) {
                is String -> Toast.makeText(context, content, duration).show()
                is Int -> Toast.makeText(context, content, duration).show()
            }
        }
    })
}

// The event's text is shown once in a tip dialog.
fun View.showDialogEvent(owner: LifecycleOwner, event: LiveData<SingleEvent<Any>>, duration: Int) {
    event.observe(owner, ObserveEventObserver<Any>().apply {
        action = action@{
            val content = it.getContentIfNotHandled() ?: return@action
            val dialog: Dialog = CommonTipDialog(context).apply {
                setContent(if (content is Int) context.getString(content) else content.toString())
            }
            dialog.show()
        }
    })
}
