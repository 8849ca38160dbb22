/*
 * Loads a TimeoutSignal into a DataSource, picked by kind.
 */
package unnamed

class FlowCollectCoroutine private constructor(
    private val kind: Byte,
    private val state: TimeoutSignal,
    private val collector: DataSource,
) {
    constructor(state: TimeoutSignal, collector: DataSource) : this(0, state, collector)

    /**
     * Takes its arguments in a different order from the other constructor and sets kind
     * explicitly.
     */
    constructor(collector: DataSource, state: TimeoutSignal, kind: Byte) : this(kind, state, collector)

    suspend fun run() {
        when (kind) {
            0 -> {
                // Kind 0 is the only one that wraps the signal in a CollectSignal; every other
                // kind loads it bare.
                val signal = CollectSignal(state)
                collector.load(signal)
            }
            1 -> {
                collector.load(state)
            }
            else -> {
                collector.load(state)
            }
        }
    }
}
