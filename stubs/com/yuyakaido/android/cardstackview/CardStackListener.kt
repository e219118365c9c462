// Stand-in for CardStackView's CardStackListener (com.yuyakaido.android.cardstackview.CardStackListener): what the
// CardStackLayoutManager reports about the top card, with the members the app's MatchFragment implements.
package com.yuyakaido.android.cardstackview

import android.view.View

interface CardStackListener {
    /**
     * The top card is being dragged (or animated) toward [direction]. [ratio] is how far it is, from 0 to 1, where 1
     * is the card's full width (or height); [dx] is its horizontal offset in px; [overlayRatio] is [ratio] passed
     * through the manager's overlay interpolator.
     */
    fun onCardDragging(direction: Direction, ratio: Float, dx: Int, overlayRatio: Float)

    /** The top card's offset from its resting place, in px, on every move of it (drag and animations). */
    fun onTopCardTransition(dx: Float, dy: Float)

    /** The top card has left the stack toward [direction]; the next card becomes the top one. */
    fun onCardSwiped(direction: Direction?)

    /** CardStackView.rewind() has brought the last swiped card back on top. */
    fun onCardRewound()

    /** A drag ended without a swipe, and the card is back in place. */
    fun onCardCanceled()

    /** The card at [position] has become the top card. */
    fun onCardAppeared(view: View?, position: Int)

    /** The top card at [position] is leaving the stack. */
    fun onCardDisappeared(view: View?, position: Int)
}
