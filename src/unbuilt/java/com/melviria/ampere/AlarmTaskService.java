/*
 * Watches the battery from a periodic background task and posts a notification when the level
 * crosses a full or low mark or the temperature rises past a threshold. startAlarm and stopAlarm
 * schedule and cancel the task under one tag, and onRunTask calls checkBattery only for that tag.
 * checkBattery reads the current battery broadcast and compares it with the readings saved on the
 * previous run. For each enabled alert whose condition has just become true it calls showAlert,
 * and then it saves the new readings. showAlert picks text, icons, color and channel from
 * alertSettings and the user's settings, and showNotification composes the large wearable
 * background and posts the notification.
 */
package com.melviria.ampere;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.BatteryManager;
import android.util.Log;

import com.google.android.gms.gcm.PeriodicTask;

import unnamed.AlertIcons;
import unnamed.AppLog;
import unnamed.AppSettings;
import unnamed.BitmapOptionsCompat;
import unnamed.ContextCompat;
import unnamed.GcmNetworkManager;
import unnamed.GcmTaskService;
import unnamed.NotificationCompat;
import unnamed.NotificationManagerCompat;
import unnamed.TaskParams;
import unnamed.WidgetUpdater;

public class AlarmTaskService extends GcmTaskService {
    private static final String TAG = "AlarmTaskService";

    /**
     * One row per alert type, indexed by the iAlertType passed to showAlert: 0 full, 1 low, 2 high
     * temperature; the columns are title string, summary format string, small icon, color resource
     * and notification id, so each kind of alert posts under its own id.
     */
    private static final int[][] alertSettings = {
            {R.string.alert_battery_full_title,     R.string.alert_battery_full_summary,     R.drawable.ic_notification_battery_full,     R.color.AccentChargingDark,     10001},
            {R.string.alert_battery_low_title,      R.string.alert_battery_low_summary,      R.drawable.ic_notification_battery_low,      R.color.AccentErrorDark,        10002},
            {R.string.alert_battery_hightemp_title, R.string.alert_battery_hightemp_summary, R.drawable.ic_notification_battery_hightemp, R.color.AccentDischargingDark,  10003},
    };

    public static void startAlarm(Context context) {
        AppLog.d(TAG, "startAlarm");

        // The tag set here must match the string that onRunTask checks and that stopAlarm cancels,
        // otherwise the task runs without checking anything or cannot be stopped.
        PeriodicTask task = new PeriodicTask.Builder()
                .setService(AlarmTaskService.class)
                .setTag("AMPERE_ALARM_TASK_PERIODIC_60SECONDS")
                .a(60L)
                .setRequiredNetwork(2)
                .a(false)
                .b(true)
                .build();

        // Cancel all tasks of this service, then schedule the task.
        GcmNetworkManager networkManager = GcmNetworkManager.getInstance(context);
        networkManager.cancelAllTasks(AlarmTaskService.class);
        networkManager.schedule(task);
    }


    public static void stopAlarm(Context context) {
        AppLog.d(TAG, "stopAlarm");

        GcmNetworkManager.getInstance(context).cancelTask("AMPERE_ALARM_TASK_PERIODIC_60SECONDS", AlarmTaskService.class);
    }


    @Override
    public int onRunTask(TaskParams taskParams) {
        String tag = taskParams.getTag();

        AppLog.d(TAG, "onRunTask: taskParams.tag=" + tag);

        // Tags other than the alarm tag are ignored, but 0 is still returned for them.
        if ("AMPERE_ALARM_TASK_PERIODIC_60SECONDS".equals(tag)) {
            checkBattery();
        }

        return 0;   // int GcmNetworkManager.RESULT_SUCCESS;
    }


