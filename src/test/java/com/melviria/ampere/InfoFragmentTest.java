/*
 * Tests the battery values MainActivity's main screen shows once MeasureService has taken
 * measurements. startApp creates the service with binds wired up, starts the activity and passes
 * the activity's start requests to the service. It then advances twelve seconds of main-looper
 * time so that measurements reach the screen. The tests read the current with its peak and low,
 * every page of the display-mode pager, the favourite star and the unplugged text. One test checks
 * that leaving the screen before the service connects releases the binding.
 */
package com.melviria.ampere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melviria.ampere.infodisplay.AbstractInfoDisplayBaseFragment;
import com.melviria.ampere.infodisplay.InfoDisplayType;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class InfoFragmentTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private MainActivity startApp() {
        ServiceController<MeasureService> service = Device.createService(app, MeasureService.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric does not run start requests itself. Without this step the service would
        // never receive onStartCommand.
        Device.deliverStarts(app, service);
        idle(12);
        return activity;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean showsText(View view, String wanted) {
        // Searches the view tree depth-first for a TextView whose whole text equals the wanted
        // string.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(wanted)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), wanted)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void mainScreenShowsTheMeasuredCurrentAndItsRange() {
        Device.setCharging(app);
        View root = startApp().findViewById(R.id.container);
        // The 850000 µA from setCharging is shown in mA as 850. With a single steady reading, the
        // peak and the low both equal it.
        assertEquals("850", text(root, R.id.id_main_current));
        assertEquals("Peak: 850", text(root, R.id.id_second_volatage));
        assertEquals("Low: 850", text(root, R.id.id_third_temperature));
    }

    @Test
    public void everyDisplayModeShowsTheBatteryValues() {
        Device.setCharging(app);
        MainActivity activity = startApp();
        ViewPager pager = activity.findViewById(R.id.id_infocard_viewpager);
        // Covers pager positions 0 to 4. Each page must be bound to InfoDisplayType.getByPosition
        // for the same position.
        for (int position = 0; position < 5; position++) {
            pager.setCurrentItem(position, false);
            idle(3);
            // For a position already shown, instantiateItem returns the fragment the adapter
            // already holds for it, not a new one.
            AbstractInfoDisplayBaseFragment page = (AbstractInfoDisplayBaseFragment) pager.getAdapter().instantiateItem(pager, position);
            assertEquals(InfoDisplayType.getByPosition(position), page.getDisplayId());
            RecyclerView list = page.getView().findViewById(R.id.recyclerView);
            // A RecyclerView creates its row views only during layout. So the list is measured and
            // laid out at 480 by 2000 before the texts are searched.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
            // The texts 64% and Charging come from the level and status set by Device.setCharging.
            assertTrue(page.getDisplayId().name(), showsText(list, "64%"));
            assertTrue(page.getDisplayId().name(), showsText(list, "Charging"));
        }
    }

    @Test
    public void starKeepsTheShownModeAsFavourite() {
        Device.setCharging(app);
        MainActivity activity = startApp();
        ViewPager pager = activity.findViewById(R.id.id_infocard_viewpager);
        // Page 3 is ROUNDED_BARS. Checking the star must store that mode's id as the display mode.
        pager.setCurrentItem(3, false);
        idle(1);
        ((ToggleButton) activity.findViewById(R.id.id_mode_toggle)).setChecked(true);
        assertEquals(InfoDisplayType.ROUNDED_BARS.getId(), AppPreferences.getDisplayMode(app));
    }

    @Test
    public void unpluggedBatteryShowsNotPlugged() {
        // Discharging at -300000 µA with plugged set to 0 makes the current field show the
        // not-plugged text instead of a number.
        Device.setBattery(app, -300000, 64, BatteryManager.BATTERY_STATUS_DISCHARGING, 0, 301, 4012, BatteryManager.BATTERY_HEALTH_GOOD);
        View root = startApp().findViewById(R.id.container);
        assertEquals(app.getString(R.string.main_battery_not_plugged), text(root, R.id.id_main_current));
    }

    @Test
    public void screenLeftBeforeTheServiceConnectsReleasesItsBinding() {
        Device.createService(app, MeasureService.class);
        // The activity is created and started but not resumed, and the looper is not idled. So the
        // service connection has not yet been delivered when the activity stops.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        InfoFragment fragment = (InfoFragment) controller.get().getSupportFragmentManager().findFragmentByTag(InfoFragment.TAG);
        controller.stop();
        idle(1);
        // After stopping and one second of looper time, the fragment's connection must no longer
        // be among the bound connections.
        assertFalse(shadowOf(app).getBoundServiceConnections().contains(fragment.mServiceConnection));
    }
}
