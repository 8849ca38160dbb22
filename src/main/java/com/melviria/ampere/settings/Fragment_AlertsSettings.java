/*
 * Settings screen for the battery-full, battery-low and high-temperature alerts, with the start
 * and stop of the background alarm task tied to those settings. createPreferences writes the XML
 * defaults, inflates the screen and calls setupPreferences, which wires the click handlers and
 * hides entries by Android version. Each onResume registers the change listener, enables or
 * disables the entries by pro status and refreshes the summaries; onPause unregisters the
 * listener, so edits are only handled while the screen is in the foreground. Each handled change
 * clamps the edited threshold, refreshes its summary and calls refreshAlertState, which starts or
 * stops the alarm task. The nested activity hosts this fragment and stores the sound chosen in the
 * ringtone picker.
 */
package com.melviria.ampere.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;

import com.norlebex.preferences.EditTextIntegerPreference;
import com.melviria.ampere.R;

import kotlin.Unit;

import com.melviria.ampere.AlarmService;
import com.norlebex.baseutils.utils.MyDialogUtils2;

import unnamed.AlarmTaskAlarmManager;
import unnamed.AlertStyles;
import unnamed.AppLog;
import unnamed.AppPreferences;
import unnamed.BasePreferenceFragment;
import unnamed.FragmentContainerActivity;
import unnamed.FragmentUtils;
import unnamed.NotificationSettings;
import unnamed.TypeUtils;

/**
 * The fragment is its own SharedPreferences listener, so every key written while it is resumed
 * reaches onSharedPreferenceChanged, including keys this screen does not show.
 */
