/*
 * Collects the helper's source through distinctValues into collectEvent, and restarts collection
 * each time the lifecycle reaches STARTED.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun OnResetReceptionistHelper.collectOwnerFlow() {
    SourceFlow(source).distinctValues()
        .collect(this::collectEvent)
}

internal suspend fun OnResetReceptionistHelper.collectWhileStarted() =
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectOwnerFlow()
    }
