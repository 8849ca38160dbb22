/*
 * One-shot suspend body for a fling. The owner computes a target from the velocity tracker and
 * offset, the target is stored as the animator's value, and the animator then runs with a step
 * object and a step block. The scroll callback arrives as the receiver through create and is read
 * back from stored.
 */
package unnamed

class FlingCoroutine(val state: FlingAnimator, val owner: FlingNode, val velocity: MotionTracker,
                     val offset: Long, val scope: TaskHandle, completion: Continuation?) : SuspendLambda(2, completion), BinaryFunction {
    /**
     * Holds the receiver given to create. invokeSuspend casts it to ScrollCallback, so it must be
     * set before the first run.
     */
    var stored: Any? = null
    var started = false

    override fun create(completion: Continuation?, receiver: Any?): Continuation {
        val coroutine = FlingCoroutine(state, owner, velocity, offset, scope, completion)
        coroutine.stored = receiver
        return coroutine
    }

    override fun invoke(scroll: Any?, completion: Any?): Any? {
        val callback = scroll as ScrollCallback
        return (create(completion as Continuation, callback) as FlingCoroutine).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (started) {
            ResultChecks.throwOnFailure(result)
            return UnitValue.INSTANCE
        }
        ResultChecks.throwOnFailure(result)
        val callback = stored as ScrollCallback
        val target = owner.computeTarget(velocity, offset)
        // The target must be assigned before run starts, so the step and block see it.
        state.value = target
        val step = FlingStep(owner, state, scope, callback)
        val stepBlock = FlingStepBlock(owner, state, velocity, 4)
        // started is set before run because run may suspend. On resumption only the failure check
        // and the unit return remain.
        started = true
        val outcome = state.run(step, stepBlock, this)
        if (outcome === CoroutineSignal.COROUTINE_SUSPENDED) {
            return CoroutineSignal.COROUTINE_SUSPENDED
        }
        return UnitValue.INSTANCE
    }
}
