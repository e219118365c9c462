// Stand-in for CardStackView's Direction (com.yuyakaido.android.cardstackview.Direction): the four ways a card can
// leave the stack, and the lists of them a CardStackLayoutManager accepts.
package com.yuyakaido.android.cardstackview

enum class Direction {
    Left, Right, Top, Bottom;

    companion object {
        @JvmField
        val HORIZONTAL: List<Direction> = listOf(Left, Right)

        @JvmField
        val VERTICAL: List<Direction> = listOf(Top, Bottom)

        @JvmField
        val FREEDOM: List<Direction> = listOf(Left, Right, Top, Bottom)
    }
}
