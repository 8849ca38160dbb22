/*
 * Robolectric tests drive the about screen and the screens it leads to. Each test starts an
 * activity, runs the main-looper work it posted, then checks titles, list rows and the intents
 * that clicks start. Helpers start activities, click an about row and capture the intent it
 * starts, and lay out a RecyclerView so its view holders exist. Intents are read from shadows, so
 * the target screens are started by hand from the captured intent.
 */
package com.melviria.ampere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melviria.ampere.settings.Fragment_ShowTranslators;
import com.melviria.ampere.settings.SocialNetworksActivity;
import com.melviria.ampere.settings.about.AboutActivity;
import com.melviria.ampere.settings.showeula.ShowEulaActivity;
import com.norlebex.baseutils.apputils.showlicenses.ShowLicensesActivity;
import com.norlebex.moreapps.MoreAppsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPreferences;

/**
 * Robolectric runs the activities on the JVM with a simulated main looper that the tests advance
 * by idling it.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private Application app;

    @Before
    public void setUp() {
        // The application context serves the intent factories, the preference write and the colour
        // lookup.
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * setup drives the activity through create, start and resume. Idling the main looper then runs
     * posted work, such as fragment transactions, before the caller looks at views.
     */
    private static <A extends Activity> A start(Class<A> cls, Intent intent) {
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks the about screen's row with the key and returns the intent it started. */
    private Intent clickAboutRow(String key) {
        // Each call starts a fresh about activity, so an intent queued by one row's click is never
        // read as another's.
        AboutActivity about = start(AboutActivity.class, AboutActivity.createIntent(app));
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) about.getSupportFragmentManager().findFragmentById(R.id.container);
        fragment.findPreference(key).performClick();
        // getNextStartedActivity removes and returns the oldest intent the activity started, or
        // null if it started none.
        return shadowOf(about).getNextStartedActivity();
    }

    private static RecyclerView listOf(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // An unattached RecyclerView binds no rows. Measuring it and laying it out at 1000 by 4000
        // pixels binds holders for the rows that fit, which rowText and the click tests need.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, so only
        // positions within the laid-out area can be read.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutShowsTheVersionAndItsRowsOpenRecentChangesAndThePrivacyPolicy() {
        AboutActivity about = start(AboutActivity.class, AboutActivity.createIntent(app));
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) about.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("About", about.getSupportActionBar().getTitle().toString());
        // No pro flag has been stored yet, so the version summary is the version alone.
        assertEquals("Version 1.0", fragment.findPreference("key_about_version").getSummary().toString());
        assertEquals("Copyright year", fragment.findPreference("key_about_copyright").getSummary().toString());

        // Each click queues one intent. Reading them in click order pairs each row with the intent
        // it started.
        fragment.findPreference("key_about_version").performClick();
        assertEquals(RecentchangesActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        fragment.findPreference("key_about_privacy").performClick();
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://example.invalid/privacy", privacy.getDataString());

        // With the pro key bought, the version row also says that the ads are gone.
        AppPreferences.getDefaultPreferences(app).edit().putBoolean(AppPreferences.KEY_PRO, true).commit();
        // commit writes before returning, so the about activity started here sees the pro flag
        // that was just stored.
        about = start(AboutActivity.class, AboutActivity.createIntent(app));
        fragment = (PreferenceFragmentCompat) about.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("Version 1.0\nAds removed", fragment.findPreference("key_about_version").getSummary().toString());
    }

    @Test
    public void licencesOpenFromAboutAndListTheFourLicences() {
        Intent intent = clickAboutRow("key_about_licenses");
        // The intent captured from the about row starts the licences screen, so the test uses
        // exactly what the row would have launched.
        ShowLicensesActivity licences = start(ShowLicensesActivity.class, intent);
        assertEquals("Open-source licences", licences.getSupportActionBar().getTitle().toString());
        RecyclerView list = listOf(licences, R.id.recyclerView);
        // Four licence rows are expected; rows 0 and 3 are the first and the last.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Android Support Libraries", rowText(list, 0, R.id.showlicense_entry_title));
        assertEquals("Asap Condensed", rowText(list, 3, R.id.showlicense_entry_title));
    }

    @Test
    public void moreAppsOpenFromTheDeveloperRowAndOpenTheStorePage() {
        Intent intent = clickAboutRow("key_about_developer");
        MoreAppsActivity moreApps = start(MoreAppsActivity.class, intent);
        RecyclerView list = listOf(moreApps, R.id.moreapps_fragment_recview);
        // Nine apps are expected, and the row at position 2 must open the store page of
        // com.example.app2.
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("app0", rowText(list, 0, R.id.moreapps_moreapps_cell_card_title));

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The market scheme shows that the row opened the store app's page, not the web page.
        assertEquals("market://details?id=com.example.app2", store.getDataString());
    }

    @Test
    public void eulaShowsItsPointsWithTheLeadInBoldInTheAccentColour() {
        ShowEulaActivity eula = start(ShowEulaActivity.class, ShowEulaActivity.createIntent(app));
        CharSequence text = ((TextView) eula.findViewById(R.id.eulaTextBody)).getText();
        // The text itself is the failure message, so a mismatch prints the whole body. Each point
        // starts with a bullet and is followed by a blank line.
        assertTrue(text.toString(), text.toString().startsWith("Agreement\n\n● Point 1\n\n● Point 2\n\n"));
        assertTrue(text.toString(), text.toString().contains("● Point 7\n\n\n"));
        Spanned spanned = (Spanned) text;
        // Only the first bold span is checked. It must cover exactly the lead-in, from 0 to the
        // length of "Agreement".
        StyleSpan bold = spanned.getSpans(0, text.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals(0, spanned.getSpanStart(bold));
        assertEquals("Agreement".length(), spanned.getSpanEnd(bold));
        ForegroundColorSpan colour = spanned.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        // The first colour span must carry AccentDark as the application context resolves it.
        assertEquals(ContextCompat.getColor(app, R.color.AccentDark), colour.getForegroundColor());
    }

    @Test
    public void socialNetworksListFiveLinksAndOpenTheChosenOne() {
        SocialNetworksActivity social = start(SocialNetworksActivity.class, SocialNetworksActivity.createIntent(app));
        assertEquals("Social networks", social.getSupportActionBar().getTitle().toString());
        RecyclerView list = listOf(social, R.id.socialnetworks_recview);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Twitter", rowText(list, 4, R.id.entry_socialnetworks_title));

        // Position 4 is the last of the five rows, Twitter, and clicking it must start a VIEW
        // intent for its link.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent link = shadowOf(social).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.invalid/twitter", link.getDataString());
    }

    @Test
    public void translatorsListEveryLanguage() throws InterruptedException {
        // The translators screen is an activity nested in the fragment class, and it hosts that
        // fragment in R.id.container.
        AppCompatActivity translators = start(Fragment_ShowTranslators.Activity_ShowTranslators.class, Fragment_ShowTranslators.createIntent(app));
        Fragment_ShowTranslators fragment = (Fragment_ShowTranslators) translators.getSupportFragmentManager().findFragmentById(R.id.container);
        // The list is sorted on a thread of its own and handed to the main looper.
        for (int i = 0; i < 100 && fragment.recyclerView.getAdapter().getItemCount() == 0; i++) {
            // Sleeping gives the sorting thread time to finish, and idling then runs what it
            // posted. The loop stops after 100 rounds of 20 ms, about two seconds, and the count
            // assertion below then fails.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Translators", translators.getSupportActionBar().getTitle().toString());
        // Every TRANSLATORS entry must appear as a row, so sorting drops none.
        assertEquals(Fragment_ShowTranslators.TRANSLATORS.length, fragment.recyclerView.getAdapter().getItemCount());
    }
}
