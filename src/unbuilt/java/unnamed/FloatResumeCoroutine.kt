/*
 * Hand-written state machines for two suspending lambdas, with mode selecting which body runs.
 * Mode 0 runs AnimatedValue.measureRange once with the delegate's target, the stored float and the
 * contract, then finishes. Mode 1 reads a float from its context once, then waits for one frame
 * per iteration while its scope stays active, each time handing a ResultBlock built from the Scope
 * and that float to the frame clock. Before each possible suspension the working values are saved
 * into fields, so that invokeSuspend, re-entered with the resumption result, takes the resumed
 * branch and continues from them.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class FloatResumeCoroutine private constructor(
    val mode: Int,
    val param: Any,
    continuation: Continuation<Unit>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * False on first entry; set just before a call that may suspend, so later invokeSuspend calls
     * take the resumption path.
     */
    var resumed: Boolean = false
    /**
     * Holds the Delegate in mode 0 and the CoroutineScope in mode 1.
     */
    var subject: Any? = null
    var value: Float = 0f

    constructor(delegate: Delegate, value: Float, contract: StartupContract, continuation: Continuation<Unit>?) : this(0, contract, continuation) {
        this.subject = delegate
        this.value = value
    }
    constructor(scope: Scope, continuation: Continuation<Unit>?) : this(1, scope, continuation)

    /**
     * Each start builds a fresh instance, so the saved state of one run never leaks into another;
     * in mode 1 the argument becomes the CoroutineScope in subject.
     */
    override fun create(completion: Continuation<*>?, argument: Any?): Continuation<*> = when (mode) {
        0 -> FloatResumeCoroutine(subject as Delegate, value, param as StartupContract, completion as Continuation<Unit>?)
        else -> FloatResumeCoroutine(param as Scope, completion as Continuation<Unit>?).also { it.subject = argument }
    }
    override fun invoke(p0: Any?, p1: Any?): Any? = when (mode) {
        0 -> (create(p1 as Continuation<*>?, p0 as CoroutineScope?) as FloatResumeCoroutine).invokeSuspend(Unit)
        else -> (create(p1 as Continuation<*>?, p0 as CoroutineScope?) as FloatResumeCoroutine).invokeSuspend(Unit)
    }
    override fun invokeSuspend(result: Any?): Any? {
        return when (mode) {
            0 -> {
                if (resumed) {
                    if (resumed) {
                        result.throwOnFailure()
                    } else {
                        Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    result.throwOnFailure()
                    val animated = (subject as Delegate).target as AnimatedValue
                    val contract = param as StartupContract
                    resumed = true
                    if (AnimatedValue.measureRange(animated, value, contract, null, this, 12) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            else -> {
                val scope: CoroutineScope
                val scale: Float
                if (resumed) {
                    if (!resumed) {
                        Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Resumption after a frame: the scope and float saved before suspending are
                    // restored and the loop continues.
                    scale = value
                    scope = subject as CoroutineScope
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    scope = subject as CoroutineScope
                    scale = scope.coroutineContext.nextFloat()
                }
                // Runs once per frame while the scope stays active.
                while (scope.isActive) {
                    val resultBlock = ResultBlock(param as Scope, scale)
                    // Saved before suspending so the resumption branch can restore them.
                    subject = scope
                    value = scale
                    resumed = true
                    if (context.frameClock().withFrame(resultBlock, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
        }
    }
}
