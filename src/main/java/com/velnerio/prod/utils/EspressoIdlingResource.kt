/*
 * Holds one app-wide counting idling resource for Espresso; an extra decrement while already idle
 * is ignored rather than throwing.
 */
package com.velnerio.prod.utils

import kotlin.jvm.JvmField

object EspressoIdlingResource {
    private const val RESOURCE = "GLOBAL"

    @JvmField
    val idlingResource = SimpleCountingIdlingResource(RESOURCE)

    fun decrement() {
        if (!idlingResource.isIdleNow) {
            idlingResource.decrement()
        }
    }

    fun increment() {
        idlingResource.increment()
    }
}
