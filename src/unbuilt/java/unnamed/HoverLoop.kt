package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Listens for events of input device type 2 and reports event type 4 as enter
 * and event type 5 as exit to [handler].
 */
fun hoverLoop(scope: CoroutineScope, handler: HoverHandler): suspend InputEventScope.() -> Unit = {
    val pass = EventPass.Main
    while (true) {
        val event = awaitEvent(pass)
        // Only the first change's device type is checked; events with an empty change list would
        // throw here.
        if (event.changes[0].deviceType.toInt() == 2) {
            val type = event.type.toInt()
            if (type == 4) {
                // Enter runs in a new coroutine on scope while exit is called inline, so an exit
                // can finish before its matching enter.
                scope.launch { handler.onEnter() }
            } else if (type == 5) {
                handler.onExit()
            }
        }
    }
}
