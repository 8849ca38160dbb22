/*
 * Tests what happens at device boot and around battery optimisation. When start-on-boot is set,
 * the boot broadcast must start MeasureService and arm the alert alarm. MainActivity must show the
 * right dialog when opened from the widget or resumed after the optimisation state changes. setUp
 * gives every test a charging battery and a MeasureService that binds can reach. Robolectric
 * reports the app as optimised unless ExemptedApp, chosen per test through Config, marks it exempt
 * before the application starts.
 */
package com.melviria.ampere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class BootAndBatteryOptTest {

    /**
     * The intent action MainActivity is launched with when it is opened from the widget.
     */
    private static final String WIDGET_CLICK = "com.example.ampere.action.WIDGET_CLICK";

    /** A device where the app is left out of battery optimisation from the start (Robolectric's default is "optimised"). */
    public static class ExemptedApp extends MyApplication {
        @Override
        public void onCreate() {
            // This is set before super.onCreate so that everything the application does at startup
            // already sees the exemption.
            shadowOf((PowerManager) getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(getPackageName(), true);
            super.onCreate();
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Device.setCharging(app);
        Device.createService(app, MeasureService.class);
    }

    private void boot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Broadcasts are delivered on the main looper, so idling it runs the boot receiver before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<MainActivity> openFromWidget() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).setAction(WIDGET_CLICK)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog exists or the latest one has been dismissed. The text is
        // read from the platform's standard message view inside the dialog.
        return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }

    @Test
    public void bootWithStartOnBootStartsMeasuringAndArmsTheAlerts() {
        // Pro and the full alert are also turned on, so the boot path has an alert to arm an alarm
        // for.
        AppPreferences.getDefaultPreferences(app).edit().putBoolean(AppPreferences.KEY_START_ON_BOOT, true)
                .putBoolean(AppPreferences.KEY_PRO, true).putBoolean(AppPreferences.KEY_ALERT_FULL, true).commit();
        // Service starts made during setUp are cleared, so the next started service is the one the
        // boot broadcast requested.
        shadowOf(app).clearStartedServices();
        boot();
        assertEquals(MeasureService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void bootWithoutStartOnBootStartsNothing() {
        shadowOf(app).clearStartedServices();
        boot();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void widgetTapWhileOptimisedWarnsAndOffersTheSystemSettings() {
        openFromWidget();
        assertEquals(app.getString(R.string.intentalert_widget_batteryoptimization_message), shownMessage());
        // Activities started while the activity was coming up are dropped, so the next started
        // activity is the one launched by the positive button.
        shadowOf(app).clearNextStartedActivities();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    @Config(application = ExemptedApp.class)
    public void widgetTapWhileNotOptimisedShowsNoDialog() {
        openFromWidget();
        assertNull(shownMessage());
    }

    @Test
    public void optimisationChangedSinceStartAsksForARestartOnResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The activity started while optimised. Flipping the exemption afterwards and then pausing
        // and resuming must make it notice the change and show the restart message.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        controller.pause().resume();
        assertEquals(app.getString(R.string.alert_batteryoptimization_changed_message), shownMessage());
    }
}
