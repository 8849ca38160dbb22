package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.isActive

/**
 * Runs [block] once per gesture while [context] is active; after each gesture, and after a
 * cancelled one while still active, it waits until all inputs are released.
 */
fun gestureLoop(
    context: CoroutineContext,
    block: suspend InputEventScope.() -> Unit,
): suspend InputEventScope.() -> Unit = {
    while (context.isActive) {
        try {
            block()
            awaitAllReleased(EventPass.Final)
        } catch (e: CancellationException) {
            // Cancellation of the gesture itself while the loop's context is still active is
            // swallowed so the next gesture can start; only cancellation of the context ends the
            // loop.
            if (!context.isActive) {
                throw e
            }
            awaitAllReleased(EventPass.Final)
        }
    }
}

/**
 * Waits for the outcome of a press: released, confirmed by the event classification,
 * or cancelled when a change is consumed or leaves the bounds.
 */
suspend fun InputEventScope.awaitPressResult(pass: EventPass, timeoutMillis: Long): Any {
    // Stays CanceledPress if the loop never sets a result.
    var result: Any = CanceledPress
    withTimeoutOrNull(timeoutMillis) {
        while (true) {
            val event = awaitEvent(pass)
            // Release wins over the other checks when every pointer in the event is up; the first
            // change is reported as the release.
            if (event.changes.all { it.isUp() }) {
                result = ReleasedPress(event.changes[0])
                return@withTimeoutOrNull
            }
            // Classification value 2 confirms the press before any consume or bounds check is
            // made.
            if (event.classification.toInt() == 2) {
                result = ConfirmedPress
                return@withTimeoutOrNull
            }
            if (event.changes.any { it.isConsumed || it.isOutside(layout.size, touchPadding) }) {
                result = CanceledPress
                return@withTimeoutOrNull
            }
            // a later pass may have consumed the change in the meantime
            val consumeCheck = awaitEvent(EventPass.Final)
            if (consumeCheck.changes.any { it.isConsumed }) {
                result = CanceledPress
                return@withTimeoutOrNull
            }
        }
    }
    return result
}
