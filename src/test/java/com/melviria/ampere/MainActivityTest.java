/*
 * Tests MainActivity's startup: the action bar title, the main screen fragment and the start
 * request for MeasureService. It also checks that the exit extra makes the activity finish. setUp
 * gives a charging battery and a MeasureService that binds can reach.
 */
package com.melviria.ampere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Device.setCharging(app);
        Device.createService(app, MeasureService.class);
    }

    @Test
    public void startsWithItsActionBarTitleAndTheMainScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle().toString());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(InfoFragment.TAG));
        // Robolectric records the start request without running it, so this only checks that the
        // activity asked for MeasureService.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MeasureService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void exitActionClosesTheApp() {
        // When started with KEY_EXIT_APP set, the activity must already be finishing once set up.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra(MainActivity.KEY_EXIT_APP, true)).setup().get();
        assertTrue(activity.isFinishing());
    }
}
