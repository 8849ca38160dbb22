/*
 * WorkManager coroutine worker that runs alarmTaskManagerLevel2 on the IO dispatcher and turns the
 * outcome into a Result, failing without running when the work is already stopped.
 */
package com.melviria.ampere.alarmtask.oneminutemanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext

class Level2WorkManagerWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        return if (isStopped) {
            Result.failure()
        } else {
            try {
                withContext(Dispatchers.IO) {
                    alarmTaskManagerLevel2()
                }
                Result.success()
            } catch (timeout: TimeoutCancellationException) {
                Result.failure()
            } catch (cancellation: CancellationException) {
                // We must rethrow cancellation exception.
                throw cancellation
            } catch (@Suppress("TooGenericExceptionCaught") t: Throwable) {
                // Any other error reports failure rather than retry.
                Result.failure()
            }
        }
    }
}
