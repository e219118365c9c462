package com.velnerio.prod.utils

import androidx.lifecycle.Observer

/**
 * An [Observer] for [SingleEvent]s that passes every non-null event to [action].
 */
class ObserveEventObserver<T> : Observer<SingleEvent<T>> {

  /**
   * Must be set before the first event arrives, or onChanged throws
   * UninitializedPropertyAccessException.
   */
  lateinit var action: (t: SingleEvent<T>) -> Unit


  override fun onChanged(event: SingleEvent<T>?) {
    if (event != null) action(event)
  }
}
