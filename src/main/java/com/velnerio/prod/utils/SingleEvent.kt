package com.velnerio.prod.utils

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
open class SingleEvent<out T>(private val content: T) {

    private var handled = false

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        // The first call returns the content and later calls return null, so the event is acted on
        // once.
        return if (handled) null
        else {
            handled = true
            content
        }
    }

}
