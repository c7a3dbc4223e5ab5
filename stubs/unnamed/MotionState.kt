// Stands in for a Compose graphics-layer scope: velocity packs the layer size (width in the high 32 bits).
package unnamed

interface MotionState {
    val velocity: Long
    fun setVelocity(translationX: Float)
    fun setAmount(alpha: Float)
}
