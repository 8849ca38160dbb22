/*
 * A Flow that, on each collect, collects the upstream HotFlow through a FlowCollectorWrapper
 * around the caller's collector. Kind 0 uses wrapper variant 0, kind 1 uses 4, and any other kind
 * uses 5.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformFlow(
    upstream: HotFlow,
    kind: Byte
) : Flow<Any?> {
    // Selects the wrapper variant handed to the upstream flow.
    val kind: Byte = kind

    val upstream: HotFlow = upstream

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0.toByte() -> {
                upstream.collect(FlowCollectorWrapper(collector, 0))
            }

            1.toByte() -> {
                upstream.collect(FlowCollectorWrapper(collector, 4))
            }

            else -> {
                upstream.collect(FlowCollectorWrapper(collector, 5))
            }
        }
    }
}
