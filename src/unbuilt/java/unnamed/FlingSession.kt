/*
 * Runs one fling on a handler: it marks the handler running, executes a FlingCoroutine through the
 * scroll delegate at default input priority, then commits the handler's completion. Cancellation
 * is caught so the cleanup can finish the completion with it, and it is rethrown afterwards.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

private class FlingSession(
    private val flingHandler: FlingHandler,
    private val scrollState: ScrollState,
    private val velocity: FlingVelocity,
    private val handle: Long,
) {
    suspend fun run(scope: CoroutineScope) {
        val completion = flingHandler.completion
        var cancellationException: CancellationException? = null
        val effectScope = scope.coroutineContext.asEffectScope()
        try {
            flingHandler.running = true
            flingHandler.scrollDelegate.runWithPriority(
                UserInputType.Default,
                FlingCoroutine(
                    scrollState,
                    flingHandler,
                    velocity,
                    handle,
                    effectScope,
                    null,
                ),
            )
            completion.commit()
        } catch (e: CancellationException) {
            cancellationException = e
        } finally {
            flingHandler.running = false
            // Gets null after a normal run and the caught exception after a cancellation.
            completion.complete(cancellationException)
            flingHandler.stopping = false
        }
        // Rethrown only after running and stopping are reset.
        if (cancellationException != null) {
            throw cancellationException
        }
    }
}
