package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * Returns a block that waits for the next down event, skipping downs that come
 * sooner than the minimum double tap time after [firstUp].
 */
fun secondDownAfter(firstUp: PointerInputChange): suspend AwaitPointerEventScope.() -> PointerInputChange = {
    val minUptime = firstUp.uptimeMillis + viewConfiguration.doubleTapMinTimeMillis
    var change: PointerInputChange
    do {
        // A down earlier than the minimum double tap time after the first up is skipped, so it
        // never ends the wait.
        change = awaitFirstDown()
    } while (change.uptimeMillis < minUptime)
    change
}