public class Fragment_AlertsSettings extends BasePreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final String TAG = Fragment_AlertsSettings.class.getName();

    /**
     * Looks up the key in the given fragment and does nothing when the inflated screen has no such
     * preference, so callers can toggle keys without null checks.
     */
    public static void setPreferenceEnabled(@NonNull BasePreferenceFragment preferenceFragment,
                                            @NonNull String prefkey,
                                            boolean enabled) {
        Preference pref = preferenceFragment.findPreference(prefkey);
        if (pref == null) {
            return;
        }
        pref.setEnabled(enabled);
    }

    /**
     * A null channelId makes the click open the app-wide notification settings rather than a
     * single channel's settings (see openChannelSettings).
     */
    public static void setPreferenceClickListener(@NonNull BasePreferenceFragment preferenceFragment,
                                                  @NonNull String prefKey,
                                                  @Nullable String channelId) {
        Preference pref = preferenceFragment.findPreference(prefKey);
        if (pref == null) {
            return;
        }
        // The channel ID must equal a real notification channel ID.
        pref.setOnPreferenceClickListener(preference -> openChannelSettings(preferenceFragment, channelId, preference));
    }

    /**
     * Always returns true so the click counts as handled, even when the fragment has no activity
     * or the device is below Android O; in those cases nothing is opened.
     */
    public static boolean openChannelSettings(BasePreferenceFragment f,
                                              String channelID,
                                              Preference preference) {
        FragmentActivity activity = f.getActivity();
        if (activity == null) {
            return true;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (channelID == null) {
                NotificationSettings.openNotificationSettings(activity);
            } else {
                NotificationSettings.openChannelSettings(activity, channelID);
            }
        }
        return true;
    }

    /**
     * True when at least one of the three alert switches is on; refreshAlertState uses this to
     * choose between starting and stopping the alarm task.
     */
    public static boolean isAnyAlertEnabled(@NonNull Context context) {
        boolean hasFullAlert = AppPreferences.isBatteryFullAlertEnabled(context);
        boolean hasLowAlert = AppPreferences.isBatteryLowAlertEnabled(context);
        boolean hasHighTempAlert = AppPreferences.isHighTempAlertEnabled(context);

        return hasFullAlert || hasLowAlert || hasHighTempAlert;
    }

    /**
     * Keeps the alarm task in step with the alert switches. For non-pro users all three switches
     * are forced off before the check, so stale enabled flags cannot keep the task running for
     * them.
     */
    public static void refreshAlertState(@NonNull Context context) {
        if (!AppPreferences.isPro(context)) {
            AppPreferences.setAlertBatteryFullEnabled(context, false);
            AppPreferences.setAlertBatteryLowEnabled(context, false);
            AppPreferences.setAlertHighTempEnabled(context, false);
        }

        if (Fragment_AlertsSettings.isAnyAlertEnabled(context)) {
            AlarmTaskAlarmManager.getInstance().start(context);
        } else {
            AlarmTaskAlarmManager.getInstance().stop(context);
        }
    }

    /**
     * Builds an intent for the nested host activity, which then creates this fragment through
     * getFragmentClass.
     */
    @NonNull
    public static Intent createStartIntent(@NonNull Context context) {
        return FragmentContainerActivity.buildIntent(context, Activity_AlertsSettings.class);
    }

    /**
     * Only the block whose key matches is refreshed, so one edit does not rebuild the other
     * summaries. The battery-optimization summary and the enabled state of the three value fields
     * are recomputed on every call, whatever the key.
     */
    public final void updateSummary(String key) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Resources res = activity.getResources();
        if (key.equals("key_alert_battery_full_value")) {
            EditTextIntegerPreference fullEtp = findPreference("key_alert_battery_full_value");
            if (fullEtp != null) {
                int val = AppPreferences.getBatteryFullLevel(activity);
                fullEtp.setSummary(String.format(res.getString(R.string.str_pref_alert_battery_full_value_summary), val));
            }
        }

        if (key.equals("key_alert_battery_low_value")) {
            EditTextIntegerPreference lowEtp = findPreference("key_alert_battery_low_value");
            if (lowEtp != null) {
                int val = AppPreferences.getBatteryLowLevel(activity);
                lowEtp.setSummary(String.format(res.getString(R.string.str_pref_alert_battery_low_value_summary), val));
            }
        }

        if (key.equals("key_alert_battery_hightemp_value")) {
            EditTextIntegerPreference hightempEtp = findPreference("key_alert_battery_hightemp_value");
            if (hightempEtp != null) {
                int val = AppPreferences.getHighTempValueInDisplayUnit(activity);
                // The threshold is shown in the display unit; a unit value of 1 selects the
                // Fahrenheit label, and any other value keeps Celsius.
                int unit = AppPreferences.getTemperatureUnit(activity);
                String unitString = res.getString(R.string.unitCelsius);
                if (unit == 1) {
                    unitString = res.getString(R.string.unitFahrenheit);
                }
                hightempEtp.setSummary(String.format(res.getString(R.string.str_pref_alert_battery_hightemp_value_summary),
                        val, unitString));
            }
        }

        if (key.equals("key_select_alert_style")) {
            Preference alertStylePref = findPreference("key_select_alert_style");
            if (alertStylePref != null) {
                int vibrationPattern = AppPreferences.getVibrationPattern(activity);
                int flashPattern = AppPreferences.getFlashPattern(activity);

                // Row 0 of each pattern table holds a string resource ID, and the stored indexes
                // pick the rows. Vibration row 2 with flash row 1 gives the summary "<name of
                // vibration 2> / <name of flash 1>".
                String summaryText = getString(AlertStyles.vibrationPatterns[vibrationPattern][0]);
                summaryText += " / ";
                summaryText += getString(AlertStyles.flashPatterns[flashPattern][0]);

                alertStylePref.setSummary(summaryText);
            }
        }

        if (key.equals("key_select_alert_ringtone")) {
            Preference pref = findPreference("key_select_alert_ringtone");
            if (pref != null) {
                Uri selectedRingtoneUri = AppPreferences.getAlertSoundUri(activity);

                // Fallback title for when the URI resolves to no ringtone or the lookup throws;
                // the exception is only logged, and a summary is still set.
                String ringtoneTitle = getString(android.R.string.unknownName);

                try {
                    Ringtone r = RingtoneManager.getRingtone(activity, selectedRingtoneUri);
                    if (r != null) {
                        ringtoneTitle = r.getTitle(activity);
                    }
                } catch (Exception ex) {
                    AppLog.error(TAG, "Failed to open ringtone " + selectedRingtoneUri + ": " + ex.toString());
                }
                pref.setSummary(ringtoneTitle);
            }
        }

        // isIgnoringBatteryOptimizations needs Android M, the same level at which setupPreferences
        // makes this entry visible. The summary reads "off" when the app is exempt from
        // optimization and "on" otherwise.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            String packageName = activity.getApplicationContext().getPackageName();
            PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                // Is the BatteryOptimization ignored?
                boolean batteryOptimizationsIgnored = powerManager.isIgnoringBatteryOptimizations(packageName);

                Preference pref = findPreference("key_settings_alert_battery_optimization");
                // Different summary for the battery optimization
                pref.setSummary(batteryOptimizationsIgnored ? R.string.str_pref_alert_battery_optimization_off : R.string.str_pref_alert_battery_optimization_on);
            }
        }

        // A value field is editable only while its alert switch is on. This runs after the pro
        // block in onResume, so it can disable fields that onResume has just enabled.
        setPreferenceEnabled(this, "key_alert_battery_full_value", AppPreferences.isBatteryFullAlertEnabled(activity));
        setPreferenceEnabled(this, "key_alert_battery_low_value", AppPreferences.isBatteryLowAlertEnabled(activity));
        setPreferenceEnabled(this, "key_alert_battery_hightemp_value", AppPreferences.isHighTempAlertEnabled(activity));
    }

    @Override
    public void createPreferences(@Nullable Bundle savedInstanceState, String rootKey) {
        Context context = this.getPreferenceManager().getContext();

        // With readAgain set to false, the XML defaults are written only on the first run, and
        // stored user values stay untouched.
        PreferenceManager.setDefaultValues(context, R.xml.preferences_alerts, false);
        // Load the preferences from an XML resource
        addPreferencesFromResource(R.xml.preferences_alerts);

        // Setup looks up the preferences that addPreferencesFromResource created, so it has to run
        // after inflation.
        setupPreferences(context);
    }

    @Override
    public void onPause() {
        // Unregister the listener whenever a key changes
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set up a listener whenever a key changes
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

        FragmentActivity activity = getActivity();
        // With pro access every alert entry is enabled. Without it, the three alert switches are
        // also written as off in storage and every entry is disabled.
        boolean preferencesEnabled = activity != null && AppPreferences.isPro(activity);
        if (preferencesEnabled) {
            setPreferenceEnabled(this, "key_switch_alert_battery_full", true);
            setPreferenceEnabled(this, "key_alert_battery_full_value", true);

            setPreferenceEnabled(this, "key_switch_alert_battery_low", true);
            setPreferenceEnabled(this, "key_alert_battery_low_value", true);

            setPreferenceEnabled(this, "key_switch_alert_battery_hightemp", true);
            setPreferenceEnabled(this, "key_alert_battery_hightemp_value", true);

            setPreferenceEnabled(this, "key_hint_alert_advanced", true);
            setPreferenceEnabled(this, "key_alarm_method", true);
            setPreferenceEnabled(this, "key_alarm_period", true);
            setPreferenceEnabled(this, "key_settings_alert_battery_optimization", true);
        } else {
            AppPreferences.setAlertBatteryFullEnabled(activity, false);
            setPreferenceEnabled(this, "key_switch_alert_battery_full", false);
            setPreferenceEnabled(this, "key_alert_battery_full_value", false);

            AppPreferences.setAlertBatteryLowEnabled(activity, false);
            setPreferenceEnabled(this, "key_switch_alert_battery_low", false);
            setPreferenceEnabled(this, "key_alert_battery_low_value", false);

            AppPreferences.setAlertHighTempEnabled(activity, false);
            setPreferenceEnabled(this, "key_switch_alert_battery_hightemp", false);
            setPreferenceEnabled(this, "key_alert_battery_hightemp_value", false);

            setPreferenceEnabled(this, "key_hint_alert_advanced", false);
            setPreferenceEnabled(this, "key_alarm_method", false);
            setPreferenceEnabled(this, "key_alarm_period", false);
            setPreferenceEnabled(this, "key_settings_alert_battery_optimization", false);
        }

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setPreferenceEnabled(this, "key_select_alert_style", false);
        }

        // Each call also runs the shared tail of updateSummary, which sets the enabled state of
        // the value fields again from the current switch states.
        updateSummary("key_alert_battery_full_value");
        updateSummary("key_alert_battery_low_value");
        updateSummary("key_alert_battery_hightemp_value");
        updateSummary("key_select_alert_style");
        updateSummary("key_select_alert_ringtone");
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The full level is clamped to 1..100: an entered 150 is stored as 100, and the field text
        // is reset to "100" so the field matches storage.
        if (key.equals("key_alert_battery_full_value")) {
            int val = AppPreferences.getBatteryFullLevel(activity);
            if (val < 1) {
                val = 1;
            }
            if (val > 100) {
                val = 100;
            }
            AppPreferences.setBatteryFullValue(activity, val);

            EditTextIntegerPreference fullEtp = findPreference("key_alert_battery_full_value");
            fullEtp.setText(Integer.toString(val));
        }

        // The low level is clamped to 0..99, so an entered 100 is stored and shown as 99.
        if (key.equals("key_alert_battery_low_value")) {
            int val = AppPreferences.getBatteryLowLevel(activity);
            if (val < 0) {
                val = 0;
            }
            if (val >= 100) {
                val = 99;
            }
            AppPreferences.setBatteryLowValue(activity, val);

            EditTextIntegerPreference lowEtp = findPreference("key_alert_battery_low_value");
            lowEtp.setText(Integer.toString(val));
        }
        // The stored value is clamped to 0..100 in its stored unit and then read back in the
        // display unit for the field, so the field can show a converted number while storage keeps
        // the raw one.
        if (key.equals("key_alert_battery_hightemp_value")) {
            int val = AppPreferences.getHighTempLevel(activity);
            if (val < 0) {
                val = 0;
            }
            if (val > 100) {
                val = 100;
            }
            AppPreferences.setHighTempValue(activity, val);

            val = AppPreferences.getHighTempValueInDisplayUnit(activity);

            EditTextIntegerPreference highTempEtp = findPreference("key_alert_battery_hightemp_value");
            highTempEtp.setText(Integer.toString(val));
        }

        updateSummary(key);

        refreshAlertState(activity);
    }

    /**
     * The results of findPreference are used without null checks here, so preferences_alerts must
     * contain every key looked up below.
     */
    public void setupPreferences(@NonNull Context context) {
        findPreference("key_alert_try_battery_full").setOnPreferenceClickListener(this::onBatteryFullClick);
        findPreference("key_alert_try_battery_low").setOnPreferenceClickListener(this::onBatteryLowClick);
        findPreference("key_alert_try_battery_hightemp").setOnPreferenceClickListener(this::onBatteryHighTempClick);
        findPreference("key_select_alert_ringtone").setOnPreferenceClickListener(this::onRingtoneClick);

        Preference prefCategoryChannelDefaults = findPreference("key_category_alert_defaults");
        Preference prefCategoryChannelOptions = findPreference("key_category_alert_channels_settings");

        PreferenceGroup preferenceScreen = this.getPreferenceScreen();
        // From Android O the per-channel settings category replaces the in-app defaults category;
        // older versions remove the channel category instead, so only one of the two is ever
        // shown.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            preferenceScreen.removePreference(prefCategoryChannelDefaults);

            setPreferenceClickListener(this, "key_settings_alert_channel_battery_full", "Battery full alert");
            setPreferenceClickListener(this, "key_settings_alert_channel_battery_low", "Battery low alert");
            setPreferenceClickListener(this, "key_settings_alert_channel_hightemp", "High temperature alert");

        } else {
            preferenceScreen.removePreference(prefCategoryChannelOptions);
        }

        // The battery-optimization entry is visible and clickable only on Android M and later; on
        // older versions it is hidden and gets no click handler.
        Preference preferenceBatOpt = findPreference("key_settings_alert_battery_optimization");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            preferenceBatOpt.setVisible(true);

            preferenceBatOpt.setOnPreferenceClickListener(this::onBatteryOptimizationClick);
        } else {
            preferenceBatOpt.setVisible(false);
        }
    }

    /**
     * The three preview buttons pass alert type 0 for full, 1 for low and 2 for high temperature
     * to showBatteryAlert, each with its current stored threshold.
     */
    public boolean onBatteryFullClick(Preference preference) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AlarmService.showBatteryAlert(activity, 0, AppPreferences.getBatteryFullLevel(activity));
        }
        return true;
    }

    public boolean onBatteryLowClick(Preference preference) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AlarmService.showBatteryAlert(activity, 1, AppPreferences.getBatteryLowLevel(activity));
        }
        return true;
    }

    /**
     * The preview passes the stored temperature level, not the display-unit value shown in the
     * field.
     */
    public boolean onBatteryHighTempClick(Preference preference) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AlarmService.showBatteryAlert(activity, 2, AppPreferences.getHighTempLevel(activity));
        }
        return true;
    }

    public boolean onRingtoneClick(Preference preference) {
        // castOrNull gives null when another activity hosts the fragment; the click is then
        // consumed and no picker opens.
        Activity_AlertsSettings activity = TypeUtils.castOrNull(getActivity(), Activity_AlertsSettings.class);
        if (activity != null) {
            activity.openRingtonePicker();
        }

        return true;
    }

    // No-op dialog callback
    public static Unit ignoreUnit() {
        return null;
    }

    // No-op dialog callback
    public static Unit ignoreUnitResult() {
        return null;
    }


    /**
     * An explanation dialog opens first; its openBatteryOptimizationSettings callback leads to the
     * system screen, and the other two callbacks do nothing. The dialog theme follows the app's
     * dark-theme setting.
     */
    public boolean onBatteryOptimizationClick(Preference preference) {
        if (!FragmentUtils.isAttached(this)) {
            return true;
        }
        
        Context context = getContext();
        if (context == null) {
            return true;
        }

        MyDialogUtils2.showDialogFromResIds(context, R.string.str_pref_alert_battery_optimization_hint, R.string.str_pref_alert_battery_optimization_title, 0, 0,
                AppPreferences.isDarkTheme(context) ? R.style.ThemeDialogAlert_dark : R.style.ThemeDialogAlert_light, 0,

                this::openBatteryOptimizationSettings,

                Fragment_AlertsSettings::ignoreUnit,

                Fragment_AlertsSettings::ignoreUnitResult);
        return true;
    }

    /**
     * Runs later from the dialog callback, so it checks attachment again before starting an
     * activity. A device without the system settings screen only logs the error.
     */
    public Unit openBatteryOptimizationSettings() {
        try {
            if (FragmentUtils.isAttached(this)) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                startActivity(intent);
            }
        } catch (ActivityNotFoundException ex) {
            AppLog.error(TAG, ex.toString());
        }
        return null;
    }

    /**
     * Host activity for the fragment. It also runs the ringtone picker, because
     * startActivityForResult is called on the activity and the result comes back to the activity's
     * onActivityResult.
     */
    public static class Activity_AlertsSettings extends FragmentContainerActivity<BasePreferenceFragment> {
        @NonNull
        @Override
        public Class<? extends BasePreferenceFragment> getFragmentClass() {
            return Fragment_AlertsSettings.class;
        }

        @Nullable
        @Override
        public CharSequence getTitle(@NonNull Context context) {
            return context.getText(R.string.str_pref_alerts_title);
        }

        @Override
        public void finish() {
            super.finish();
            // Called right after finish, so the closing transition uses the fade animations.
            overridePendingTransition(R.anim.my_fade_in, R.anim.my_fade_out);
        }

        public void openRingtonePicker() {
            // This request code must match the 3458 checked in onActivityResult, or the picked
            // sound is never stored.
            final int ACTIVITY_CODE = 3458;

            Intent ringtoneIntent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
            // The picker lists notification sounds, offers the system default, hides the silent
            // option and preselects the currently stored sound.
            ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
            ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
            ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, Settings.System.DEFAULT_NOTIFICATION_URI);
            ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
            ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, AppPreferences.getAlertSoundUri(this));
            try {
                startActivityForResult(ringtoneIntent, ACTIVITY_CODE);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, R.string.error_ringtone_picker_missing, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == 3458) {
                // Only an OK result changes the stored sound; a cancelled picker keeps the
                // previous URI.
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                    AppPreferences.setAlertRingtone(this, uri);
                }
            } else {
                // Any other request code goes to the superclass unchanged.
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
