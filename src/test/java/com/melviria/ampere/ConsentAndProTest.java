/*
 * Tests the ad-consent and paid-version paths through MainActivity and the privacy settings
 * screen. Consent given in the consent fragment is read back through a fresh GdprConsentService,
 * which shows that it persists outside the activity. Withdrawing consent in the privacy settings
 * resets it and makes MainActivity ask again. Other tests store consent-SDK preference keys and
 * check the privacy options row. They also check that, without a valid purchase, the banner ad
 * shows and the pro key item is still offered. Purchases come from a list set on BillingClient,
 * which tearDown clears.
 */
package com.melviria.ampere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Base64;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;
import com.melviria.ampere.services.BillingService;
import com.melviria.ampere.services.GdprConsentService;
import com.melviria.ampere.settings.Fragment_PrivacySettings;
import com.norlebex.gdprconsent2.GdprConsent2Result;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class ConsentAndProTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Device.setCharging(app);
        Device.createService(app, MeasureService.class);
    }

    @After
    public void tearDown() {
        // Resets the purchase list so that a purchase given to one test is not reported in the
        // next one.
        BillingClient.setPurchasesForTest(Collections.emptyList());
    }

    private static void idle() {
        // Two seconds of main-looper time let delayed posts, such as fragment transactions and
        // billing callbacks, run before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static ActivityController<MainActivity> startApp() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /** Whether the main menu, as the activity makes and prepares it, shows the pro key item. */
    private static boolean offersProKey(MainActivity activity) {
        // The RoboMenu is filled by the activity's own create and prepare callbacks, so the
        // visibility returned is the one onPrepareOptionsMenu decides.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu.findItem(R.id.action_pro_key).isVisible();
    }

    private static Preference privacyRow(ActivityController<Fragment_PrivacySettings.Activity_PrivacySettings> privacy, String key) {
        // The privacy fragment sits in the activity's container view, and its preference rows are
        // looked up by key.
        return ((Fragment_PrivacySettings) privacy.get().getSupportFragmentManager().findFragmentById(R.id.container)).findPreference(key);
    }

    @Test
    public void consentGivenIsStoredAndWithdrawingItInThePrivacySettingsAsksAgain() {
        ActivityController<MainActivity> main = startApp();
        MainActivity activity = main.get();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("GdprConsentFragment"));
        // Choosing personalised ads and then closing must remove the consent fragment from the
        // fragment manager and store ADS_PRESONALZED.
        activity.findViewById(R.id.btPersonalizedAds).performClick();
        activity.findViewById(R.id.btPersonalizedClose).performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("GdprConsentFragment"));
        // A new GdprConsentService instance reads the stored result. The assertion therefore holds
        // only if the consent is persisted, not just kept in the activity.
        assertEquals(GdprConsent2Result.ADS_PRESONALZED, new GdprConsentService(R.id.container).getGdprConsentResult());

        // MainActivity is paused and stopped as if the settings screen were opened over it. It is
        // restarted later to check that it asks for consent again.
        main.pause().stop();
        ActivityController<Fragment_PrivacySettings.Activity_PrivacySettings> privacy =
                Robolectric.buildActivity(Fragment_PrivacySettings.Activity_PrivacySettings.class).setup();
        Preference withdraw = privacyRow(privacy, "key_withdraw_consent");
        assertTrue(withdraw.isEnabled());
        withdraw.performClick();
        // Withdrawing consent closes the settings screen and sets the stored result back to
        // UNKNOWN.
        assertTrue(privacy.get().isFinishing());
        assertEquals(GdprConsent2Result.UNKNOWN, new GdprConsentService(R.id.container).getGdprConsentResult());

        main.restart().resume();
        idle();
        // On restart, with consent unknown, the consent fragment is shown again.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("GdprConsentFragment"));
    }

    @Test
    public void adConsentObtainedThroughTheConsentSdkShowsItsPrivacyOptions() {
        // With gdprApplies stored as 1 but no purpose consents yet, the privacy options row stays
        // hidden.
        AppPreferences.getDefaultPreferences(app).edit().putInt("IABTCF_gdprApplies", 1).commit();
        ActivityController<Fragment_PrivacySettings.Activity_PrivacySettings> privacy =
                Robolectric.buildActivity(Fragment_PrivacySettings.Activity_PrivacySettings.class).setup();
        assertFalse(privacyRow(privacy, "key_privacy_options").isVisible());

        // The purpose consents are written while the screen is paused. The row becoming visible
        // after resume shows that its visibility is recomputed on resume.
        privacy.pause();
        AppPreferences.getDefaultPreferences(app).edit().putString("IABTCF_PurposeConsents", "1111111111").commit();
        privacy.resume();
        assertTrue(privacyRow(privacy, "key_privacy_options").isVisible());
    }

    @Test
    public void withoutAPurchaseTheBannerShowsAndTheProKeyCanBeAskedFor() {
        MainActivity activity = startApp().get();
        ViewGroup cradle = activity.findViewById(R.id.adCradle);
        assertEquals(View.VISIBLE, cradle.getVisibility());
        // The first child of the ad cradle must be the banner AdView.
        assertTrue(cradle.getChildAt(0) instanceof AdView);

        assertTrue(offersProKey(activity));
        shadowOf(activity).clickMenuItem(R.id.action_pro_key);
        // Without a purchase, clicking the pro key item only shows the not-available toast.
        assertEquals(activity.getString(R.string.pro_key_not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPurchaseWithABadSignatureDoesNotCount() throws Exception {
        // The billing client reports a purchase of the no-ads product whose signature the test
        // expects the app to reject. Its purchaseTime is the current time.
        BillingClient.setPurchasesForTest(Collections.singletonList(new Purchase(
                "{\"orderId\":\"GPA.0000-0000-0000-00000\",\"packageName\":\"com.melviria.ampere\","
                        + "\"productId\":\"ampere_no_ads\",\"purchaseTime\":" + System.currentTimeMillis() + ","
                        + "\"purchaseState\":0,\"purchaseToken\":\"token\",\"acknowledged\":false}",
                Base64.encodeToString(new byte[256], Base64.NO_WRAP))));
        MainActivity activity = startApp().get();

        // The rejected purchase must leave the billing state at NOT_PURCHASED, the pro flag off,
        // the banner showing and the pro key still offered.
        assertEquals(BillingService.BillingState.NOT_PURCHASED, MyApplication.getBillingService().getBillingStateFlow().getValue());
        assertFalse(AppPreferences.isPro(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adCradle).getVisibility());
        assertTrue(offersProKey(activity));
    }
}
