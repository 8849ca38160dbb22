/*
 * Shows the basic settings screen and keeps it in step with stored preferences.
 * onCreatePreferences loads the XML and attaches click handlers that open dialogs, an activity or
 * the system notification settings. The display mode is read once and decides whether the
 * measurement-method entry is bound or opens a dialog. Between onResume and onPause the fragment
 * listens for preference changes. On a change it refreshes the temperature title, restarts the
 * activity for a theme change and calls SettingsNotifier.
 */
package unnamed

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import androidx.core.app.NotificationManagerCompat
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference

import com.melviria.ampere.R
import com.melviria.ampere.settings.SelectLanguageActivity
import com.melviria.ampere.settings.TemperatureUnitEnum

class BasicSettingsFragment : PaddedListFragment(0), SharedPreferences.OnSharedPreferenceChangeListener {

    override val title: TitleHolder = TitleHolder().withResId(R.string.settings_basic)
    override val screenName: String
        get() = "BasicSettingsFragment"
    /**
     * lazy reads the mode on first access and caches it, so getDisplayMode keeps returning that
     * value for this fragment instance even if the stored mode later changes.
     */
    val displayModeDelegate = lazy { AppPreferences.getSettingsDisplayMode() }

    fun getDisplayMode(): Int {
        return displayModeDelegate.value
    }

    override fun onPause() {
        // Unregistering before super pairs with the registration in onResume, so no change
        // callbacks arrive while the fragment is paused.
        preferenceManager.preferenceScreen.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Changes made while paused are not delivered, so the state below is recomputed on every
        // resume instead.
        preferenceManager.preferenceScreen.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)

        // Above mode 1 the entry opens MeasurementMethodFragment rather than being bound, so its
        // enabled flag is set here from isOldMeasurementMethodEnabled.
        if (getDisplayMode() > 1) {
            findPreference<Preference>(AppPreferences.measurementMethodKey.value)?.isEnabled = AppPreferences.isOldMeasurementMethodEnabled()
        }

        // Passing the temperature key itself satisfies the key check in updateTemperatureTitle,
        // which forces a refresh.
        updateTemperatureTitle(AppPreferences.getTemperatureUnitKey())

        findPreference<Preference>(AppPreferences.notificationChannelsKey.value)?.let { pref ->
            val ctx = pref.context
            var sb = SpannableStringBuilder()
            val notificationsEnabled = NotificationManagerCompat.from(ctx).areNotificationsEnabled()

            // With notifications off, the summary becomes two lines: a red warning, then the
            // general summary. With notifications on, only the general line appears.
            if (!notificationsEnabled) {
                sb = sb
                    .append(
                        ctx.getString(R.string.str_pref_notifchannel_disabled_summary),
                        ForegroundColorSpan(Color.RED),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    .append("\n")
            }

            sb.append(ctx.getString(R.string.str_pref_notifchannels_all_summary))
            pref.summary = sb
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        key?.let {
            updateTemperatureTitle(key)
        }
        // The activity is restarted so that the new theme is applied.
        if (key == AppPreferences.themeKey.value) {
            ActivityRestarter.restart(activity)
        }
        // This uses the cached mode, so a new display mode does not change which branch runs until
        // a new fragment is created.
        if (key == AppPreferences.displayModeKey.value && getDisplayMode() > 1) {
            findPreference<Preference>(AppPreferences.measurementMethodKey.value)?.isEnabled = AppPreferences.isOldMeasurementMethodEnabled()
        }
        // This runs for every changed key, including keys this screen does not show.
        SettingsNotifier.notifyChanged()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        PreferenceLoader.load(R.xml.preferences_basic, preferenceManager.context)
        addPreferencesFromResource(R.xml.preferences_basic)

        findPreference<Preference>(AppPreferences.getTemperatureUnitKey())?.let { pref ->
            fun openDialog() {
                // The dialog goes on the child fragment manager under a fixed tag.
                TemperatureUnitSelectionFragment.show(childFragmentManager, "temperature_dialog")
            }

            val listener = ClickHandler {
                openDialog()
            }

            pref.onPreferenceClickListener =
                PreferenceListener(
                    listener,
                    pref
                )
        }

        // Only in display mode 0 is the display-mode entry passed to bindToPreference.
        if (getDisplayMode() == 0) {
            bindToPreference(this, AppPreferences.displayModeKey.value)
        }

        // Modes 0 and 1 bind the entry. Higher modes open a dialog instead, and the lambda returns
        // true to mark the click as handled.
        if (getDisplayMode() <= 1) {
            bindToPreference(this, AppPreferences.measurementMethodKey.value)
        } else {
            val listener = { preference: Preference ->
                MeasurementMethodFragment.show(childFragmentManager, "MeasurementMethod")
                true
            }

            findPreference<Preference>(AppPreferences.measurementMethodKey.value)?.let { pref ->
                pref.onPreferenceClickListener =
                    PreferenceListener(
                        listener,
                        pref
                    )
            }
        }

        // Notification channels exist from Android 8.0 (API 26), so there a click opens the system
        // notification settings. Older versions bind the entry instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            findPreference<Preference>(AppPreferences.notificationChannelsKey.value)?.let { pref ->
                val listener = ClickHandler {
                    NotificationSettings.openNotificationSettings(requireActivity())
                }

                pref.onPreferenceClickListener =
                    PreferenceListener(
                        listener,
                        pref
                    )
            }
        } else {
            bindToPreference(this, AppPreferences.notificationChannelsKey.value)
        }

