/*
 * Job service that passes a started job to the shared AlarmTaskFirebaseJobDispatcher instance,
 * with this service as context, when the job's tag matches the expected tag. onStartJob returns
 * false for every job, and onStopJob returns true.
 */
package com.melviria.ampere.alarmtask;

import unnamed.AlarmTaskFirebaseJobDispatcher;
import unnamed.AppLog;
import unnamed.JobDispatcherService;
import unnamed.JobTaskParameters;

public class AlarmTask_FirebaseJobDispatcher_Service extends JobDispatcherService {
    public static final String TAG = AlarmTask_FirebaseJobDispatcher_Service.class.getSimpleName();

    @Override
    public boolean onStartJob(JobTaskParameters taskParameters) {
        AppLog.debugLazy(TAG, unit -> "onRunTask: taskParams.tag=" + taskParameters.getTag());

        String tag = taskParameters.getTag();
        // The tag match ignores letter case; a job with any other tag is skipped but still returns
        // false.
        if ("Ampere_firebase_jobservice".equalsIgnoreCase(tag)) {
            AlarmTaskFirebaseJobDispatcher.getInstance().onTaskRun(this);
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobTaskParameters taskParameters) {
        return true;
    }
}
