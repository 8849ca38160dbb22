/*
 * Suspendable timers for pointer input, with two variants picked by the type byte. Type 0 waits
 * timeoutMillis and then, if the owner scope has an awaiter, resumes it with a
 * PointerEventTimeoutCancellationException failure. Type 1 repeats a cycle of waiting
 * timeoutMillis, then calling the c8 owner's a with the current time and its c. In both, label
 * holds the resume point for invokeSuspend.
 */
package unnamed

import ads_mobile_sdk.c8
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException

class PointerTimeoutCoroutine(
    val type: Byte,
    val timeoutMillis: Long,
    completion: Continuation?,
    val owner: Any?
) : SuspendLambda(2, completion), BinaryFunction {

    var label: Byte = 0

    /**
     * Passes owner and timeoutMillis on unchanged so the new copy starts at label 0; any type
     * other than 0 becomes 1.
     */
    override fun create(completion: Continuation, receiver: Any?): Continuation {
        return when(type) {
            0.toByte() -> PointerTimeoutCoroutine(0.toByte(), timeoutMillis, completion, owner)
            else -> PointerTimeoutCoroutine(1.toByte(), timeoutMillis, completion, owner)
        }
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return when(type) {
            0.toByte() -> {
                val result = (create(completion as Continuation, value) as PointerTimeoutCoroutine).invokeSuspend(UnitValue.INSTANCE)
                return result
            }
            else -> {
                PointerTimeoutCoroutine(1.toByte(), timeoutMillis, completion as Continuation, owner).invokeSuspend(UnitValue.INSTANCE)
                return CoroutineSingletons.COROUTINE_SUSPENDED
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        return when(type) {
            0.toByte() -> {
                val state = label
                if (state == 0.toByte()) {
                    ResultUtils.throwOnFailure(result)
                    label = 1
                    // The wait is split into timeoutMillis minus 8 and then 8 more milliseconds;
                    // for timeoutMillis 100 that is 92 then 8, still 100 in total.
                    if (Delays.delayMillis(timeoutMillis - 8L, this) === suspended) {
                        return suspended
                    }
                } else if (state == 1.toByte() || state == 2.toByte()) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // Label 2 means both waits are done, so only the awaiter step remains.
                if (state != 2.toByte()) {
                    label = 2
                    if (Delays.delayMillis(8L, this) === suspended) {
                        return suspended
                    }
                }
                val scope = owner as CoroutineScopeLike
                val awaiter = scope.awaiter
                // With no awaiter set, nothing is resumed and the run just ends with Unit.
                if (awaiter != null) {
                    val timedOutPtr = PointerEventTimeoutCancellationException(timeoutMillis)
                    awaiter.resumeWith(Failure(timedOutPtr))
                }
                return UnitValue.INSTANCE
            }
            else -> {
                val observer = owner as c8
                val state = label
                // Label 2 is a resume after observer.a, so this run calls observer.c before the
                // next wait; label 3 resumes after observer.c and goes straight to the wait.
                if (state == 2.toByte()) {
                    ResultUtils.throwOnFailure(result)
                    label = 3
                    if (observer.c(this) === suspended) {
                        return suspended
                    }
                } else if (state == 0.toByte() || state == 3.toByte()) {
                    ResultUtils.throwOnFailure(result)
                } else if (state != 1.toByte()) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (state != 1.toByte()) {
                    label = 1
                    if (Delays.delayFor(TimeSpans.ofLong(timeoutMillis, TimeSpanUnit.MILLISECONDS), this) === suspended) {
                        return suspended
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                }
                // The loop has no normal exit: it leaves only when a call suspends, and label is
                // set before each call so the resumed run enters at the matching branch above.
                do {
                    val currentTimeMillis = System.currentTimeMillis()
                    label = 2
                    val coroutineSingletons = observer.a(currentTimeMillis, this)
                    if (coroutineSingletons === suspended) break
                    label = 3
                    if (observer.c(this) === suspended) break
                    val interval = TimeSpans.ofLong(timeoutMillis, TimeSpanUnit.MILLISECONDS)
                    label = 1
                } while (Delays.delayFor(interval, this) !== suspended)
                return suspended
            }
        }
    }
}
