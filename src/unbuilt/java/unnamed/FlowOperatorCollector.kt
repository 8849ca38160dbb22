/*
 * Runs one of five emit behaviours chosen by mode. Mode 0 restarts a launched job per value, 1
 * stores a boolean outcome, 2 filters by predicate, and 3 replaces each value with a fresh
 * StateEvaluation result. Any other mode, such as the 4 set by the secondary constructor, emits
 * downstream through withContextUndispatched in the stored context and its thread context
 * elements.
 */
package unnamed

import androidx.compose.material3.internal.AnchoredDragFinishedSignal
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Several flow collectors sharing one class: [mode] picks the behaviour, and
 * [first], [second] and [third] hold the values that behaviour works with.
 */
class FlowOperatorCollector(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val mode: Byte,
) : FlowCollector<Any?> {

    // Emits every value to the downstream collector inside the given context.
    constructor(downstream: FlowCollector<Any?>, emitContext: CoroutineContext) : this(
        emitContext,
        CoroutineSupport.threadContextElements(emitContext),
        DownstreamEmitBlock(downstream, null),
        4,
    )

    override suspend fun emit(value: Any?) {
        when (mode.toInt()) {
            0 -> {
                // Cancels the previous run and starts a new one for the latest value.
                val previousDrag = first as ValueRef
                val job = previousDrag.value as Job?
                if (job != null) {
                    job.cancel(AnchoredDragFinishedSignal())
                    // join waits for the cancelled job to finish, so the old and new runs never
                    // overlap.
                    job.join()
                }
                val scope = second as CoroutineScope
                val block = LaunchedBlock(third as Function2<Any?, Any?, Any?>, value, scope, null, 2)
                // UNDISPATCHED starts the block in the emitting thread, running it until its first
                // suspension before emit continues.
                previousDrag.value = scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = block as suspend CoroutineScope.() -> Unit,
                )
            }
            1 -> {
                // A true value asks the function held by third to judge newState's current value
                // against its state value; a false one stores false without calling it.
                val isConsumed = value as Boolean
                val newState = second as StatePair
                (first as MutableValue).setValue(
                    if (isConsumed) {
                        ((third as ValueSource).getValue() as Function2<Any?, Any?, Any?>)
                            .invoke(newState.current(), (newState.state as StateValue).getValue()) as Boolean
                    } else {
                        false
                    }
                )
            }
            2 -> {
                // Drops values while the predicate holds, then passes everything on.
                val matched = first as FlagRef
                val downstream = second as FlowCollector<Any?>
                // Once a value fails the predicate, matched stays true and later values skip it:
                // with predicate x < 3, input 1, 2, 5, 1 emits 5, 1.
                if (matched.value) {
                    downstream.emit(value)
                    return
                }
                val predicate = third as suspend (Any?) -> Any?
                if (!(predicate(value) as Boolean)) {
                    matched.value = true
                    downstream.emit(value)
                }
            }
            3 -> {
                val downstream = first as FlowCollector<Any?>
                // The incoming value is ignored; each emission triggers a new evaluation.
                val result = StateEvaluation.evaluate(second as EvaluationSource, true, third as EvaluationOptions)
                downstream.emit(result)
            }
            else -> UndispatchedSupport.withContextUndispatched(
                first as CoroutineContext,
                value,
                second,
                third as DownstreamEmitBlock,
            )
        }
    }
}
