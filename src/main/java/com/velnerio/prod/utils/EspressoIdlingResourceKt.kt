@file:JvmName("EspressoIdlingResourceKt")

package com.velnerio.prod.utils

inline fun <T> wrapEspressoIdlingResource(
    function: () -> T
): T {
    EspressoIdlingResource.increment() // Set app as busy.
    // finally decrements even if function throws, so a failure never leaves the app marked busy.
    return try {
        function()
    } finally {
        EspressoIdlingResource.decrement() // Set app as idle.
    }
}
