package unnamed

import com.melviria.ampere.MyApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The banner's refresh: [schedule] (re)starts a wait of [REFRESH_MILLIS] on [scope], after which
 * [onShow] runs while one of the app's screens is visible, else [onHide]; [cancel] stops the wait.
 */
class LoadScheduler(
    private val scope: CoroutineScope,
    private val onHide: () -> Unit,
    private val onShow: () -> Unit,
) {
    private var job: Job? = null

    fun schedule() {
        // The pending wait is cancelled first, so repeated calls restart the minute rather than
        // stack refreshes.
        job?.cancel()
        job = scope.launch {
            delay(REFRESH_MILLIS)
            // Visibility is read when the wait ends, not when it was scheduled.
            if (MyApplication.isApplicationVisible()) onShow() else onHide()
        }
    }

    fun cancel() {
        job?.cancel()
        // Cleared, so a later schedule or cancel has no finished job to handle.
        job = null
    }

    companion object {
        const val REFRESH_MILLIS = 60_000L
    }
}