        findPreference<Preference>(AppPreferences.languageKey.value)?.let { pref ->
            val listener = { preference: Preference ->
                startActivity(Intent(requireContext(), SelectLanguageActivity::class.java))
                true
            }

            pref.onPreferenceClickListener =
                PreferenceListener(
                    listener,
                    pref
                )
        }

        // Not persisted by the preference itself; the click handler flips the AppPreferences value
        // and writes it, keeping checkbox and setting in sync.
        findPreference<Preference>(AppPreferences.ignoreBatteryHealthKey.value)?.let { pref ->
            val cb = pref as? CheckBoxPreference
            cb?.isPersistent = false

            cb?.onPreferenceClickListener =
                Preference.OnPreferenceClickListener { pref ->
                    val newValue = !AppPreferences.isIgnoreBatteryHealth()
                    setCheckedAndSave(pref as CheckBoxPreference, newValue)
                    true
                }
        }
    }

    fun updateTemperatureTitle(key: String?) {
        // Listener callbacks can arrive when the fragment is not attached. This guard prevents the
        // preference lookup in that case.
        if (!FragmentUtils.isAttached(this)) return
        if (key == AppPreferences.getTemperatureUnitKey()) {
            findPreference<Preference>(AppPreferences.getTemperatureUnitKey())?.let { pref ->
                val strResId = when (AppPreferences.getTemperatureUnit2()) {
                    TemperatureUnitEnum.CELSIUS -> R.string.str_pref_temperature_unit_title_c
                    TemperatureUnitEnum.FAHRENHEIT -> R.string.str_pref_temperature_unit_title_f
                }
                val newTitle = pref.context.getString(strResId)
                // The title is assigned only when its text differs, which avoids redundant
                // updates.
                if (!TextUtils.equals(newTitle, pref.title)) {
                    pref.title = newTitle
                }
            }
        }
    }

    companion object {
        /**
         * The value is saved first, then the checkbox is updated, then listeners are notified, so
         * they read the stored value.
         */
        fun setCheckedAndSave(pref: CheckBoxPreference, newValue: Boolean) {
            AppPreferences.setIgnoreBatteryHealth(newValue)
            pref.isChecked = newValue
            SettingsNotifier.notifyChanged()
        }
    }
}
