package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive

/**
 * Each cycle is four steps with 333 ms pauses, about 1332 ms, then finish.
 */
internal class PeriodicCheckCoroutine(
    private val source: CheckTarget,
) {

    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            // Four steps, each followed by a 333 ms pause, then the cycle is finished.
            var count = 0
            while (count < 4) {
                this.source.signalChannel.step()
                delay(333L)
                count++
            }
            // A cancelled scope throws here, so finish never runs for a cancelled cycle.
            scope.ensureActive()
            this.source.signalChannel.finish()
        }
    }
}
