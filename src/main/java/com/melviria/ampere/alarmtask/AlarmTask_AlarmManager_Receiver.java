/*
 * Receives broadcasts and, when the intent carries the alarm-manager action string, hands the run
 * to the shared AlarmTaskAlarmManager instance with the receiving context. A null intent, a null
 * context or any other action is ignored.
 */
package com.melviria.ampere.alarmtask;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AlarmTaskAlarmManager;
import unnamed.AppLog;

public class AlarmTask_AlarmManager_Receiver extends BroadcastReceiver {

    public static final String TAG = AlarmTask_AlarmManager_Receiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.debug(TAG, "onRunTask");

        if (intent == null || context == null) {
            // Cannot get the intent/context
            return;
        }

        String intentAction = intent.getAction();
        if (!"ampere.alarmtask.alarmmanager.action".equals(intentAction)) {
            // Not our action
            return;
        }

        AlarmTaskAlarmManager.getInstance().onTaskRun(context);
    }
}
