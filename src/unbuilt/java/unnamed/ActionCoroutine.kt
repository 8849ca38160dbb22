/*
 * Wraps a target object in a one-shot suspend lambda, and the kind byte picks which suspending
 * call runs on that target. The calls are: running an error report or a function through the
 * executor taken from the coroutine context, flagging a state owner and parking until it is
 * resumed, a loader call, a pending-work run, or a block run in another context. invoke builds a
 * fresh instance bound to the caller's continuation and drives it with the unit value.
 * invokeSuspend then runs in two phases keyed by started: the first makes the call, and a
 * resumption rethrows any failure and hands back the delivered result.
 */
package unnamed

class ActionCoroutine(val target: Any, completion: Continuation?, val kind: Byte) : SuspendLambda(1, completion), UnaryFunction {
    /**
     * False on the first invokeSuspend and set just before the suspending call, so a resumption
     * takes the other branch and returns the delivered result instead of repeating the call.
     */
    var started = false

    override fun invoke(o: Any?): Any? {
        // Each call builds a new instance rather than reusing this one, so started begins false.
        // Any kind outside 0 to 4 falls into the last branch and casts the target for that branch.
        val result = when (kind.toInt()) {
            0 -> ActionCoroutine(target as ErrorReport, o as Continuation, 0).invokeSuspend(UnitValue.INSTANCE)
            1 -> ActionCoroutine(target as UnaryFunction, o as Continuation, 1).invokeSuspend(UnitValue.INSTANCE)
            2 -> ActionCoroutine(target as StateOwner, o as Continuation, 2).invokeSuspend(UnitValue.INSTANCE)
            3 -> ActionCoroutine(target as ads_mobile_sdk.d4, o as Continuation, 3).invokeSuspend(UnitValue.INSTANCE)
            4 -> ActionCoroutine(target as PendingWork, o as Continuation, 4).invokeSuspend(UnitValue.INSTANCE)
            else -> ActionCoroutine(target as ads_mobile_sdk.j10, o as Continuation, 5).invokeSuspend(UnitValue.INSTANCE)
        }
        return result
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    return result
                }
                ResultChecks.throwOnFailure(result)
                val error = target as ErrorReport
                // started must be set before execute, because execute may suspend, and the
                // resumption re-enters this method and must not run execute twice.
                started = true
                return TypeUtilsKt.fromContext(context).execute(error, this)
            }
            1 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    return result
                }
                ResultChecks.throwOnFailure(result)
                val function = target as UnaryFunction
                started = true
                return TypeUtilsKt.fromContext(context).execute(function, this)
            }
            2 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val owner = target as StateOwner
                    started = true
                    // The waiter wraps the intercepted continuation, so resuming it resumes this
                    // coroutine.
                    val waiter = CancellableWaiter(1, ResultChecks.intercepted(this))
                    waiter.initCancellability()
                    val holder = owner.holder
                    (holder.flow as MutableValueFlow).setValue(true)
                    // The waiter is stored on the owner only after the flow is set to true. The
                    // coroutine then stays suspended until code holding the owner resumes that
                    // stored waiter, and unit is returned rather than the resumed value.
                    owner.pendingContinuation = waiter
                    // If getResult already holds a value, the waiter completed without suspending
                    // and unit is returned at once.
                    if (waiter.getResult() === CoroutineSignal.COROUTINE_SUSPENDED) return CoroutineSignal.COROUTINE_SUSPENDED
                }
                return UnitValue.INSTANCE
            }
            3 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    return result
                }
                ResultChecks.throwOnFailure(result)
                val loader = (target as ads_mobile_sdk.d4).l
                started = true
                return loader.C(this)
            }
            4 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    return result
                }
                ResultChecks.throwOnFailure(result)
                val runner: SuspendRunnable = target as PendingWork
                started = true
                return runner.runSuspending(this)
            }
            else -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    return result
                }
                ResultChecks.throwOnFailure(result)
                val request = target as ads_mobile_sdk.j10
                started = true
                return CoroutineHelpers.runIn(
                    request.c,
                    EventBlock(request, true, null, null),
                    this
                )
            }
        }
    }
}
