package com.velnerio.prod.utils

import android.util.Patterns

object RegexUtils {
    // The user name is the account's email address.
    fun isValidUsername(userName: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(userName).matches()
}
