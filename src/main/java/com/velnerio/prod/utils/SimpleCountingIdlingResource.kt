/*
 * Counts in-flight work for Espresso. The app counts as idle while the counter is zero, and the
 * registered callback is told when a decrement brings it back to zero.
 */
package com.velnerio.prod.utils

import androidx.test.espresso.IdlingResource
import java.util.concurrent.atomic.AtomicInteger

class SimpleCountingIdlingResource(private val resourceName: String) : IdlingResource {
    private val counter = AtomicInteger(0)

    /**
     * Volatile so a callback set at registration is seen by a thread that later calls decrement.
     */
    @Volatile
    private var resourceCallback: IdlingResource.ResourceCallback? = null

    override fun getName(): String {
        return resourceName
    }

    override fun isIdleNow(): Boolean {
        return counter.get() == 0
    }

    override fun registerIdleTransitionCallback(resourceCallback: IdlingResource.ResourceCallback) {
        this.resourceCallback = resourceCallback
    }

    fun increment() {
        counter.getAndIncrement()
    }

    fun decrement() {
        val counterVal = counter.decrementAndGet()
        if (counterVal == 0) {
            // we've gone from non-zero to zero. That means we're idle now! Tell espresso.
            resourceCallback?.onTransitionToIdle()
        }
        // An unmatched decrement, for example 0 to -1, throws here, and no idle callback is sent
        // for it.
        if (counterVal < 0) {
            throw IllegalStateException("Counter has been corrupted!")
        }
    }
}
