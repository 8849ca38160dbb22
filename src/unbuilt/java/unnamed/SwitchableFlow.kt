/*
 * A Flow whose collect behaviour is chosen by mode. Mode 0 collects a shared flow through a
 * mapping collector. Mode 1 emits the source as its only value. Mode 2 runs the source as a block
 * against a SafeCollector. Any other mode combines an array of flows. Each branch returns
 * COROUTINE_SUSPENDED when the call under it suspends, and unit otherwise.
 */
package unnamed

class SwitchableFlow(val source: Any?, val mode: Byte) : Flow {
    override fun collect(collector: FlowCollector, completion: Continuation): Any? {
        val resultValue = when (mode.toInt()) {
            0 -> {
                val outcome = (source as SharedValueFlow).collect(FlowCollectorMapper(collector, 1), completion)
                if (outcome === CoroutineSignal.COROUTINE_SUSPENDED) outcome else UnitValue.INSTANCE
            }
            1 -> {
                val outcome = collector.emit(source, completion)
                if (outcome === CoroutineSignal.COROUTINE_SUSPENDED) outcome else UnitValue.INSTANCE
            }
            2 -> {
                val frame: SwitchCollect
                // A resumed call arrives with the high bit of label set on its own frame. That bit
                // is removed and the frame reused; otherwise a new frame is made.
                if (completion is SwitchCollect && (completion.label and Int.MIN_VALUE) != 0) {
                    frame = completion
                    frame.label -= Int.MIN_VALUE
                } else {
                    frame = SwitchCollect(this, completion)
                }

                val outcome = frame.result
                val label = frame.label
                if (label != 0) {
                    if (label != 1) {
                        IllegalStateHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resumption, the SafeCollector saved before suspending is released whether
                    // the block ended normally or with a failure.
                    val pending = frame.pendingCollector
                    try {
                        ResultChecks.throwOnFailure(outcome)
                    } catch (e: Throwable) {
                        pending.releaseIntercepted()
                        throw e
                    }
                    pending.releaseIntercepted()
                    return UnitValue.INSTANCE
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    // The SafeCollector is built with the frame's context. It is released on every
                    // exit of this first pass except a suspension, where the resumption path
                    // releases it instead.
                    val safeCollector = SafeCollector(collector, frame.context)
                    try {
                        // The collector and label 1 are stored before invoking the block, so a
                        // resumption can find and release the collector.
                        frame.pendingCollector = safeCollector
                        frame.label = 1
                        val invoked = (source as BinaryFunction).invoke(safeCollector, frame)
                        if (invoked === CoroutineSignal.COROUTINE_SUSPENDED) return CoroutineSignal.COROUTINE_SUSPENDED
                    } catch (e: Throwable) {
                        safeCollector.releaseIntercepted()
                        throw e
                    }
                    safeCollector.releaseIntercepted()
                    return UnitValue.INSTANCE
                }
            }
            else -> {
                // The source must be an Array<Flow>. The same array goes to the merge block and is
                // also the list of flows to combine.
                val flows = source as Array<Flow>
                val combined = FlowMerge.combine(completion, collector, ChannelFlowMergeBlock(flows, 18), ChannelBlock(3, null), flows)
                if (combined === CoroutineSignal.COROUTINE_SUSPENDED) combined else UnitValue.INSTANCE
            }
        }
        return resultValue
    }
}
