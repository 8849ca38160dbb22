/*
 * Bridges nested scrolling to a ScrollDelegate: while active, postScroll feeds leftover scroll to
 * the delegate's state as a raw delta and reports what it used. delay passes leftover velocity to
 * the delegate's fling.
 */
package unnamed

class ClockSource(clock: ScrollDelegate, active: Boolean) : ScrollConnection {
    val clock: ScrollDelegate = clock

    var active: Boolean = active

    override fun postScroll(consumed: Long, source: Int, available: Long): Long {
        if (active) {
            // Nothing is consumed while the state is already scrolling.
            if (!clock.state.isScrollInProgress()) {
                return clock.toOffset(clock.reverse(clock.state.dispatchRawDelta(clock.reverse(clock.toDelta(available)))))
            }
        }
        return 0L
    }

    override suspend fun delay(consumed: Long, available: Long): Velocity {
        var remaining = 0L
        if (active) {
            if (!clock.isFlinging) {
                remaining = clock.fling(available).value
            }
            remaining = Velocity.subtract(available, remaining)
        }
        return Velocity(remaining)
    }
}
