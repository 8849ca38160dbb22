/*
 * Keeps a set of active signals behind a coroutine mutex. Adding a signal updates the
 * background-service state and makes sure the monitor and cleanup jobs are running in the
 * application scope. Removing the last signal cancels both jobs and clears their references.
 */
package unnamed

import com.melviria.ampere.MyApplication

internal class ServiceStateTracker {
    var monitorJob: Timer? = null
    var cleanupJob: Timer? = null
    val mutex = CoroutineLock()
    /**
     * A set, so adding the same signal twice keeps one entry, and removing it once clears it.
     */
    val activeSignals = mutableSetOf<SignalType>()
    val signalChannel = SignalChannel()

    suspend fun addSignal(signalType: SignalType) {
        mutex.lock()
        try {
            activeSignals.add(signalType)

            // The background-service state is worked out again on every add. Adding any other
            // signal while NOTIFICATION_BG_SERVICE is absent calls onBackgroundServiceReleased
            // again.
            if (activeSignals.contains(SignalType.NOTIFICATION_BG_SERVICE)) {
                signalChannel.onBackgroundServiceRequested()
            } else {
                signalChannel.onBackgroundServiceReleased()
            }

            // Restart the job unless it is still active
            if (monitorJob?.isActive() != true) {
                monitorJob?.cancel(null)
                monitorJob = Launcher.launch(
                    MyApplication.appScope,
                    BackgroundContext.shared,
                    null,
                    PeriodicCheckCoroutine(this, null),
                    2
                )
            }

            // Restart the job unless it is still active
            if(cleanupJob?.isActive() != true) {
                cleanupJob?.cancel(null)
                cleanupJob = Launcher.launch(
                    MyApplication.appScope,
                    BackgroundContext.shared,
                    null,
                    MultiCaseSuspendLambda(this, null, 12.toByte()),
                    2
                )
            }
        } finally {
            // Unlocking in finally releases the mutex even when a launch or callback throws.
            mutex.unlock(null)
        }
    }

    suspend fun removeSignal(signalType: SignalType) {
        mutex.lock()
        try {
            activeSignals.remove(signalType)
            // Released is signalled only when this exact type is removed, whether or not other
            // signals remain.
            if (signalType == SignalType.NOTIFICATION_BG_SERVICE) {
                signalChannel.onBackgroundServiceReleased()
            }
            if(activeSignals.isEmpty()) { // No signals left: stop both jobs
                monitorJob?.cancel(null)
                monitorJob = null

                cleanupJob?.cancel(null)
                cleanupJob = null
            }
        } finally {
            mutex.unlock(null)
        }
    }
}