    /**
     * Compares the last saved battery levels with the actual battery levels, also alerting if necessary.
     */
    private void checkBattery() {
        // Get alert settings
        final boolean alertOnFull = AppSettings.isFullAlertEnabled(this);
        final boolean alertOnLow = AppSettings.isLowAlertEnabled(this);
        final boolean alertOnHighTemp = AppSettings.isHighTempAlertEnabled(this);

        // Get the battery status
        Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // Calling registerReceiver with a null receiver only returns the current sticky
        // ACTION_BATTERY_CHANGED intent, or null if there is none; then nothing is compared or
        // saved, and the previous readings stay in place for the next run.
        if (batteryIntent == null) {
            return;
        }

        // Calculate the battery level
        int iBatteryCurrentLevel = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int iBatteryScale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
        // Turns the raw level into a percentage of the scale: level 150 on scale 200 gives
        // round(0.75 * 100) = 75.
        iBatteryCurrentLevel = Math.round(((float)iBatteryCurrentLevel / (float)iBatteryScale) * 100);

        // Calculate the battery temperature (Celsius)
        int iBatteryCurrentTemp = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        // EXTRA_TEMPERATURE is given in tenths of a degree Celsius, so 367 becomes round(36.7) =
        // 37.
        iBatteryCurrentTemp = Math.round(((float)iBatteryCurrentTemp / 10F));

        // Get last alert meta data
        int lastLevel = AppSettings.getLastAlertLevel(this);
        // These are the readings saved at the end of the previous run, whether or not it alerted,
        // so each test below looks for a change between two consecutive runs.
        int lastTemp = AppSettings.getLastAlertTemp(this);

        if (alertOnFull) {
            int targetLevel = AppSettings.getFullAlertLevel(this);
            // Check if battery just reached the target level
            if (lastLevel < targetLevel && iBatteryCurrentLevel >= targetLevel) {
                // Fires once for each upward crossing: with target 90, a move from 89 to 90
                // alerts, and the next run sees lastLevel 90 and stays quiet until the level drops
                // below 90 and climbs back.
                showAlert(this, 0, iBatteryCurrentLevel);
            }
        }

        if (alertOnLow) {
            int lowLevel = AppSettings.getLowAlertLevel(this);
            // Check if battery just reached the low level
            if (lastLevel > lowLevel && iBatteryCurrentLevel <= lowLevel) {
                // Works like the full check but downward: with low level 15, a move from 16 to 15
                // alerts once, and staying at or below 15 does not repeat it.
                showAlert(this, 1, iBatteryCurrentLevel);
            }
        }

        if (alertOnHighTemp) {
            int highTempThreshold = AppSettings.getHighTempAlertThreshold(this);
            // Check if battery just reached the temperature threshold
            if (lastTemp < iBatteryCurrentTemp && iBatteryCurrentTemp >= highTempThreshold) {
                // Unlike the level checks, this one compares with the previous temperature rather
                // than the threshold, so with threshold 45 a climb of 45, 46, 47 alerts on every
                // run while the temperature keeps rising.
                showAlert(this, 2, iBatteryCurrentTemp);
            }
        }

        // Save this result so we can compare it next time
        AppSettings.setLastAlertLevel(this, iBatteryCurrentLevel);
        // Both readings are saved even when the matching alert is disabled, so an alert enabled
        // later compares against the last run and not a stale value.
        AppSettings.setLastAlertTemp(this, iBatteryCurrentTemp);
    }


