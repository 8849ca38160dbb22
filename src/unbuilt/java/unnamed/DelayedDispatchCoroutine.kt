/*
 * Suspend lambda with four bodies chosen by jobToken, each acting once on the session's
 * recordHandle with delayToken. Token 0 dispatches for a timestamp and returns the result, token 1
 * runs a SessionEvent at UserInput priority, and tokens 2 and 3 fling with true and false. create
 * and invoke build a new instance per call, and awaitStarted stops each body from repeating its
 * call when resumed.
 */
package unnamed

/**
 * A var because for jobToken 0 it is set after construction from the TimestampWrapper argument.
 */
class DelayedDispatchCoroutine(
    val session: SessionOwner,
    var delayToken: Long,
    completion: Continuation?,
    val jobToken: Byte
) :
    SuspendLambda(2, completion), Function2 {

    /**
     * Becomes true once the body's call is made, so a resume returns instead of calling again.
     */
    var awaitStarted: Boolean = false

    /**
     * Builds jobToken 0 instances and leaves delayToken at 0 until the caller sets it.
     */
    constructor(session: SessionOwner, completion: Continuation?) : this(
        session = session,
        delayToken = 0L,
        completion = completion,
        jobToken = 0
    )

    override fun create(completion: Continuation, value: Any?): Continuation {
        // For token 0, value must be a TimestampWrapper and its value becomes delayToken. The
        // other tokens ignore value and copy this instance's delayToken.
        when (jobToken.toInt()) {
            0 -> {
                val token = DelayedDispatchCoroutine(this.session, completion)
                token.delayToken = (value as TimestampWrapper).value
                return token
            }

            1 -> return DelayedDispatchCoroutine(this.session, this.delayToken, completion, 1)

            2 -> return DelayedDispatchCoroutine(this.session, this.delayToken, completion, 2)

            else -> return DelayedDispatchCoroutine(this.session, this.delayToken, completion, 3)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Tokens 1 to 3 take a CoroutineScope first, which is only cast. Token 0 takes the
        // timestamp first.
        if (this.jobToken.toInt() != 0) {
            val scope = p1 as CoroutineScope
            return (this.create(p2 as Continuation, scope) as DelayedDispatchCoroutine).invokeSuspend(UnitValue.INSTANCE)
        } else {
            val delayTime: Long = (p1 as TimestampWrapper).value
            val coroutine = DelayedDispatchCoroutine(this.session, p2 as Continuation)
            coroutine.delayToken = delayTime
            return coroutine.invokeSuspend(UnitValue.INSTANCE)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        when (this.jobToken.toInt()) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                if (awaitStarted) {
                    // Resumed after dispatch suspended, so result holds dispatch's outcome and
                    // becomes this lambda's value.
                    return result
                }
                awaitStarted = true
                // Returns whatever dispatch returns, including the suspended marker, so the caller
                // either gets the value now or waits to be resumed.
                return RecordActions.dispatch(this.session.recordHandle, this.delayToken, this)
            }

            1 -> {
                ResultUtils.throwOnFailure(result)
                if (!awaitStarted) {
                    val recordHandle = this.session.recordHandle
                    val sessionEvent = SessionEvent(this.delayToken, null)
                    awaitStarted = true
                    if (recordHandle.runWithPriority(UserInputType.UserInput, sessionEvent, this) == suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }

            2 -> {
                ResultUtils.throwOnFailure(result)
                if (!awaitStarted) {
                    val recordHandle = this.session.recordHandle
                    awaitStarted = true
                    // The true flag is all that separates token 2 from token 3.
                    if (recordHandle.fling(this.delayToken, true, this) == suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }

            else -> {
                ResultUtils.throwOnFailure(result)
                if (!awaitStarted) {
                    val recordHandle = this.session.recordHandle
                    awaitStarted = true
                    // Same as token 2 but passes false.
                    if (recordHandle.fling(this.delayToken, false, this) == suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
        }
    }
}
