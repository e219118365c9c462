// Stand-in for Bloom's effector (me.samlss.bloom.effector.BloomEffector): how long the effect runs and where, inside
// the view, the particles start from.
package me.samlss.bloom.effector

class BloomEffector private constructor(
    val duration: Long,
    /** Start point inside the view, in px from its left/top edge; NaN for the view's centre. */
    val anchorX: Float,
    val anchorY: Float
) {
    class Builder {
        private var duration = 800L
        private var anchorX = Float.NaN
        private var anchorY = Float.NaN

        fun setDuration(duration: Long): Builder {
            this.duration = duration
            return this
        }

        fun setAnchor(x: Float, y: Float): Builder {
            anchorX = x
            anchorY = y
            return this
        }

        fun build(): BloomEffector = BloomEffector(duration, anchorX, anchorY)
    }
}
