package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.melviria.ampere.AlarmService;
import com.melviria.ampere.alarmtask.AlarmTask_AlarmManager_Receiver;

/**
 * Runs the alert check once a minute through AlarmManager: each run starts {@link AlarmService}
 * and arms the next one.
 */
public final class AlarmTaskAlarmManager {
    public static final String ACTION = "ampere.alarmtask.alarmmanager.action";
    /**
     * set() arms a one-shot alarm, so each run arms the next to keep the one-minute rhythm.
     */
    private static final long PERIOD_MS = 60_000L;

    private static final AlarmTaskAlarmManager instance = new AlarmTaskAlarmManager();

    private AlarmTaskAlarmManager() {
    }

    public static AlarmTaskAlarmManager getInstance() {
        return instance;
    }

    private static PendingIntent taskIntent(Context context) {
        // The same request code and action let start and stop build equal PendingIntents. cancel
        // then finds the armed alarm, and a new set replaces it.
        return PendingIntent.getBroadcast(context, 0,
                new Intent(context, AlarmTask_AlarmManager_Receiver.class).setAction(ACTION),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Arms the next run a period from now, replacing one already armed. */
    public void start(Context context) {
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME_WAKEUP counts time since boot, sleep included, and wakes the device.
        // The system may still deliver set() alarms late.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + PERIOD_MS, taskIntent(context));
    }

    public void stop(Context context) {
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(taskIntent(context));
    }

    /** Checks the battery for the alerts, keeping the device awake until the check is done, and arms the next run. */
    public void onTaskRun(Context context) {
        // Each run arms one more, so the chain goes on until stop cancels the armed alarm.
        WakefulBroadcastReceiver.startWakefulService(context, new Intent(context, AlarmService.class));
        start(context);
    }
}
