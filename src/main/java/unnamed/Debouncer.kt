package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs only the last of quickly repeated actions: each one waits [delayMillis] on the owner's
 * lifecycle scope and replaces the one still waiting.
 */
class Debouncer(private val lifecycleOwner: LifecycleOwner, private val delayMillis: Long) {

    private var job: Job? = null

    fun debounce(action: () -> Unit) {
        job?.cancel()
        // Example with 300 ms: calls at 0 and 200 run only the second, at 500. The owner's
        // destruction drops a pending action.
        job = lifecycleOwner.lifecycleScope.launch {
            delay(delayMillis)
            action()
        }
    }
}
