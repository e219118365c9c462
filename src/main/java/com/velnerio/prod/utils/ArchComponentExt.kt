/*
 * Observes LiveData for a lifecycle owner, passing only non-null values to the callback.
 */
package com.velnerio.prod.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

// 监听livedata 包装
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, action: (t: T) -> Unit) {
    liveData.observe(this, Observer { if (it != null) action(it) })
}
