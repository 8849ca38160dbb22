/*
 * Builds the notification settings screen from an XML preference resource, adapts it to the
 * device's API level, and keeps row summaries, enabled states and the measuring service in step
 * with stored values. onCreatePreferences writes defaults, inflates the rows and prunes them by
 * SDK level. onResume attaches the change listener, locks or unlocks rows by the pro flag and
 * refreshes four summaries. Later changes flow through onSharedPreferenceChanged into
 * updateSummary, and some keys also make MeasureService reload its preferences. The listener is
 * attached in onResume and removed in onPause, so summaries update only while the screen is in
 * front.
 */
package com.melviria.ampere.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.melviria.ampere.MeasureService;
import com.melviria.ampere.R;

import unnamed.ActivityStateChecker;
import unnamed.AppPreferences;
import unnamed.BasePreferenceFragment;
import unnamed.FragmentContainerActivity;

public class Fragment_NotificationSettings extends BasePreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Returns an intent for the hosting Activity_NotificationSettings, which shows this fragment
     * through getFragmentClass.
     */
    @NonNull
    public static Intent createIntent(@NonNull Context context)
    {
        return FragmentContainerActivity.buildIntent(context, Activity_NotificationSettings.class);
    }

    /**
     * Opens the selection dialog only while the activity is alive, and returns true in both cases
     * so the preference library treats the click as handled.
     */
    private boolean onExtraTypesClicked(Preference preference)
    {
        FragmentActivity activity = getActivity();
        if (ActivityStateChecker.isAlive(activity)) {
            SelectNotifExtrasDialogActivity.start(activity);
        }
        return true;
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, String rootKey)
    {
        Context context = getPreferenceManager().getContext();

        // This statement does not modify preferences that users have already changed.
        PreferenceManager.setDefaultValues(context, R.xml.preferences_notification, false);
        // Defaults are written first so the first updateSummary pass in onResume finds stored
        // values rather than only the fallbacks written in code.
        addPreferencesFromResource(R.xml.preferences_notification);

        configurePreferences(context);
    }

    public void configurePreferences(@NonNull Context context)
    {
        // The extra-types row is used without a null check, so preferences_notification must
        // contain it.
        Preference extraTypesPref = findPreference("key_select_notif_extra_types");
        extraTypesPref.setOnPreferenceClickListener(preference -> onExtraTypesClicked(preference));

        PreferenceGroup prefScreen = getPreferenceScreen();

        // From Android 8.0 (API 26) notifications use channels, so the channel rows stay and get
        // click handlers while the in-app priority rows are removed; on older versions the channel
        // rows are removed instead and priority stays settable here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Fragment_AlertsSettings.setPreferenceClickListener(this,
                    "key_notifchannel_measure_charging_settings",
                    "Measurement ID");
            Fragment_AlertsSettings.setPreferenceClickListener(this,
                    "key_notifchannel_measure_notcharging_settings",
                    "Measurement not charging ID");

            Preference notCharging = findPreference("key_switch_notif_prio_notcharging");
            if (notCharging != null) {
                prefScreen.removePreference(notCharging);
            }

            Preference notifPriority = findPreference("key_notification_priority");
            if (notifPriority != null) {
                prefScreen.removePreference(notifPriority);
            }
        } else {
            Preference measureCharging = findPreference("key_notifchannel_measure_charging_settings");
            if (measureCharging != null) {
                prefScreen.removePreference(measureCharging);
            }

            Preference measureNotCharging = findPreference("key_notifchannel_measure_notcharging_settings");
            if (measureNotCharging != null) {
                prefScreen.removePreference(measureNotCharging);
            }
        }
    }

    /**
     * Does nothing when the key is not on the screen, e.g. key_notification_priority on API 26+,
     * which configurePreferences has already removed.
     */
    public final void setPreferenceEnabled(String key, boolean enabled)
    {
        Preference pref = findPreference(key);
        if (pref == null) {
            return;
        }
        pref.setEnabled(enabled);
    }

    /**
     * Recomputes the summary and any dependent state for one key; a key that matches none of the
     * branches below does nothing. Returns early when detached, because the preferences and
     * resources come from the activity.
     */
    public final void updateSummary(String key)
    {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);

        // The stored priority is a string index into notification_priority_names; with nothing
        // stored it is "2", which selects the third name. On API 26+ the row is gone,
        // findPreference returns null and the summary is skipped.
        if (key.equals("key_notification_priority")) {
            ListPreference priorityPref = findPreference("key_notification_priority");
            if (priorityPref != null) {
                priorityPref.setSummary(getResources().getStringArray(R.array.notification_priority_names)[Integer.parseInt(pref.getString("key_notification_priority", "2"))]);
            }
        }

        if (key.equals("key_reset_behavior_list")) {
            int behavior = AppPreferences.getResetBehavior(activity);
            int behaviorSummary;
            // 0 gives the full-reset text and 2 the disabled-button text; 1 or any other value,
            // e.g. 7, gives the min/max text.
            switch (behavior) {
                case 0:
                    behaviorSummary = R.string.str_pref_reset_behavior_summary_full;
                    break;
                case 2:
                    behaviorSummary = R.string.str_pref_reset_behavior_disable_button;
                    break;
                case 1:
                default:
                    behaviorSummary = R.string.str_pref_reset_behavior_summary_minmax;
                    break;
            }
            findPreference("key_reset_behavior_list").setSummary(behaviorSummary);
        }

        // Start on boot depends on the notification switch: turning notifications off also clears
        // the stored start-on-boot flag, unchecks the row and locks it. The service receives the
        // switch state every time this branch runs, which includes every onResume.
        if (key.equals("key_switch_notification")) {
            boolean notificationEnabled = AppPreferences.isNotificationSwitchedOn(activity);
            CheckBoxPreference prefStartOnBoot = findPreference("key_switch_startonboot");

            if (notificationEnabled) {
                prefStartOnBoot.setEnabled(true);
            } else {
                AppPreferences.setStartOnBoot(activity, false);
                prefStartOnBoot.setChecked(false);
                prefStartOnBoot.setEnabled(false);
            }

            MeasureService.sendNotificationSwitched(activity, notificationEnabled);
        }

        // Joins the names of the selected extras with ", " and skips index 0. For checked indexes
        // {0, 2, 3} the loop builds "names[2], names[3], ", and the trailing separator is cut
        // below.
        if (key.equals("key_select_notif_extra_types")) {
            int[] checkedIndexes = AppPreferences.getNotifExtras(activity);
            String[] names = activity.getResources().getStringArray(R.array.notification_extra_names);
            String summary = "";

            for (int i = 0; i < checkedIndexes.length; i++) {
                int extraIndex = checkedIndexes[i];
                if (extraIndex == 0) {
                    continue;
                }
                summary += names[extraIndex] + ", ";
            }

            // When every index is 0 the string stays empty, this check fails and the row gets an
            // empty summary.
            if (summary.length() > 2) {
                String lastTwo = summary.substring(summary.length() - 2);
                if (lastTwo.equals(", ")) {
                    summary = summary.substring(0, summary.length() - 2);
                }
            }

            findPreference("key_select_notif_extra_types").setSummary(summary);
        }
    }

    @Override
    public void onPause()
    {
        PreferenceScreen preferenceScreen = getPreferenceScreen();
        SharedPreferences sharedPreferences = preferenceScreen.getSharedPreferences();

        // Removed before super.onPause, which pairs with the registration in onResume, so no
        // change callback reaches the fragment while it is paused.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);

        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        PreferenceScreen preferenceScreen = getPreferenceScreen();
        SharedPreferences sharedPreferences = preferenceScreen.getSharedPreferences();

        sharedPreferences.registerOnSharedPreferenceChangeListener(this);

        // Without pro, the stored notification switch, reset behavior, start-on-boot and
        // simple-icon values are forced off or to 0 and the rows are locked. With pro the same
        // rows are unlocked and stored values are left as they are.
        FragmentActivity activity = getActivity();
        if (AppPreferences.isPro(activity)) {
            setPreferenceEnabled("key_switch_notification", true);
            setPreferenceEnabled("key_notification_priority", true);
            setPreferenceEnabled("key_reset_behavior_list", true);
            setPreferenceEnabled("key_switch_startonboot", true);
            setPreferenceEnabled("key_switch_simpleicon", true);
            setPreferenceEnabled("key_switch_notif_prio_notcharging", true);
            setPreferenceEnabled("key_select_notif_extra_types", true);
        } else {
            AppPreferences.setNotificationSwitchedOn(activity, false);
            setPreferenceEnabled("key_switch_notification", false);
            setPreferenceEnabled("key_notification_priority", false);
            AppPreferences.setResetBehavior(activity, 0);
            setPreferenceEnabled("key_reset_behavior_list", false);
            AppPreferences.setStartOnBoot(activity, false);
            setPreferenceEnabled("key_switch_startonboot", false);
            setPreferenceEnabled("key_switch_simpleicon", false);
            AppPreferences.setSimpleIcon(activity, false);
            setPreferenceEnabled("key_switch_notif_prio_notcharging", false);
            setPreferenceEnabled("key_select_notif_extra_types", false);
        }

        // Runs after the pro block so the summaries reflect any values it just forced; for example
        // reset behavior 0 shows the full-reset summary.
        updateSummary("key_notification_priority");
        updateSummary("key_reset_behavior_list");
        updateSummary("key_switch_notification");
        updateSummary("key_select_notif_extra_types");
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Every changed key goes through updateSummary. The four keys below also change what the
        // service shows, so it is asked to reload its preferences. The notification switch is sent
        // to the service inside updateSummary.
        updateSummary(key);

        if (key.equals("key_notification_priority")) {
            MeasureService.sendReloadPreferences(activity);
        }

        if (key.equals("key_switch_notif_prio_notcharging")) {
            MeasureService.sendReloadPreferences(activity);
        }

        if (key.equals("key_switch_simpleicon")) {
            MeasureService.sendReloadPreferences(activity);
        }

        if (key.equals("key_reset_behavior_list")) {
            MeasureService.sendReloadPreferences(activity);
        }
    }

    /**
     * Container activity that supplies the title and the fragment class, and plays a fade
     * animation on close.
     */
    public static class Activity_NotificationSettings extends FragmentContainerActivity<BasePreferenceFragment>
    {
        @Nullable
        @Override
        public CharSequence getTitle(@NonNull Context context)
        {
            return context.getText(R.string.settings_notification);
        }

        @NonNull
        @Override
        public Class<? extends BasePreferenceFragment> getFragmentClass()
        {
            return Fragment_NotificationSettings.class;
        }

        @Override
        public void finish()
        {
            super.finish();
            // Called after super.finish so the fade replaces the default exit transition.
            overridePendingTransition(R.anim.my_fade_in, R.anim.my_fade_out);
        }
    }
}
