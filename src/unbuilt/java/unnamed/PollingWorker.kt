/*
 * Turns pointer events into start and stop signals on source. A main-pass event with code 4 emits
 * a new Channel2 and remembers it as pending. Code 5 emits a ChannelAdapter wrapping that pending
 * value and clears it. Stopping or destroying the node sends the same adapter through the
 * non-suspend tryEmit, so cleanup works from plain callbacks.
 */
package unnamed

import kotlinx.coroutines.launch

class PollingWorker : ModifierNode(), PointerInputNode {
    lateinit var source: DataSource
    var pending: Channel2? = null

    override fun onStop() {
        cancelPending()
    }

    suspend fun start() {
        // While a value is pending, further start calls do nothing. stop and cancelPending do
        // nothing once pending is null.
        if (pending == null) {
            val chan = Channel2()
            source.emit(chan)
            pending = chan
        }
    }

    suspend fun stop() {
        pending?.let {
            source.emit(ChannelAdapter(it))
            pending = null
        }
    }

    fun cancelPending() {
        pending?.let {
            val chan = ChannelAdapter(it)
            source.tryEmit(chan)
            pending = null
        }
    }

    override fun onPointerEvent(event: AdResponse, pass: Phase, bounds: Long) {
        if (pass != Phase.Main) return
        when (event.code.toInt()) {
            4 -> coroutineScope.launch { start() }
            5 -> coroutineScope.launch { stop() }
        }
    }

    override fun onDestroy() {
        cancelPending()
    }
}
