// Stand-in for com.google.firebase.ktx.Firebase (firebase-common-ktx, not served here): the receiver of the
// Firebase Kotlin extensions the app uses.
package com.google.firebase.ktx

object Firebase
