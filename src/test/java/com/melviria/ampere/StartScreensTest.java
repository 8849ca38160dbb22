/*
 * Robolectric tests of the screens MainActivity opens at start: onboarding on the first start
 * only, and the recent-changes screen after a stored version change until its never-again button
 * is pressed, plus its menu entry. setUp creates MeasureService before each test, and each
 * startApp call builds a new resumed MainActivity. The started screens are read from the
 * application shadow's queue of started intents, which each read empties by one.
 */
package com.melviria.ampere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.norlebex.onboarding.MyOnboardingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Device.setCharging(app);
        Device.createService(app, MeasureService.class);
    }

    private MainActivity startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void onboardingShowsOnTheFirstStartOnly() {
        startApp();
        // Returns null when nothing was started, which the later assertNull calls rely on.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MyOnboardingActivity.class.getName(), started.getComponent().getClassName());
        MyOnboardingActivity onboarding = Robolectric.buildActivity(MyOnboardingActivity.class, started).setup().get();
        // Lets the pager bind its first page before its title is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager2 pager = onboarding.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals("The current of your battery", ((TextView) onboarding.findViewById(R.id.onboarding_page_title)).getText().toString());
        // The next button moves the pager from page 0 to page 1 of 3.
        onboarding.findViewById(R.id.nextButton).performClick();
        assertEquals(1, pager.getCurrentItem());

        // A second start in the same test must start no activity at all.
        startApp();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void recentChangesOpenAfterAnUpdateUntilNeverAgainAndFromTheMenu() {
        // With startup marked done and the stored version set to "0.9", the start opens
        // RecentchangesActivity.
        AppPreferences.setStartupDone(app);
        AppPreferences.setRecentChangesVersion(app, "0.9");
        startApp();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RecentchangesActivity.class.getName(), started.getComponent().getClassName());
        RecentchangesActivity changes = Robolectric.buildActivity(RecentchangesActivity.class, started).setup().get();
        assertTrue(((TextView) changes.findViewById(R.id.recentchanges_txt)).getText().toString().startsWith("What's new"));

        // A second start before never-again is pressed opens nothing; main is kept for the menu
        // click below.
        MainActivity main = startApp();
        assertNull(shadowOf(app).getNextStartedActivity());

        changes.findViewById(R.id.recentchanges_button_neveragain).performClick();
        // Even with the version set back to "0.9" after never-again, the next start opens nothing.
        AppPreferences.setRecentChangesVersion(app, "0.9");
        startApp();
        assertNull(shadowOf(app).getNextStartedActivity());
        // The menu entry still opens the recent-changes screen.
        shadowOf(main).clickMenuItem(R.id.action_recent_changes);
        assertEquals(RecentchangesActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
