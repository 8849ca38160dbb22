/*
 * Runs the alarm when a dispatched job with the matching tag reaches q, and every job is logged
 * first; q always answers false and r always answers true, whatever the job.
 */
package com.melviria.ampere.alarmtask.firebasejobdispatcher

import com.firebase.jobdispatcher.j
import unnamed.DebugLog
import unnamed.DispatcherJob
import unnamed.FirebaseAlarmTask

// Auto call from FirebaseJobDispatcher
class FirebaseJobDispatcherService : j() {

    companion object {
    }

    // Job start callback
    override fun q(job: DispatcherJob): Boolean {
        DebugLog.log(this) { "onRunTask: taskParams.tag=${job.getTag()} (AlarmTask)" }

        // Case is ignored, so any casing of this tag triggers the alarm; other tags are only
        // logged.
        if ("Ampere_firebase_jobservice".equals(job.getTag(), ignoreCase = true)) {
            FirebaseAlarmTask.onAlarm(this)
        }

        return false
    }

    // Job stop callback
    override fun r(job: DispatcherJob): Boolean {
        return true
    }
}
