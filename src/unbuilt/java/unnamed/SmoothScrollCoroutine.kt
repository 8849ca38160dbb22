/*
 * Animates a scroll along the delegate's orientation only. It takes the x (horizontal) or y
 * (other) component of offset and reverses it if needed. The animation runs in the animation
 * spec's context through a FlingAnimationCurve. The animated result, reversed again, is then
 * stored in animatedValue on that axis, with zero on the other axis.
 */
package unnamed

class SmoothScrollCoroutine(
    private val density: ScrollDelegate,
    private val animatedValue: AnimatedValue,
    private val offset: Long
) {
    suspend fun ScrollScope.smoothScroll() {
        val delegate = density
        val newScrollScope = FlingAnimationCurve(delegate, this)
        val spec = delegate.animationSpec

        val animatedVal = animatedValue
        val startValue = animatedVal.value
        val currentOrientation = delegate.orientation
        val orientation = ScrollOrientation.Horizontal
        val initialValue = delegate.reverseIfNeeded(
            if (currentOrientation == orientation) Velocity2D.getX(offset) else Velocity2D.getY(offset)
        )

        // The animation result is read as a Number, so any numeric type returned by the lambda is
        // accepted and turned into a Float.
        val result = Launcher.switchContext(spec.context, AnimateLambda(initialValue, spec, newScrollScope, null))
        val floatTreated = result as Number

        val reverseTreated = delegate.reverseIfNeeded(floatTreated.toFloat())
        if (delegate.orientation == orientation) {
            animatedVal.value =
                Velocity2D.pack(startValue, reverseTreated, 0f, 2)
            return
        } else {
            animatedVal.value =
                Velocity2D.pack(startValue, 0f, reverseTreated, 1)
            return
        }
    }
}
