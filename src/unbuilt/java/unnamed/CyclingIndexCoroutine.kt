/*
 * Suspend lambda that, while enabled, waits intervalMillis, moves rotator's index forward by one
 * modulo items.size, and repeats until cancelled. label records where to resume: 0 is the first
 * entry and 1 means after a delay. create copies the configuration into a new instance for each
 * launch.
 */
package unnamed

class CyclingIndexCoroutine(
    val enabled: Boolean,
    intervalMillis: Long,
    val items: List<*>,
    val rotator: CursorHolder,
    completion: Continuation?
) : SuspendLambda(2, completion), Function2 {

    /**
     * 0 before the first run and 1 while waiting in delay. Branch 2 and any other value raise an
     * illegal state error.
     */
    var label: Byte = 0

    val intervalMillis: Long = intervalMillis

    override fun create(completion: Continuation, value: Any?): Continuation {
        return CyclingIndexCoroutine(
            this.enabled,
            this.intervalMillis,
            this.items,
            this.rotator,
            completion
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        return (this.create(p2 as Continuation, scope) as CyclingIndexCoroutine).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        when (label.toInt()) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                // When disabled it returns at once and leaves the index unchanged.
                if (!enabled) {
                    return UnitValue.INSTANCE
                }
                // Set before delay so that when delay resumes this instance, invokeSuspend takes
                // branch 1 and continues the loop.
                label = 1
                if (Launcher.delay(intervalMillis, this) == suspended) {
                    return suspended
                }
            }

            // Resumed after a delay, so it falls through to advance the index.
            1 -> ResultUtils.throwOnFailure(result)

            2 -> {
                ResultUtils.throwOnFailure(result)
                ErrorUtils.throwIllegalState("SharedFlow never completes, this call should never return.")
                return null
            }

            else -> {
                ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        // Example: with 3 items and index 2, the next index is (2+1)%3 = 0. An empty items list
        // makes % throw ArithmeticException.
        var delayResult: Any?
        do {
            // Advance to the next item, wrapping around at the end
            rotator.setIndex((rotator.getIndex() + 1) % items.size)

            if (!enabled) {
                return UnitValue.INSTANCE
            }

            label = 1
            // If delay returns without suspending, the loop advances again at once. Otherwise it
            // returns suspended and resumes through label 1.
            delayResult = Launcher.delay(intervalMillis, this)
        } while (delayResult != suspended)
        return suspended
    }
}
