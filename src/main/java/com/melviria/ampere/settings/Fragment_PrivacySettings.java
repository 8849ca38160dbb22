/*
 * Connects three rows of the privacy preference screen to click handlers and adjusts their state
 * each time the screen resumes. onCreatePreferences inflates the XML, and bindPreferenceListeners
 * attaches a handler to each row that exists. Every handler first checks that the activity is
 * alive. onResume enables or disables the withdraw row by the pro flag and shows the privacy
 * options row only when the consent manager reports that its form can be shown.
 */
package com.melviria.ampere.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.melviria.ampere.MyApplication;
import com.melviria.ampere.R;
import com.melviria.ampere.services.GdprConsentService;
import com.norlebex.banneradhandler3.managers.UmpConsentManager3;

import unnamed.ActivityStateChecker;
import unnamed.AppLog;
import unnamed.AppPreferences;
import unnamed.BasePreferenceFragment;
import unnamed.FragmentContainerActivity;

/**
 * Privacy screen: opens the privacy policy and allows consent to be withdrawn, which is only
 * permitted while the feature is off. While the consent SDK has a privacy options form for the
 * user's ad consent, a row opens it.
 */
public class Fragment_PrivacySettings extends BasePreferenceFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final String TAG = Fragment_PrivacySettings.class.getName();

    @NonNull
    public static Intent createIntent(@NonNull Context context) {
        return FragmentContainerActivity.buildIntent(context, Activity_PrivacySettings.class);
    }

    /**
     * Hands the policy URL from string resources to whichever app handles ACTION_VIEW, and returns
     * true in every branch so the click counts as handled.
     */
    private boolean openPrivacyPolicy(Preference preference) {
        final FragmentActivity activity = getActivity();

        if (!ActivityStateChecker.isAlive(activity)) {
            return true;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url)));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Shown when no app can handle the policy URL.
            Toast.makeText(activity, R.string.error_browser_missing, Toast.LENGTH_LONG).show();
        }

        return true;
    }

    /**
     * In this order it clears the stored consent result, asks the consent service to show its
     * consent screen, and then closes this settings activity.
     */
    private boolean withdrawConsent(Preference preference) {
        final Activity activity = getActivity();

        if (!ActivityStateChecker.isAlive(activity)) {
            return true;
        }

        final GdprConsentService consentService = MyApplication.getGdprConsentService();
        consentService.resetConsentResult();
        consentService.showConsentFragment();
        activity.finish();

        return true;
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, String rootKey) {
        // rootKey is passed through so a nested screen from the same XML can be shown when one is
        // requested.
        setPreferencesFromResource(R.xml.preferences_privacy, rootKey);
        bindPreferenceListeners();
    }

    public final void bindPreferenceListeners() {
        Preference privacyPolicyPref = findPreference("key_show_privacy_policy");
        if (privacyPolicyPref != null) {
            privacyPolicyPref.setOnPreferenceClickListener(preference -> openPrivacyPolicy(preference));
        }

        Preference withdrawConsentPref = findPreference("key_withdraw_consent");
        if (withdrawConsentPref != null) {
            withdrawConsentPref.setOnPreferenceClickListener(preference -> withdrawConsent(preference));
        }

        Preference privacyOptionsPref = findPreference("key_privacy_options");
        if (privacyOptionsPref != null) {
            privacyOptionsPref.setOnPreferenceClickListener(preference -> showPrivacyOptions(preference));
        }
    }

    /**
     * The row is visible only when onResume found a form available; the alive check still guards
     * against a finishing activity.
     */
    private boolean showPrivacyOptions(Preference preference) {
        final Activity activity = getActivity();

        if (ActivityStateChecker.isAlive(activity)) {
            UmpConsentManager3.Companion.getInstance().showPrivacyOptionsForm(activity, null);
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only logs when this request code arrives; the result data is not otherwise used.
        if (requestCode == 3765) {
            AppLog.debug(TAG, "onActivityResult - REQUEST_CODE_GDPR_DIALOG");
        }
    }

    @Override
    public void onPause() {
        // Removed before super.onPause so callbacks arrive only between onResume and onPause.
        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        getPreferenceScreen().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);

        final FragmentActivity activity = getActivity();
        // A detached fragment counts as not pro, which leaves the withdraw row enabled.
        final boolean featureEnabled = activity != null && AppPreferences.isPro(activity);

        final Preference withdrawConsentPref = findPreference("key_withdraw_consent");
        if (withdrawConsentPref != null) {
            withdrawConsentPref.setEnabled(!featureEnabled);
        }

        final Preference privacyOptionsPref = findPreference("key_privacy_options");
        if (privacyOptionsPref != null) {
            // Recomputed on every resume, so the row shows or hides as the consent manager's state
            // changes between visits; with no activity it is hidden.
            privacyOptionsPref.setVisible(activity != null && UmpConsentManager3.Companion.getInstance().canShowPrivacyOptionsForm(activity));
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        final Activity activity = getActivity();

        if (!ActivityStateChecker.isAlive(activity)) {
            return;
        }
    }

    /**
     * Host activity that supplies the title and the fragment class, and fades out on close.
     */
    public static class Activity_PrivacySettings extends FragmentContainerActivity<BasePreferenceFragment> {
        @Nullable
        @Override
        public CharSequence getTitle(@NonNull Context context) {
            return context.getText(R.string.str_pref_privacy_settings_title);
        }

        @NonNull
        @Override
        public Class<? extends BasePreferenceFragment> getFragmentClass() {
            return Fragment_PrivacySettings.class;
        }

        @Override
        public void finish() {
            super.finish();
            overridePendingTransition(R.anim.my_fade_in, R.anim.my_fade_out);
        }
    }
}
