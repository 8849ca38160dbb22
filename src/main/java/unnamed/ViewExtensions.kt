package unnamed

import android.view.View
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/** Waits until [view] has gone through its pending layout, at most [millis]. */
suspend fun delayFor(view: View, millis: Long) {
    // Returns after millis even if the posted runnable has not run. The runnable runs after the
    // pending layout.
    withTimeoutOrNull(millis) {
        suspendCancellableCoroutine { continuation -> view.post { continuation.resume(Unit) } }
    }
}
