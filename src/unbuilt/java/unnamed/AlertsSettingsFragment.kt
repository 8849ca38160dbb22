/*
 * Builds the alert settings screen from an XML preference resource and wires click handlers for
 * each alert entry. It keeps the enabled state, visibility and summary text of those entries in
 * step with stored settings and the notification permission. refreshPreferenceStates decides what
 * is enabled or hidden, updateSummary rewrites the summary of one key, and refreshAllSummaries
 * runs both for every tracked key. onCreatePreferences must run first so that findPreference can
 * locate the entries; onViewCreated and onResume then refresh them again. A shared-preferences
 * listener is attached only between onResume and onPause.
 */
package unnamed

import android.Manifest
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.content.ContextCompat
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import com.norlebex.baseutils.classes.preference.EditTextIntegerPreference
import com.melviria.ampere.MyApplication
import com.melviria.ampere.R
import com.melviria.ampere.settings.TemperatureUnitEnum
import com.melviria.ampere.settings.TemperatureValue
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlertsSettingsFragment : PaddedListFragment() {

    override val header = TitleHolder().withTitle(R.string.str_pref_alerts_title)

    override val logTag = "AlertsSettingsFragment"

    /**
     * Created in init with this fragment as its argument, and attached to the screen's shared
     * preferences only while the fragment is resumed.
     */
    val preferenceChangeListener: OnSharedPreferenceChangeListener

    init {
        preferenceChangeListener = AlertsPreferenceListener(this)
    }

    companion object {
        /**
         * Temperature bounds held in Celsius, from 0 to 100 degrees.
         */
        val MIN_TEMPERATURE = TemperatureValue(0f, TemperatureUnitEnum.CELSIUS)
        val MAX_TEMPERATURE = TemperatureValue(100f, TemperatureUnitEnum.CELSIUS)
    }

    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * constructed, before it is created, as the Activity Result API requires; the result callback
     * does nothing.
     */
    val ringtonePickerLauncher =
        registerForActivityResult(RingtonePickerContract()) { }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Queues a second state refresh on the main thread once the view exists; if
        // lifecycleScopeOrNull yields null, no refresh is queued.
        lifecycleScopeOrNull(this)?.launch(Dispatchers.Main) {
            refreshPreferenceStates()
        }
        applyNavigationBarV15Hack(this)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Defaults for the same XML resource are initialised before its preferences are added to
        // the screen.
        initPreferenceDefaults(R.xml.preferences_alerts, preferenceManager.context)
        // Load the preferences from an XML resource
        addPreferencesFromResource(R.xml.preferences_alerts)

        // click listeners
        findPreference<Preference>(LazyTexts.getPrimaryText())
            ?.setSafelyOnPreferenceClickListener { openAppNotificationSettings() }
        findPreference<Preference>(LazyTexts.getSecondaryText())
            ?.setSafelyOnPreferenceClickListener { openAppNotificationSettings() }

        // The three alert toggles share one handler, onAlertEnabledChanged, while each of the
        // remaining entries calls its own handler.
        findPreference<Preference>(AlertSettingsKeys.fullChargeAlertKey.value)
            ?.setSafelyOnPreferenceClickListener { onAlertEnabledChanged() }
        findPreference<Preference>(AlertSettingsKeys.overheatAlertKey.value)
            ?.setSafelyOnPreferenceClickListener { onAlertEnabledChanged() }
        findPreference<Preference>(AlertSettingsKeys.lowPowerAlertKey.value)
            ?.setSafelyOnPreferenceClickListener { onAlertEnabledChanged() }
        findPreference<Preference>(AlertSettingsKeys.ringtoneKey.value)
            ?.setSafelyOnPreferenceClickListener { onRingtoneSelection() }
        findPreference<Preference>(AlertSettingsKeys.fullAlertKey.value)
            ?.setSafelyOnPreferenceClickListener { onFullAlertSettings() }
        findPreference<Preference>(AlertSettingsKeys.lowAlertKey.value)
            ?.setSafelyOnPreferenceClickListener { onLowAlertSettings() }
        findPreference<Preference>(AlertSettingsKeys.hightempAlertKey.value)
            ?.setSafelyOnPreferenceClickListener { onHighTempAlertSettings() }

        // some options exist only below Android O, others only from Android O on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O on, the pre-O entry is hidden; below O, the O-only entry is hidden,
            // so exactly one of the two is hidden here.
            hidePreference(this, AlertSettingsKeys.preOreoOnlyKey.value)
        } else {
            hidePreference(this, AlertSettingsKeys.oreoOnlyKey.value)
        }
        // Applies the enabled and visibility rules right after inflation, before any summary is
        // set.
        refreshPreferenceStates()
    }

    /**
     * Recomputes visibility and enabled state from three inputs: startup completion, notification
     * abilities and the notification permission. This method only hides entries; no branch here
     * makes an entry visible again.
     */
    fun refreshPreferenceStates() {
        val startupDone = AppPreferences.isStartupDone
        val notificationAbilities = MyApplication.getInstance().notificationAbilities
        // Below Android 13 (TIRAMISU) this runtime permission does not exist, so the check
        // short-circuits to true; from 13 on, it is true only when POST_NOTIFICATIONS is granted.
        val notificationsGranted =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(
                    MyApplication.getAppContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
        if (startupDone) {
            hidePreference(this, LazyTexts.getPrimaryText())
        }
        // The entry keyed by the secondary text stays visible while the permission is missing or
        // the notification abilities report that they need attention.
        if (notificationsGranted && !notificationAbilities.needsAttention()) {
            hidePreference(this, LazyTexts.getSecondaryText())
        }

        // The three enable checkboxes follow the global alert switch, while each threshold field
        // follows its own per-alert active flag, so a threshold can be disabled even while alerts
        // as a whole are on.
        val alertsActive = AlertAvailability.getAlertsEnabled()
        (findPreference<Preference>(AlertSettingsKeys.fullEnabledKey.value) as? CheckBoxPreference)?.apply {
            isEnabled = alertsActive
        }
        (findPreference<Preference>(AlertSettingsKeys.batteryFullKey()) as? EditTextIntegerPreference)?.apply {
            isEnabled = AlertSettingsKeys.getBatteryFullActive()
        }
        (findPreference<Preference>(AlertSettingsKeys.lowEnabledKey.value) as? CheckBoxPreference)?.apply {
            isEnabled = alertsActive
        }
        (findPreference<Preference>(AlertSettingsKeys.batteryLowKey()) as? EditTextIntegerPreference)?.apply {
            isEnabled = AlertSettingsKeys.getBatteryLowActive()
        }
        (findPreference<Preference>(AlertSettingsKeys.hightempEnabledKey.value) as? CheckBoxPreference)?.apply {
            isEnabled = alertsActive
        }
        (findPreference<Preference>(AlertSettingsKeys.hightempKey()) as? EditTextIntegerPreference)?.apply {
            isEnabled = AlertSettingsKeys.getHightempActive()
        }
        // All six alert and channel entries are disabled without notification permission,
        // including those whose clicks were wired in onCreatePreferences.
        findPreference<Preference>(AlertSettingsKeys.fullAlertKey.value)?.apply {
            isEnabled = notificationsGranted
        }
        findPreference<Preference>(AlertSettingsKeys.lowAlertKey.value)?.apply {
            isEnabled = notificationsGranted
        }
        findPreference<Preference>(AlertSettingsKeys.hightempAlertKey.value)?.apply {
            isEnabled = notificationsGranted
        }
        findPreference<Preference>(AlertSettingsKeys.fullChargeAlertKey.value)?.apply {
            isEnabled = notificationsGranted
        }
        findPreference<Preference>(AlertSettingsKeys.lowPowerAlertKey.value)?.apply {
            isEnabled = notificationsGranted
        }
        findPreference<Preference>(AlertSettingsKeys.overheatAlertKey.value)?.apply {
            isEnabled = notificationsGranted
        }
    }

    override fun onResume() {
        super.onResume()

        // Summaries and states are refreshed before the listener is attached, so values changed
        // while the screen was paused, such as a permission granted elsewhere, show on return.
        refreshAllSummaries()
        preferenceScreen.sharedPreferences?.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    override fun onPause() {
        // Detached before super.onPause, so no change callback reaches the fragment after it
        // leaves the resumed state.
        preferenceScreen.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        super.onPause()
    }

    /**
     * Refreshes states once, then rewrites the summary for each of the seven keys that have one;
     * the enable-checkbox keys are not passed, because for them updateSummary would only refresh
     * states again.
     */
    fun refreshAllSummaries() {
        refreshPreferenceStates()

        updateSummary(AlertSettingsKeys.batteryFullKey())
        updateSummary(AlertSettingsKeys.batteryLowKey())
        updateSummary(AlertSettingsKeys.hightempKey())

        updateSummary(AlertSettingsKeys.ringtoneKey.value)

        updateSummary(AlertSettingsKeys.fullAlertKey.value)
        updateSummary(AlertSettingsKeys.lowAlertKey.value)
        updateSummary(AlertSettingsKeys.hightempAlertKey.value)
    }

    /**
     * A null key or one that matches no branch changes nothing.
     */
    fun updateSummary(key: String?) {
        // Returns without doing anything unless the hosting activity is an Activity2, for example
        // while the fragment is detached and activity is null.
        val context = activity as? Activity2 ?: return

        // The three enable checkboxes have no summary of their own; a change to one only re-runs
        // the state refresh, which decides which threshold fields are enabled.
        if (key in listOf(AlertSettingsKeys.fullEnabledKey.value, AlertSettingsKeys.lowEnabledKey.value, AlertSettingsKeys.hightempEnabledKey.value)) {
            refreshPreferenceStates()
            return
        }
        if (key == AlertSettingsKeys.batteryFullKey()) {
            val pref = findPreference<Preference>(AlertSettingsKeys.batteryFullKey()) as? EditTextIntegerPreference
            val value = AlertSettingsKeys.getBatteryFullThreshold()
            // The stored threshold is formatted into the summary template, and the field text is
            // set to the same number so the edit dialog opens with it; a stored 90 makes the text
            // "90".
            pref?.summary = String.format(context.getString(R.string.str_pref_alert_battery_full_value_summary), value)
            pref?.text = value.toString()
        } else if (key == AlertSettingsKeys.batteryLowKey()) {
            val pref = findPreference<Preference>(AlertSettingsKeys.batteryLowKey()) as? EditTextIntegerPreference
            val value = AlertSettingsKeys.getBatteryLowThreshold()
            pref?.summary = String.format(context.getString(R.string.str_pref_alert_battery_low_value_summary), value)
            pref?.text = value.toString()
        } else if (key == AlertSettingsKeys.hightempKey()) {
            val pref = findPreference<Preference>(AlertSettingsKeys.hightempKey()) as? EditTextIntegerPreference
            val value = AlertSettingsKeys.getHightempValue()
            // The temperature keeps its own unit: the label comes from the unit enum, and the
            // value is rounded to the nearest integer, so 45.6 shows as 46 and the field text
            // becomes "46".
            val valueSummaryText = value.unit.label.getString(context)
            val valueText = value.value.roundToInt()
            pref?.summary = String.format(context.getString(R.string.str_pref_alert_battery_hightemp_value_summary), valueText, valueSummaryText)
            pref?.text = valueText.toString()
        } else if (key == AlertSettingsKeys.ringtoneKey.value) {
            val pref = findPreference<Preference>(AlertSettingsKeys.ringtoneKey.value)
            pref?.apply {
                // With no stored ringtone, the default ringtone URI is used instead.
                val uriFromRingtone = AlertSettingsKeys.getRingtone() ?: AlertSettingsKeys.DEFAULT_RINGTONE
                // Any exception while loading or titling the ringtone is logged and treated like a
                // missing title.
                val ringtoneText = try {
                    RingtoneManager.getRingtone(context, uriFromRingtone)?.getTitle(context)
                } catch (e: Exception) {
                    ErrorReporter.logError(this@AlertsSettingsFragment, e) { "Cannot load ringtone: $uriFromRingtone" }
                    null
                }
                // Falls back to the system unknown-name string when no title could be read.
                val result = ringtoneText
                    ?: getString(android.R.string.unknownName)
                summary = result
            }
        } else if (key == AlertSettingsKeys.fullAlertKey.value) {
            // The summary has two lines: first the sound type description that AlertUtils appends
            // for this alert type, then the fixed channel description. The low and
            // high-temperature branches below build theirs the same way, each with its own alert
            // type and text.
            findPreference<Preference>(AlertSettingsKeys.fullAlertKey.value)
                .also {
                    if (it != null) {
                        val stringBuilder = SpannableStringBuilder()
                        val prefContext = it.context
                        AlertUtils.appendStringBuilderWithSoundTypeInfo(
                            builder = stringBuilder, context = prefContext, alertType = AlertType.ALERT_BATTERY_FULL
                        )
                        stringBuilder.append("\n")
                        stringBuilder.append(prefContext.getString(R.string.str_pref_alert_channel_battery_full_summary))
                        it.summary = stringBuilder
                    }
                }
        } else if (key == AlertSettingsKeys.lowAlertKey.value) {
            findPreference<Preference>(AlertSettingsKeys.lowAlertKey.value)
                .also {
                    if (it != null) {
                        val stringBuilder = SpannableStringBuilder()
                        val prefContext = it.context
                        AlertUtils.appendStringBuilderWithSoundTypeInfo(
                            builder = stringBuilder, context = prefContext, alertType = AlertType.ALERT_BATTERY_LOW
                        )
                        stringBuilder.append("\n")
                        stringBuilder.append(prefContext.getString(R.string.str_pref_alert_channel_battery_low_summary))
                        it.summary = stringBuilder
                    }
                }
        } else if (key == AlertSettingsKeys.hightempAlertKey.value) {
            findPreference<Preference>(AlertSettingsKeys.hightempAlertKey.value)
                .also {
                    if (it != null) {
                        val stringBuilder = SpannableStringBuilder()
                        val prefContext = it.context
                        AlertUtils.appendStringBuilderWithSoundTypeInfo(
                            builder = stringBuilder, context = prefContext, alertType = AlertType.ALERT_HIGHTEMP
                        )
                        stringBuilder.append("\n")
                        stringBuilder.append(prefContext.getString(R.string.str_pref_alert_channel_hightemp_summary))
                        it.summary = stringBuilder
                    }
                }
        }
    }
}
