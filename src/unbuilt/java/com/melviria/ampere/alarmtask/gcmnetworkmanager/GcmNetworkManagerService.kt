/*
 * Handles GcmNetworkManager task runs: each run is logged, and only the 60-second periodic tag
 * forwards to GcmAlarmTask.onAlarm.
 */
package com.melviria.ampere.alarmtask.gcmnetworkmanager

import com.google.android.gms.gcm.GcmNetworkManager
import com.google.android.gms.gcm.GcmTaskService
import com.google.android.gms.gcm.TaskParams
import unnamed.DebugLog
import unnamed.GcmAlarmTask

class GcmNetworkManagerService : GcmTaskService() {

    companion object {

    }

    override fun onRunTask(taskParams: TaskParams): Int {
        val tag: String = taskParams.tag
        DebugLog.log(this) { "onRunTask: taskParams.tag=${tag} (AlarmTask)" }

        when (tag) {
            "AMPERE_ALARM_TASK_PERIODIC_60SECONDS" -> {
                GcmAlarmTask.onAlarm(this)
            }
        }

        // Success is returned for every tag, including unmatched ones, so no run asks to be
        // rescheduled.
        return GcmNetworkManager.RESULT_SUCCESS
    }
}
