// Stand-in for CardStackView's StackFrom (com.yuyakaido.android.cardstackview.StackFrom): on which side the cards
// behind the top one peek out. With None they sit straight behind it, only scaled.
package com.yuyakaido.android.cardstackview

enum class StackFrom {
    None, Top, Bottom
}