    /**
     * Shows a notification.
     */
    private static void showNotification(Context context,
                                         int iSmallIcon,
                                         int iLargeIcon,
                                         int iLargeIconBg,
                                         String sTitle,
                                         String sText,
                                         int iColor,
                                         int iId,
                                         String sChannelId)
    {
        Resources res = context.getResources();

        Intent notificationIntent = new Intent(context, MainActivity.class);
        // Tapping the notification opens MainActivity.
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

        BitmapFactory.Options options = new BitmapFactory.Options();
            // The background has to be mutable because a Canvas draws onto it below, and a Canvas
            // cannot be created on an immutable bitmap.
            options.inMutable = true;
            BitmapOptionsCompat.setPremultiplied(options, false);
            options.inSampleSize = 1;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        final Bitmap bgBitmap = BitmapFactory.decodeResource(res, iLargeIconBg, options);
            bgBitmap.setHasAlpha(true);

        // The same options object is reused for the icon, which is now decoded immutable because
        // it is only read while drawing.
        options.inMutable = false;
        final Bitmap iconBitmap = BitmapFactory.decodeResource(res, iLargeIcon, options);

        // Draw the icon centered at (200, 113) on the background
        Canvas canvas = new Canvas(bgBitmap);
        // Subtracting half the icon's size puts its center on that point: a 96 by 96 icon is drawn
        // from (152, 65).
        canvas.drawBitmap(iconBitmap, 200 - iconBitmap.getWidth()/2, 113 - iconBitmap.getHeight()/2, null);
        // Only the composed background is passed on, so the icon bitmap is released here, while
        // bgBitmap is kept for setBackground.
        iconBitmap.recycle();


        NotificationCompat.WearableExtender bigPictureStyle = new NotificationCompat.WearableExtender()
                .a(true)
                .setBackground(bgBitmap)
                .b(true);

        NotificationCompat.b bigTextStyle = new NotificationCompat.b();

        // Builds the defaults bit mask from the user's choices: vibration alone gives
        // DEFAULT_VIBRATE, both give DEFAULT_VIBRATE | DEFAULT_LIGHTS, neither leaves 0.
        int iDefaults = 0;

        if (AppSettings.isAlertVibrationEnabled(context)) {
            iDefaults |= Notification.DEFAULT_VIBRATE;
        }
        if (AppSettings.isAlertLightsEnabled(context)) {
            iDefaults |= Notification.DEFAULT_LIGHTS;
        }

        // The URI stays null when the sound setting is off, so no custom sound is attached.
        Uri soundUri = null;

        if (AppSettings.isAlertSoundEnabled(context)) {
            soundUri = AppSettings.getAlertSoundUri(context);
        }

        // A RuntimeException thrown while building or posting the notification is only logged, so
        // checkBattery still goes on to save its readings.
        try {
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, sChannelId)
                    .a(iSmallIcon)
                    .a(sTitle)
                    .b(sText)
                    .setSound(soundUri)
                    .a(pendingNotificationIntent)
                    .setStyle(bigTextStyle.a(sText))
                    .d(iColor)
                    .b(iDefaults)
                    .extend(bigPictureStyle);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            notificationManager.notify(iId, notificationBuilder.b());

        } catch (RuntimeException e) {
            Log.e(TAG,"Something went wrong with the notification: " + e);
        }
    }


    /**
     * Shows a notification to the user.
     *
     * @param iTime  the battery level in percent, or the battery temperature in Celsius for the temperature alert
     */
    public static void showAlert(Context context, int iAlertType, int iTime) {
        // Update widget
        WidgetUpdater.update(context, null, AppSettings.getWidgetStyle(context), AppSettings.getWidgetTheme(context));

        Resources res = context.getResources();
        // iAlertType must be 0, 1 or 2, because it indexes the three rows of alertSettings before
        // the switch below is reached.
        int[] settings = alertSettings[iAlertType];
        String sTitle = res.getString(settings[0]);
        String sBodyFormat = res.getString(settings[1]);
        int iSmallIcon = settings[2];
        // The color column holds a resource id, which is resolved here to an actual color value.
        int iColor = ContextCompat.getColor(context, settings[3]);
        int iNotificationId = settings[4];

        String sText;
        String sChannelId;
        String sUnitTemp;
        int iLargeIconBg = 0;
        int iLargeIcon = 0;

        // Row 0 is the background set and row 1 the icon set chosen in settings; within each set,
        // entries 1, 2 and 3 serve the full, low and high-temperature alerts, one more than the
        // alert type.
        int[][] iLargeIconArray = { AlertIcons.backgrounds[AppSettings.getLargeIconBackgroundIndex(context)] , AlertIcons.icons[AppSettings.getLargeIconIndex(context)] };

        switch (iAlertType) {
            case 0:
                sText = String.format(sBodyFormat, iTime);
                // The channel id is passed to the builder, so each kind of alert posts on its own
                // channel.
                sChannelId = "Battery full alert";
                iLargeIconBg = iLargeIconArray[0][1];
                iLargeIcon = iLargeIconArray[1][1];
                break;
            case 1:
                sText = String.format(sBodyFormat, iTime);
                sChannelId = "Battery low alert";
                iLargeIconBg = iLargeIconArray[0][2];
                iLargeIcon = iLargeIconArray[1][2];
                break;
            case 2:
                sUnitTemp = res.getString(R.string.unitCelsius);
                // A temperature unit setting of 1 selects Fahrenheit; any other value keeps
                // Celsius.
                if (AppSettings.getTemperatureUnit(context) == 1) {
                    sUnitTemp = res.getString(R.string.unitFahrenheit);

                    // Converts with F = C * 1.8 + 32, rounded up: 37 gives 66.6 + 32 = 98.6, which
                    // is shown as 99.
                    iTime = (int) Math.ceil((iTime * 1.8F) + 32F);
                }
                // The temperature format takes both the value and the unit string, two arguments
                // where the level formats take one.
                sText = String.format(sBodyFormat, iTime, sUnitTemp);
                sChannelId = "High temperature alert";
                iLargeIconBg = iLargeIconArray[0][3];
                iLargeIcon = iLargeIconArray[1][3];
                break;
            default:
                sText = String.format(sBodyFormat, iTime);
                sChannelId = "Battery full alert";
                iLargeIconBg = iLargeIconArray[0][1];
                iLargeIcon = iLargeIconArray[1][1];
        }

        showNotification(context, iSmallIcon, iLargeIcon, iLargeIconBg, sTitle, sText, iColor, iNotificationId, sChannelId);
    }
}
