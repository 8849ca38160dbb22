package unnamed

import androidx.work.impl.WorkerStoppedException
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * Runs the worker on the worker job, turns the outcome into a [Resolution]
 * and applies it inside a database transaction.
 * @return the value produced while applying the resolution
 */
suspend fun WorkerWrapper.runWorkerWrapper(): Boolean {
    // The stop case is caught before general cancellation, and any other throwable last.
    val mResult: Resolution = try {
        val resolvedResult = withContext(workerJob) {
            runWorker()
        }
        resolvedResult
    } catch (exception: WorkerStoppedException) {
        ResetWorkerStatusResolution(stopReason = exception.a)
    } catch (exception: CancellationException) {
        CancelledResolution()
    } catch (throwable: Throwable) {
        Logger.get().error(TAG, "Unexpected error in WorkerWrapper", throwable)
        // Unexpected errors fail without rescheduling.
        FailedResolution(needsScheduling = false)
    }
    var rescheduleNeeded = false
    // The flag is written inside the transaction and returned after it ends.
    workDatabase.runInTransaction(Runnable {
        rescheduleNeeded = applyResolution(mResult)
    })
    return rescheduleNeeded
}
