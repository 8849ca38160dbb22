package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Waits, hands [value] to [emitter] and then stores it as the holder's primary value. */
fun assignPrimaryAfterDelay(
    emitter: ValueEmitter,
    value: StateValue,
    holder: ValueHolder,
): suspend CoroutineScope.() -> Unit = {
    delay(Timings.delayMillis)
    emitter.emit(value)
    holder.primaryValue = value
}

/** Waits, hands [value] to [emitter] and then stores it as the holder's secondary value. */
fun assignSecondaryAfterDelay(
    emitter: ValueEmitter,
    value: StateValue,
    holder: ValueHolder,
): suspend CoroutineScope.() -> Unit = {
    delay(Timings.delayMillis)
    emitter.emit(value)
    holder.secondaryValue = value
}
