/*
 * Tests the battery alert check from start to finish under Robolectric. Each test stores a
 * previous battery level or temperature, reports a new reading through Device, arms the schedule
 * with AlarmTaskAlarmManager and then fires the armed alarm by hand. setUp turns on the full, low
 * and high-temperature alerts with thresholds of 90, 15 and 45. The tests then assert which
 * notifications AlarmService posts when it runs. start must arm the alarm before runScheduledTask
 * is called, or its first assertion fails.
 */
package com.melviria.ampere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.melviria.ampere.alarmtask.AlarmTask_AlarmManager_Receiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.AlarmTaskAlarmManager;
import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class AlertsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppPreferences.getDefaultPreferences(app).edit()
                .putBoolean(AppPreferences.KEY_ALERT_FULL, true).putString(AppPreferences.KEY_ALERT_FULL_VALUE, "90")
                .putBoolean(AppPreferences.KEY_ALERT_LOW, true).putString(AppPreferences.KEY_ALERT_LOW_VALUE, "15")
                .putBoolean(AppPreferences.KEY_ALERT_HIGHTEMP, true).putString(AppPreferences.KEY_ALERT_HIGHTEMP_VALUE, "45")
                .commit();
    }

    private void battery(int level, int tenthsCelsius) {
        // Gives a fixed charging reading on AC: 500000 µA, 4100 mV and good health. Only the level
        // and the temperature (in tenths of °C) change between tests.
        Device.setBattery(app, 500000, level, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC, tenthsCelsius, 4100, BatteryManager.BATTERY_HEALTH_GOOD);
    }

    /** Fires the armed alarm as AlarmManager would and runs the service it starts. */
    private void runScheduledTask() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull("the alert check is armed", alarm);
        // The alarm's PendingIntent holds the broadcast it would send. Passing that intent
        // straight to the receiver takes the place of AlarmManager firing the alarm.
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        new AlarmTask_AlarmManager_Receiver().onReceive(app, broadcast);
        // Robolectric records started services but does not run them. So the test first checks
        // that the start request targets AlarmService, then builds the service and calls its
        // onHandleIntent on this thread with the same intent.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(AlarmService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(AlarmService.class, start).create().get().onHandleIntent(start);
    }

    private Notification posted(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    @Test
    public void crossingTheFullLevelPostsTheAlertAndRearms() {
        // The level moves from 89 to 90, crossing the threshold of 90 upward. The assertions show
        // that this posts the full alert under id 10001.
        AppPreferences.setLastBatteryPercent(app, 89);
        battery(90, 300);
        AlarmTaskAlarmManager.getInstance().start(app);
        runScheduledTask();
        Notification n = posted(10001);
        assertNotNull(n);
        assertEquals(app.getString(R.string.alert_battery_full_title), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("The battery is charged to 90%.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // After the check is handled, the service must arm the next alarm; otherwise the alerts
        // would stop after a single run.
        assertNotNull("the next check is armed", shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void batteryWithinTheThresholdsPostsNothing() {
        // The level goes from 50 % to 60 % and the temperature from a stored 30 to 31.0 °C.
        // Neither crosses its threshold (90, 15 or 45), so none of the three alert ids holds a
        // notification.
        AppPreferences.setLastBatteryPercent(app, 50);
        AppPreferences.setLastTemperature(app, 30);
        battery(60, 310);
        AlarmTaskAlarmManager.getInstance().start(app);
        runScheduledTask();
        assertNull(posted(10001));
        assertNull(posted(10002));
        assertNull(posted(10003));
    }

    @Test
    public void lowAndHotAlertsFireOnTheirCrossingsAndTemperatureFollowsTheUnit() {
        // The level drops from 16 to 15, reaching the low threshold of 15. The temperature goes
        // from 44 to 46.0, passing the limit of 45. Both alerts fire in the same check.
        AppPreferences.setLastBatteryPercent(app, 16);
        AppPreferences.setLastTemperature(app, 44);
        // Unit "1" makes the temperature text come out in Fahrenheit. 460 tenths is 46.0 °C, and
        // 46.0 × 9 / 5 + 32 = 114.8, which is shown as 115 °F.
        AppPreferences.getDefaultPreferences(app).edit().putString(AppPreferences.KEY_TEMPERATURE_UNIT, "1").commit();
        battery(15, 460);
        AlarmTaskAlarmManager.getInstance().start(app);
        runScheduledTask();
        assertEquals("The battery is down to 15%.", posted(10002).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("The battery is at 115 °F.", posted(10003).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void stoppedScheduleRunsNoCheck() {
        // Stopping right after starting must cancel the armed alarm, so AlarmManager has nothing
        // left to fire.
        AlarmTaskAlarmManager.getInstance().start(app);
        AlarmTaskAlarmManager.getInstance().stop(app);
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }
}
