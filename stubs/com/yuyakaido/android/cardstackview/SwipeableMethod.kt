// Stand-in for CardStackView's SwipeableMethod (com.yuyakaido.android.cardstackview.SwipeableMethod): whether the
// top card can be swiped by hand (Manual), by CardStackView.swipe() (Automatic), both, or not at all.
package com.yuyakaido.android.cardstackview

enum class SwipeableMethod {
    AutomaticAndManual, Automatic, Manual, None;

    internal fun canSwipeManually() = this == AutomaticAndManual || this == Manual

    internal fun canSwipeAutomatically() = this == AutomaticAndManual || this == Automatic
}
