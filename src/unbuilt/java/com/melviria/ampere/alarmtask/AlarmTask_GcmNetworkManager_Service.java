/*
 * Task service for the periodic alarm task. When a scheduled task's tag equals the expected tag
 * exactly, it calls the shared AlarmTaskGcmNetworkManager instance with this service as context.
 * Every run reports RESULT_SUCCESS, unmatched tags included.
 */
package com.melviria.ampere.alarmtask;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;

import unnamed.AlarmTaskGcmNetworkManager;
import unnamed.AppLog;

public class AlarmTask_GcmNetworkManager_Service extends GcmTaskService {
    public static final String TAG = AlarmTask_GcmNetworkManager_Service.class.getSimpleName();

    @Override
    public int onRunTask(TaskParams taskParams) {
        String tag = taskParams.getTag();
        AppLog.debugLazy(TAG, unit -> "onRunTask: taskParams.tag=" + tag);

        if ("AMPERE_ALARM_TASK_PERIODIC_60SECONDS".equals(tag)) {
            AlarmTaskGcmNetworkManager.getInstance().onTaskRun(this);
        }

        return GcmNetworkManager.RESULT_SUCCESS;
    }
}
