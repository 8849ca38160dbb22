/*
 * Shows the widget settings screen and keeps it in step with shared preferences. createPreferences
 * inflates the screen, attaches click actions and sets which entries show. onResume refreshes
 * visibility and the widget summary before it starts listening for preference changes, and onPause
 * stops listening. Each change refreshes the matching summary and pushes a new SettingsData,
 * holding the current widget settings, into the repository's flow.
 */
package unnamed

import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import com.melviria.ampere.MyApplication
import com.melviria.ampere.R
import com.melviria.ampere.providers.settingsdata.SettingsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsFragment : PaddedListFragment(0),
    SharedPreferences.OnSharedPreferenceChangeListener {
    override val title: TitleHolder = TitleHolder().withTitle(R.string.str_pref_widgets_title)

    override val fragmentName: String
        get() = "WidgetsSettingsFragment"

    override fun onPause() {
        // Unregistering here pairs with the registration in onResume, so changes are handled only
        // while the fragment is resumed.
        preferenceScreen.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        updateSwitchStates()
        updateSummary(WidgetSettings.prefKey())
        preferenceScreen.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences,
        key: String?
    ) {
        if (key != null) {
            updateSummary(key)
        }

        // Runs for every change, including one with a null key, and replaces only widgetSettings
        // in the current data.
        val settingsFlow = SettingsRepository.settingsFlow()
        val data: SettingsData = SettingsRepository.currentSettings()
        val updated = data.copy(widgetSettings = WidgetSettings.currentSetting())
        settingsFlow.value = updated
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val s = ViewScopes.scopeOrNull(this)

        if (s != null) {
            s.launch(Dispatchers.Main, block = FragmentCoroutine(this, null, 27))
        }

        FragmentSetup.applyTo(this)
    }

    override fun createPreferences(rootKey: String?) {
        // Defaults from the same XML are written before the screen is inflated from it.
        PreferenceDefaults.setDefaults(R.xml.preferences_widgets, preferenceManager.context)

        addPreferencesFromResource(R.xml.preferences_widgets)

        val gravityKey = WidgetPrefKeys.gravityKey()
        // Each of the three entries gets its own action index: 0, 1 or 2. An entry missing from
        // the XML is left without a listener.
        val gravityAction = WidgetPrefAction(this, 0)
        val gravityPref: Preference? = findPreference(gravityKey)
        if (gravityPref != null) {
            gravityPref.onPreferenceClickListener = PreferenceActionListener(gravityAction, gravityPref, 22)
        }

        val recordsKey = WidgetPrefKeys.recordsKey()
        val recordsAction = WidgetPrefAction(this, 1)
        val recordsPref: Preference? = findPreference(recordsKey)
        if (recordsPref != null) {
            recordsPref.onPreferenceClickListener = PreferenceActionListener(recordsAction, recordsPref, 23)
        }

        val s: String = WidgetSettings.prefKey()
        val prefAction = WidgetPrefAction(this, 2)
        val pref: Preference? = findPreference(s)
        if (pref != null) {
            pref.onPreferenceClickListener = PreferenceActionListener(prefAction, pref, 24)
        }

        updateSwitchStates()
    }

    fun updateSwitchStates() {
        val startupDoneBit: Boolean = AppPreferences.isStartupDone()

        val deviceFeatures: DeviceFeatures = MyApplication.appState().deviceFeatures()

        val SDK_INT2: Int = Build.VERSION.SDK_INT

        // True below API 33, or when POST_NOTIFICATIONS is granted (checkSelfPermission returns 0,
        // PERMISSION_GRANTED). On API 32, for example, it is true whatever the grant state.
        val notificationPermission: Boolean = !(SDK_INT2 >= 33 &&
                ContextCompat.checkSelfPermission(
                    MyApplication.appContext(),
                    "android.permission.POST_NOTIFICATIONS"
                ) != 0)

        if (startupDoneBit) {
            PreferenceFragments.removePreference(this, WidgetPrefKeys.gravityKey())
        }

        if (notificationPermission && !deviceFeatures.isRestricted()) {
            PreferenceFragments.removePreference(this, WidgetPrefKeys.recordsKey())
        }

        // The widget entry is visible only when startup is done, the device is unrestricted and
        // notifications are allowed. For example, an unrestricted device with the permission still
        // hides it until startup is done.
        val predicate2: Boolean = startupDoneBit && !deviceFeatures.isRestricted() && notificationPermission

        // Stops here if the entry is not on the screen.
        val pref: Preference = findPreference(WidgetSettings.prefKey()) ?: return

        pref.isVisible = predicate2
    }

    fun updateSummary(prefKey: String) {
        // Only the widget entry's summary is recomputed, and only once the fragment is ready.
        if (PreferenceFragments.isReady(this)) {
            if (prefKey == WidgetSettings.prefKey()) {
                val pref: Preference? = findPreference(WidgetSettings.prefKey())

                if (pref != null) {
                    pref.summary = SummaryFormatter.summary()
                }
            }
        }
    }
}
