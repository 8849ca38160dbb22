/*
 * Robolectric test that sets battery values, opens the system-info screen from the main menu,
 * checks the report text it shows and the report it shares through a chooser intent. The report is
 * built by an AsyncTask; setUp makes that task run at once, and the test idles the main looper so
 * the result reaches the TextView.
 */
package com.melviria.ampere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class SystemInfoTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppPreferences.setStartupDone(app);
        // The report's task runs at once; its result arrives through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void systemInfoListsTheBatteryValuesAndSharesTheReport() {
        // The asserted report ties these values: 37 shows as Level, 0 as Plugged --- (0), 285 as
        // Temperature 28.5 °C (tenths of a degree) and -420000 as Current Now; the status and
        // health constants both show as code 3.
        Device.setBattery(app, -420000, 37, BatteryManager.BATTERY_STATUS_DISCHARGING, 0, 285, 3870, BatteryManager.BATTERY_HEALTH_OVERHEAT);
        Device.createService(app, MeasureService.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_system_info);
        Intent started = shadowOf(app).getNextStartedActivity();
        ShowSystemInfoActivity info = Robolectric.buildActivity(ShowSystemInfoActivity.class, started).setup().get();
        // Runs the report task's result delivery, posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        String shown = ((TextView) info.findViewById(R.id.showsysteminfo_textview)).getText().toString();
        // The five lines are matched as one block, so their order and the newlines between them
        // are checked too.
        assertTrue(shown, shown.contains("Status: DISCHARGING (3)\nHealth: Overheat (3)\nPlugged: --- (0)\nLevel: 37\nTemperature: 28.5 °C\n"));
        assertTrue(shown, shown.contains("Current Now: -420000\n"));
        assertTrue(shown, shown.contains("Background service is running\n"));

        // Sharing starts a chooser whose EXTRA_INTENT holds the send intent with the report text
        // and subject.
        shadowOf(info).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String report = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(report, report.contains("//**Battery Manager info\nStatus: DISCHARGING (3)\n"));
        assertEquals("Ampere system info", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
