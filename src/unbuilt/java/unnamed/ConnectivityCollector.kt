/*
 * Coroutine bodies for an info fragment, selected by a kind byte. Kinds 1 and 3 each run a child
 * of kind 0 or 2 through repeatOnOwnerLifecycle on the view lifecycle owner at the RESUMED state.
 * Kind 0 combines the fragment's bridge flow with the application's network status flow and hands
 * each combination to a visibility emitter. Kind 2 collects app-state updates into another
 * visibility emitter. Every body uses started to tell its first run from a resumption.
 */
package unnamed

import com.melviria.ampere.MyApplication

class ConnectivityCollector(val host: InfoFragment, completion: Continuation?, val kind: Byte) : SuspendLambda(2, completion), BinaryFunction {
    var started = false

    override fun create(completion: Continuation?, receiver: Any?): Continuation {
        return when (kind.toInt()) {
            0 -> ConnectivityCollector(host, completion, 0)
            1 -> ConnectivityCollector(host, completion, 1)
            2 -> ConnectivityCollector(host, completion, 2)
            else -> ConnectivityCollector(host, completion, 3)
        }
    }

    /**
     * Always creates a new instance through create and runs it, so started is fresh. Kind 2
     * returns COROUTINE_SUSPENDED whatever its body returned.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val taskScope = scope as TaskScope
        val continuation = completion as Continuation
        return when (kind.toInt()) {
            0 -> (create(continuation, taskScope) as ConnectivityCollector).invokeSuspend(UnitValue.INSTANCE)
            1 -> (create(continuation, taskScope) as ConnectivityCollector).invokeSuspend(UnitValue.INSTANCE)
            2 -> {
                (create(continuation, taskScope) as ConnectivityCollector).invokeSuspend(UnitValue.INSTANCE)
                CoroutineSignal.COROUTINE_SUSPENDED
            }
            else -> (create(continuation, taskScope) as ConnectivityCollector).invokeSuspend(UnitValue.INSTANCE)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val resumedState = LifecycleState.RESUMED
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val bridge = host.dotsBridge
                    val detector = MyApplication.networkStatusDetector
                    // A null detector throws the uninitialized-property error, and the
                    // NullPointerException is thrown only if that call returns.
                    if (detector == null) {
                        LateinitChecks.throwUninitialized("networkStatusDetector")
                        throw NullPointerException()
                    }
                    val statusFlow = FlowOps.asFlow(detector.statusFlow as StateValueFlow)
                    val transform = AdEventCoroutine(3, null, 0)
                    val emitter = VisibilityEmitter(host, 0)
                    started = true
                    // The bridge flow comes first and the status flow second in the array passed
                    // to combine, together with the transform block and the emitter.
                    val flows = arrayOf<Flow>(bridge, statusFlow)
                    val combined = FlowMerge.combine(this, emitter, ArrayFactories.DEFAULT, TransformBlock(transform, null, 1), flows)
                    // The inner conditional maps any non-suspended result to unit, so only
                    // COROUTINE_SUSPENDED is passed up.
                    if ((if (combined !== suspended) UnitValue.INSTANCE else combined) === suspended) return suspended
                    return UnitValue.INSTANCE
                }
            }
            1 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val viewLifecycleOwner = host.viewLifecycleOwner
                    val block = ConnectivityCollector(host, null, 0)
                    started = true
                    // The child of kind 0 is run again each time the view lifecycle reaches
                    // RESUMED.
                    if (RepeatHelpers.repeatOnOwnerLifecycle(viewLifecycleOwner, resumedState, block, this) === suspended) return suspended
                    return UnitValue.INSTANCE
                }
            }
            2 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    // A resumption of the update collection goes to unreachable, and the null
                    // return follows only if that call returns.
                    Preconditions.unreachable()
                    return null
                } else {
                    ResultChecks.throwOnFailure(result)
                    val updates = FlowMerge.appState().updates
                    val emitter = VisibilityEmitter(host, 1)
                    started = true
                    updates.collect(emitter, this)
                    // Returns COROUTINE_SUSPENDED whatever collect returned, so a collect that
                    // finishes at once is still reported as suspended.
                    return suspended
                }
            }
            else -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val viewLifecycleOwner = host.viewLifecycleOwner
                    // Kind 3 differs from kind 1 only in running the app-state child (kind 2)
                    // instead of the connectivity child.
                    val block = ConnectivityCollector(host, null, 2)
                    started = true
                    if (RepeatHelpers.repeatOnOwnerLifecycle(viewLifecycleOwner, resumedState, block, this) === suspended) return suspended
                    return UnitValue.INSTANCE
                }
            }
        }
        return UnitValue.INSTANCE
    }
}
