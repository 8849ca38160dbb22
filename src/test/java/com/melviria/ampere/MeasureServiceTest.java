/*
 * Tests run the measuring service under Robolectric and check the notifications it posts. Each
 * test first sets a battery state, then starts the service through start(), which lets simulated
 * time pass so the service can take a reading. The tests then read notification 20, the ongoing
 * reading, or notification 21, the background notice, from the shadow NotificationManager and
 * compare its title, text or flags.
 */
package com.melviria.ampere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Parcel;

import androidx.core.graphics.drawable.IconCompat;

import com.melviria.ampere.notification.IconValueStr;
import com.norlebex.baseutils.classes.resources.IconResource;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class MeasureServiceTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Creates the controller before the start request so that the queued start can be delivered to
     * it. The ten idle seconds give the service time to read the battery and post.
     */
    private ServiceController<MeasureService> start() {
        ServiceController<MeasureService> controller = Device.createService(app, MeasureService.class);
        MeasureService.startServiceCompat(app, new Intent(app, MeasureService.class));
        Device.deliverStarts(app, controller);
        idle(10);
        return controller;
    }

    /**
     * Advances the main looper's clock, running any delayed tasks that fall due within that span.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Returns null when nothing was posted under that id, which switchedOff relies on.
     */
    private Notification posted(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /**
     * String.valueOf turns a missing title into the text "null", so the assertion fails instead of
     * throwing.
     */
    private static String title(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static String text(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void ongoingNotificationShowsTheMeasuredCurrent() {
        Device.setCharging(app);
        start();
        // Expects 850 mA and 64%, with min and max equal after a single reading.
        Notification n = posted(20);
        assertNotNull(n);
        assertEquals("Charging 850 mA", title(n));
        assertEquals("🔋64%  Min 850 mA  Max 850 mA", text(n));
        assertEquals(Notification.FLAG_ONGOING_EVENT, n.flags & Notification.FLAG_ONGOING_EVENT);
    }

    @Test
    public void largeReadingsAreScaledRoundedAndSignedWhileDischarging() {
        // A reading of 1234567 is expected to show as -1230 mA: scaled down by 1000, rounded to
        // 1230, and made negative while discharging.
        Device.setBattery(app, 1234567, 50, BatteryManager.BATTERY_STATUS_DISCHARGING, 0, 250, 3900, BatteryManager.BATTERY_HEALTH_GOOD);
        start();
        assertEquals("Discharging -1230 mA", title(posted(20)));
    }

    @Test
    public void fullBatteryShowsOnlyItsState() {
        // A full battery is expected to show only "Not charging", with no current in the title.
        Device.setBattery(app, 50000, 100, BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_AC, 250, 4300, BatteryManager.BATTERY_HEALTH_GOOD);
        start();
        assertEquals("Not charging", title(posted(20)));
    }

    @Test
    public void badHealthReplacesTheCurrent() {
        // With a 850000 reading, overheat health still takes the title in place of the current.
        Device.setBattery(app, 850000, 64, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB, 480, 4012, BatteryManager.BATTERY_HEALTH_OVERHEAT);
        start();
        assertEquals("Overheat", title(posted(20)));
    }

    @Test
    public void switchedOffNotificationLeavesTheBackgroundNotice() {
        AppPreferences.setNotificationSwitchedOn(app, false);
        Device.setCharging(app);
        start();
        assertNull(posted(20));
        // With the switch off, only the background notice remains.
        assertEquals(app.getString(R.string.notification_bg_service_running_text_line1), title(posted(21)));
    }

    @Test
    public void minMaxFollowTheReadingsUntilReset() {
        Device.setCharging(app);
        start();
        Device.setBattery(app, 400000, 64, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB, 301, 4012, BatteryManager.BATTERY_HEALTH_GOOD);
        // Fifteen seconds pass so the service picks up the new 400 mA reading.
        idle(15);
        assertEquals("🔋64%  Min 400 mA  Max 850 mA", text(posted(20)));
        // After the reset, both min and max restart from the current 400 mA reading.
        app.sendBroadcast(new Intent("com.melviria.ampere.measureservice.RESET_MINMAX"));
        idle(10);
        assertEquals("🔋64%  Min 400 mA  Max 400 mA", text(posted(20)));
    }

    @Test
    public void valueIconSurvivesAParcel() {
        IconResource icon = new IconValueStr("64", "%", false, "").createIcon(new Paint(), new Paint());
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(icon, 0);
        // Rewinds the parcel so the read starts where the write began.
        parcel.setDataPosition(0);
        IconResource read = parcel.readParcelable(IconResource.class.getClassLoader());
        // The icon must come back as a bitmap-typed IconCompat.
        assertEquals(IconCompat.TYPE_BITMAP, ((IconResource.ByIcon) read).getIcon().getType());
        parcel.recycle();
    }
}
