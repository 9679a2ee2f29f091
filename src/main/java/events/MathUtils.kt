package events

/**
 * Float interpolation used by the crop animations (AnimatorUpdateDispatcher case 1).
 */
object MathUtils {
    /**
     * Moves [current] by [fraction] of the gap between [target] and [from]. With [current] equal to
     * [from] this is the usual lerp: (10, 0, 0.5, 0) gives 5, and a fraction of 1 lands on [target].
     */
    @JvmStatic
    fun lerp(target: Float, from: Float, fraction: Float, current: Float): Float =
        (target - from) * fraction + current
}
