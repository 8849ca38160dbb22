/*
 * Settings screen for notification options that loads its entries from an XML resource, wires
 * click handlers to several of them, and keeps each entry's enabled state and summary in step with
 * stored values and the notification permission state. While resumed it listens for shared
 * preference changes; each change refreshes that key's summary and asks NotificationUpdater for an
 * update. refreshPreferenceStates derives one enabled flag from startup completion, the permission
 * state and, on API 33 and above, the POST_NOTIFICATIONS grant, and updateSummaries runs it before
 * rewriting the summaries.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View

import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference

import com.melviria.ampere.R

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationSettingsFragment : PaddedListFragment(0), SharedPreferences.OnSharedPreferenceChangeListener {
    @JvmField
    val titleInfo: TitleHolder = TitleHolder().withTitle(R.string.settings_notification)
    override fun getTitleInfo() = titleInfo
    override fun getFragmentName() = "NotificationSettingsFragment"

    override fun onPause() {
        // Unregistering here pairs with the registration in onResume, so changes made while paused
        // trigger neither summary updates nor NotificationUpdater requests.
        val prefs = preferenceManager.preferenceScreen!!.sharedPreferences
        prefs?.unregisterOnSharedPreferenceChangeListener(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Summaries are rebuilt before the listener is registered, which picks up values changed
        // while the fragment was paused.
        updateSummaries()
        val prefs = preferenceManager.preferenceScreen!!.sharedPreferences
        prefs?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPref: SharedPreferences, key: String?) {
        // The key may be null; then no summary is touched, but the notification update is still
        // requested.
        key?.let { updateSummary(it) }
        NotificationUpdater.requestUpdate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The refresh is tied to the view scope; if viewScopeOrNull returns null it is skipped
        // here, and onResume still calls updateSummaries.
        FragmentScopes.viewScopeOrNull(this)?.launch(Dispatchers.Main) {
            updateSummaries()
        }
        FragmentViewSetup.apply(this)
    }

    override fun createPreferences(rootKey: String?) {
        val context = preferenceManager.context
        // Defaults from the same XML resource are applied before the screen is built from it.
        PreferenceHelper.setDefaults(R.xml.preferences_notification, context)
        addPreferencesFromResource(R.xml.preferences_notification)

        val keyStySmall = LazyTexts.getPrimaryText()
        findPreference<Preference>(keyStySmall)?.let {
            // Each of the three entries gets a KeyListener on this fragment with its own index, 0,
            // 1 or 2, wrapped together with the preference itself.
            it.onPreferenceClickListener = PreferenceClickAdapter(KeyListener(this, 0), it, 13)
        }

        val keyStyLive = LazyTexts.getSecondaryText()
        findPreference<Preference>(keyStyLive)?.let {
            it.onPreferenceClickListener = PreferenceClickAdapter(KeyListener(this, 1), it, 14)
        }

        findPreference<Preference>(PrefKeys.NOTIFICATION_INCLUDES_GAUGE)?.let {
            it.onPreferenceClickListener = PreferenceClickAdapter(KeyListener(this, 2), it, 15)
        }
        // Notification channels exist from API 26, so only there do the two channel entries open
        // channel settings through ChannelSettingsLauncher, while the legacy details and group
        // entries go to setOnPreferenceClickListener with this fragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            findPreference<Preference>(PrefKeys.NOTIF_CHANNEL_MEASURE_CHARGING)?.let {
                it.onPreferenceClickListener = PreferenceClickAdapter(ChannelSettingsLauncher(14), it, 16)
            }
            findPreference<Preference>(PrefKeys.NOTIF_CHANNEL_MEASURE_NOTCHARGING)?.let {
                it.onPreferenceClickListener = PreferenceClickAdapter(ChannelSettingsLauncher(15), it, 17)
            }

            setOnPreferenceClickListener(this, PrefKeys.LEGACY_NOTIF_DETAILS_KEY)
            setOnPreferenceClickListener(this, PrefKeys.getGroupKey())
        } else {
            // Below API 26 the channel entries go to the same helper that the legacy entries use
            // on newer versions.
            setOnPreferenceClickListener(this, PrefKeys.NOTIF_CHANNEL_MEASURE_CHARGING)
            setOnPreferenceClickListener(this, PrefKeys.NOTIF_CHANNEL_MEASURE_NOTCHARGING)
        }
        refreshPreferenceStates()
    }

    /**
     * Derives one flag deciding whether the notification entries can be used and applies it to
     * each listed entry.
     */
    fun refreshPreferenceStates() {
        val isStartupDone = AppPreferences.isStartupDone()
        val notifStatus = AppGlobals.getStatusSource().getPermissionState()
        val allPermissionsOK = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val appContext = AppGlobals.getAppContext()
            PermissionCompat.checkSelfPermission(appContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
        // Worked case: startup done and a status that needs no permissions, but POST_NOTIFICATIONS
        // denied on API 33, gives false; below API 33 the permission term is always true, so only
        // the first two conditions count.
        val prefs1Enabled =
            isStartupDone && !notifStatus.needsPermissions() && allPermissionsOK

        // This runs on every refresh, so each text entry is handed to setOnPreferenceClickListener
        // whenever its condition holds; the primary one needs only startup completion, the
        // secondary one the permission conditions.
        if (isStartupDone) {
            setOnPreferenceClickListener(this, LazyTexts.getPrimaryText())
        }
        if (allPermissionsOK && !notifStatus.needsPermissions()) {
            setOnPreferenceClickListener(this, LazyTexts.getSecondaryText())
        }

        (findPreference<Preference>(PrefKeys.NOTIFICATION_ENABLED) as? CheckBoxPreference)?.isEnabled =
            prefs1Enabled
        (findPreference<Preference>(PrefKeys.getGroupKey()) as? ListPreference)?.isEnabled =
            prefs1Enabled
        (findPreference<Preference>(PrefKeys.LEGACY_NOTIF_DETAILS_KEY) as? CheckBoxPreference)?.isEnabled =
            prefs1Enabled
        // Entries looked up without a cast are toggled whatever their Preference subtype; the cast
        // lookups skip an entry that is missing or of another type.
        findPreference<Preference>(PrefKeys.NOTIF_CHANNEL_MEASURE_CHARGING)?.isEnabled =
            prefs1Enabled
        findPreference<Preference>(PrefKeys.NOTIF_CHANNEL_MEASURE_NOTCHARGING)?.isEnabled =
            prefs1Enabled
        (findPreference<Preference>(PrefKeys.DEVICE_RESET_BEHAVIOR) as? ListPreference)?.isEnabled =
            prefs1Enabled
        findPreference<Preference>(PrefKeys.NOTIFICATION_INCLUDES_GAUGE)?.isEnabled =
            prefs1Enabled
        (findPreference<Preference>(PrefKeys.STYLE_MEASURE_WEAR_OS) as? CheckBoxPreference)?.isEnabled =
            prefs1Enabled

        // With the entries disabled, the stored switch is set off, averaging is reset to the
        // string "0" and power save mode is cleared.
        if (!prefs1Enabled) {
            PrefKeys.notificationSwitch = false
            PrefKeys.measureAveraging = 0.toString()
            PrefKeys.measurePowerSaveMode = false
        }
    }

    /**
     * Enabled states are refreshed first, then four keys go through updateSummary; the two channel
     * summaries are built here instead.
     */
    fun updateSummaries() {
        refreshPreferenceStates()
        updateSummary(PrefKeys.NOTIFICATION_ENABLED)
        updateSummary(PrefKeys.getGroupKey())
        updateSummary(PrefKeys.DEVICE_RESET_BEHAVIOR)
        updateSummary(PrefKeys.NOTIFICATION_INCLUDES_GAUGE)
        findPreference<Preference>(PrefKeys.NOTIF_CHANNEL_MEASURE_CHARGING)?.apply {
            val contextThis = context
            val builder = SpannableStringBuilder()
            // replaceWith fills the builder for the given channel type, and the resource summary
            // is appended after a newline.
            builder.replaceWith(contextThis, NotificationChannelType.MEASURE_CHARGING)
            summary = builder
                .append("\n")
                .append(contextThis.getString(R.string.str_pref_notifchannel_measure_charging_summary))
        }
        findPreference<Preference>(PrefKeys.NOTIF_CHANNEL_MEASURE_NOTCHARGING)?.apply {
            val contextThis = context
            val builder = SpannableStringBuilder()
            builder.replaceWith(contextThis, NotificationChannelType.MEASURE_NOTCHARGING)
            summary = builder
                .append("\n")
                .append(contextThis.getString(R.string.str_pref_notifchannel_measure_notcharging_summary))
        }
    }

    /**
     * Rebuilds the summary for one key, ignoring keys not matched below; nothing happens if
     * casting the activity yields null.
     */
    fun updateSummary(key: String) {
        val context = CastUtils.safeCast(activity) as BaseActivity? ?: return
        val prefs = context.getSharedPreferences(PreferenceHelper.getSharedPrefsName(context), Context.MODE_PRIVATE)

        when (key) {
            LazyTexts.getSecondaryText() -> {
                findPreference<Preference>(LazyTexts.getSecondaryText())?.let {
                    AppPreferences.isStartupDone()
                    val notifStatus = AppGlobals.getStatusSource().getPermissionState()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        PermissionCompat.checkSelfPermission(
                            AppGlobals.getAppContext(),
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    }
                    val builder = SpannableStringBuilder()
                    // Ordinals 0 to 2 all get the same fixed text, 3 appends the
                    // granted-permissions text and a newline, and any other ordinal throws.
                    when (notifStatus.ordinal) {
                        0, 1, 2 -> builder.append("Some permissions are needed")
                        3 -> {
                            builder.appendPermissionsGranted(it.context)
                            builder.append("\n")
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    it.summary = builder
                }
            }

            PrefKeys.getGroupKey() -> {
                (findPreference<Preference>(PrefKeys.getGroupKey()) as? ListPreference)?.let {
                    val priorities = resources.getStringArray(R.array.notification_priority_names)
                    val prioritySelectedStr =
                        prefs.getString(PrefKeys.getGroupKey(), "2")
                    // The stored value is an index kept as a string, "2" when absent; for example
                    // "1" selects priorities[1]. A non-numeric value makes toInt throw
                    // NumberFormatException.
                    val prioritySelectedInt = prioritySelectedStr?.toInt() ?: 2

                    it.summary = priorities[prioritySelectedInt]
                }
            }

            PrefKeys.DEVICE_RESET_BEHAVIOR -> {
                findPreference<Preference>(PrefKeys.DEVICE_RESET_BEHAVIOR)?.let {
                    // The text follows the ordinal of getFavoriteInfoDisplayType: 0 full, 1
                    // min/max, 2 disable button; other ordinals throw.
                    val stringId =
                        when (PrefKeys.getFavoriteInfoDisplayType().ordinal) {
                            0 -> R.string.str_pref_reset_behavior_summary_full
                            1 -> R.string.str_pref_reset_behavior_summary_minmax
                            2 -> R.string.str_pref_reset_behavior_disable_button
                            else -> throw NoWhenBranchMatchedException()
                        }
                    it.summary = it.context.getString(stringId)
                }
            }

            PrefKeys.NOTIFICATION_ENABLED -> {
                // This key only writes a log entry with the current enabled state and app version;
                // its summary is left as is.
                val msg = "NotificationSettingsFragment notification switched: " +
                        "${PrefKeys.isNotificationEnabled()} [appVersion=${context.getAppVersionName()}]"
                EventLogger.write(context, msg)
            }

            PrefKeys.NOTIFICATION_INCLUDES_GAUGE -> {
                findPreference<Preference>(
                    PrefKeys.NOTIFICATION_INCLUDES_GAUGE
                )?.let {
                    val extraTypes = context.resources.getStringArray(R.array.notification_extra_names)
                    val enabledExtras = ArrayList<String>()
                    val selectedExtras = PrefKeys.getExtraTypes()
                    // each entry holds an index into the extra names, 0 means none
                    for (i in 0 until 3) {
                        // Only the first three entries are read; for example entries [2, 0, 1] add
                        // names[2] and then names[1].
                        val extraType = selectedExtras[i]
                        if (extraType != 0) {
                            enabledExtras.add(extraTypes[extraType])
                        }
                    }
                    // With nothing selected, ifEmpty yields null and the summary falls back to
                    // extraTypes[0]; otherwise the chosen names are joined with ", ".
                    it.summary = enabledExtras.ifEmpty { null }?.joinToString(", ") ?: extraTypes[0]
                }
            }
        }
    }
}
