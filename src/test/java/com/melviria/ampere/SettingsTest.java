/*
 * Robolectric tests that drive the settings screens and check their effects elsewhere in the app:
 * the main menu opening the settings list, the list's rows, a temperature-unit choice shown on the
 * main screen, a language choice applied to a new MainActivity, notification extras changing the
 * posted notification, and notification and alert preferences being disabled and switched off.
 * Each test builds its activities with Robolectric.buildActivity(...).setup(), which runs them to
 * resumed, and reads the intents they start through their shadows. The main looper is paused, so
 * work the app posts runs only when idle advances the clock. Tests share the application and the
 * preferences stored through AppPreferences.
 */
package com.melviria.ampere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melviria.ampere.settings.Fragment_AlertsSettings;
import com.melviria.ampere.settings.Fragment_NotificationSettings;
import com.melviria.ampere.settings.Fragment_PrivacySettings;
import com.melviria.ampere.settings.SelectLanguageActivity;
import com.melviria.ampere.settings.SelectNotifExtrasDialogActivity;
import com.melviria.ampere.settings.SettingsStartActivity;
import com.melviria.ampere.settings.basics.BasicSettingsActivity;
import com.norlebex.gdprconsent2.GdprConsent2Result;

import java.time.Duration;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AlarmTaskAlarmManager;
import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The Robolectric application for the current test; it is the Context for preferences,
     * services and system-service shadows.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Device.setCharging(app);
    }

    /**
     * Advances the paused main looper's clock by the given seconds and runs every message that
     * falls due, so idle(3) runs anything posted with up to 3000 ms delay.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Returns null if R.id.container holds no fragment, so the caller's findPreference then throws
     * NullPointerException; any other fragment type throws ClassCastException.
     */
    private static PreferenceFragmentCompat screen(androidx.fragment.app.FragmentActivity activity) {
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        return (PreferenceFragmentCompat) f;
    }

    @Test
    public void settingsOpenFromTheToolbarListTheirSectionsAndOpenThem() {
        // With UNKNOWN consent the settings list finishes at once (see the test below), so consent
        // is set here before the menu is opened.
        MyApplication.getGdprConsentService().setGdprConsentResult(GdprConsent2Result.ADS_PRESONALZED);
        Device.createService(app, MeasureService.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // clickMenuItem runs the options-item handler; the started activity is only recorded by
        // the shadow, not launched, so the test builds it itself from that intent.
        shadowOf(main).clickMenuItem(R.id.action_settings);
        Intent menuIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsStartActivity.class.getName(), menuIntent.getComponent().getClassName());

        // Building from menuIntent gives the settings list the same extras the main screen sent.
        SettingsStartActivity menu = Robolectric.buildActivity(SettingsStartActivity.class, menuIntent).setup().get();
        assertFalse(menu.isFinishing());
        RecyclerView rows = menu.findViewById(R.id.settingsstart_recview);
        // Robolectric runs no layout pass by itself; without measure and a 4000 px tall layout the
        // rows are not bound and findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 4000);
        assertEquals(10, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees only what
        // row 1's click started.
        assertEquals(BasicSettingsActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Fragment_PrivacySettings.Activity_PrivacySettings.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsCloseWithoutAdConsentOrProKey() {
        MyApplication.getGdprConsentService().setGdprConsentResult(GdprConsent2Result.UNKNOWN);
        SettingsStartActivity menu = Robolectric.buildActivity(SettingsStartActivity.class).setup().get();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void fahrenheitChosenInBasicSettingsShowsOnTheMainScreen() {
        BasicSettingsActivity basic = Robolectric.buildActivity(BasicSettingsActivity.class,
                BasicSettingsActivity.createIntent(app)).setup().get();
        Preference unit = screen(basic).findPreference(AppPreferences.KEY_TEMPERATURE_UNIT);
        // The click opens a list dialog; idle(1) lets it show before getLatestDialog reads it.
        unit.performClick();
        idle(1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        // Picks the second entry (position 1, id 1); the preference title must then show the
        // Fahrenheit string.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        idle(1);
        assertEquals(basic.getString(R.string.str_pref_temperature_unit_title_f), unit.getTitle().toString());

        // A new MainActivity reads the unit stored by the choice above.
        Device.createService(app, MeasureService.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(3);
        android.view.View root = main.getWindow().getDecorView();
        // The decor view is measured exactly at 480 x 2000 and laid out so the ViewPager2 creates
        // its page views; without this showsText finds no TextViews inside the pager.
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2000);
        assertTrue(showsText(main.findViewById(R.id.id_infocard_viewpager), "86.18 °F"));
    }

    @Test
    public void chosenLanguageIsAppliedOnRestart() {
        SelectLanguageActivity languages = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        RecyclerView list = languages.findViewById(R.id.selectlanguage_recview);
        list.measure(0, 0);
        list.layout(0, 0, 480, 20000);
        // Walks every adapter position; rows left unbound give a null holder and are skipped, and
        // every row whose title starts with "Deutsch" is clicked, so german ends at the last such
        // position.
        int german = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && ((android.widget.TextView) holder.itemView.findViewById(R.id.entry_selectlanguage_title)).getText().toString().startsWith("Deutsch")) {
                german = i;
                holder.itemView.performClick();
            }
        }
        assertTrue("German is offered", german >= 0);
        // Choosing a language finishes the list activity.
        assertTrue(languages.isFinishing());

        Device.createService(app, MeasureService.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first locale of the new activity's configuration must be German.
        assertEquals("de", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Locale.setDefault changes the default for the whole JVM, so it is set to US at the end
        // of this test for later tests.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void notificationExtrasChosenInTheDialogChangeTheNotification() {
        // The notification switch is on before the service starts, so notification 20 is posted.
        AppPreferences.setNotificationSwitchedOn(app, true);
        ServiceController<MeasureService> service = Device.createService(app, MeasureService.class);
        // startServiceCompat records the start; Device.deliverStarts is then called with the
        // controller, and idle(10) runs ten seconds of posted work.
        MeasureService.startServiceCompat(app, new Intent(app, MeasureService.class));
        Device.deliverStarts(app, service);
        idle(10);

        // Spinner 1 is set to position 4 and spinners 2 and 3 to position 0; with these the
        // notification text must read "Volt. 4.01 V".
        SelectNotifExtrasDialogActivity dialog = Robolectric.buildActivity(SelectNotifExtrasDialogActivity.class).setup().get();
        ((android.widget.Spinner) dialog.findViewById(R.id.spinner1)).setSelection(4);
        ((android.widget.Spinner) dialog.findViewById(R.id.spinner2)).setSelection(0);
        ((android.widget.Spinner) dialog.findViewById(R.id.spinner3)).setSelection(0);
        idle(1);
        dialog.findViewById(R.id.ok).performClick();
        // Starts are delivered again after OK, before the notification text is read.
        Device.deliverStarts(app, service);
        idle(2);

        // getNotification(20) returns null if nothing was posted under id 20, which makes the next
        // line throw.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(20);
        assertEquals("Volt. 4.01 V", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void withoutTheProKeyNotificationAndAlertSettingsAreLockedAndSwitchedOff() {
        // Both switches are set on and the alarm task started first, so the asserts below show
        // that opening the screens switched them off and left no alarm.
        AppPreferences.setNotificationSwitchedOn(app, true);
        AppPreferences.setAlertBatteryFullEnabled(app, true);
        AlarmTaskAlarmManager.getInstance().start(app);

        Fragment_NotificationSettings.Activity_NotificationSettings notification = Robolectric.buildActivity(
                Fragment_NotificationSettings.Activity_NotificationSettings.class,
                Fragment_NotificationSettings.createIntent(app)).setup().get();
        assertFalse(screen(notification).findPreference(AppPreferences.KEY_NOTIFICATION).isEnabled());
        assertFalse(AppPreferences.isNotificationSwitchedOn(app));

        Fragment_AlertsSettings.Activity_AlertsSettings alerts = Robolectric.buildActivity(
                Fragment_AlertsSettings.Activity_AlertsSettings.class,
                Fragment_AlertsSettings.createStartIntent(app)).setup().get();
        assertFalse(screen(alerts).findPreference(AppPreferences.KEY_ALERT_FULL).isEnabled());
        assertFalse(AppPreferences.isBatteryFullAlertEnabled(app));
        // ShadowAlarmManager returns null only when no alarm is still scheduled.
        assertNull("the alert check is stopped", shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    /**
     * Depth-first search from view that returns true at the first TextView whose whole text equals
     * wanted; matching is exact, so "86.18 °F " with a trailing space would not match, and hidden
     * views are searched too.
     */
    private static boolean showsText(android.view.View view, String wanted) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(wanted)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (showsText(((android.view.ViewGroup) view).getChildAt(i), wanted)) {
                    return true;
                }
            }
        }
        return false;
    }
}
