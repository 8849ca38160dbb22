/*
 * Shows the privacy settings screen from an XML resource and wires clicks on the privacy policy
 * and withdraw consent entries. It also controls when the withdraw entry is visible. Visibility is
 * recomputed when preferences are created and again on every resume. The change listener is
 * attached only between onResume and onPause.
 */
package unnamed

import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.os.Bundle
import androidx.preference.Preference
import com.melviria.ampere.R

class PrivacySettingsFragment : PaddedListFragment()  {

    override val header = TitleHolder().withTitle(R.string.str_pref_privacy_settings_title)

    override val logTag = "PrivacySettingsFragment"

    val preferenceChangeListener: OnSharedPreferenceChangeListener

    /**
     * Obtained once when the fragment is constructed and reused for every visibility check.
     */
    val consentManager = ConsentManager.getInstance()

    init {
        preferenceChangeListener = PrivacyPreferenceListener()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Load the preferences from an XML resource
        setPreferencesFromResource(R.xml.preferences_privacy, rootKey)

        findPreference<Preference>("key_show_privacy_policy")?.apply {
            setSafelyOnPreferenceClickListener { onPrivacyPolicyButtonClicked() }
        }
        findPreference<Preference>("key_withdraw_consent")?.apply {
            setSafelyOnPreferenceClickListener { onWithdrawPrivacyConsentButtonClicked() }
        }

        refreshWithdrawConsentState()
    }

    override fun onResume() {
        super.onResume()

        // Registered before the visibility refresh, and detached in onPause before super.onPause.
        preferenceScreen.sharedPreferences?.registerOnSharedPreferenceChangeListener(preferenceChangeListener)

        refreshWithdrawConsentState()
    }

    override fun onPause() {
        preferenceScreen.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        super.onPause()
    }

    /**
     * Does nothing if the XML has no entry with the withdraw key. Otherwise it sets that entry's
     * visibility both ways, so a later resume can hide it again.
     */
    fun refreshWithdrawConsentState() {
        findPreference<Preference>("key_withdraw_consent")?.apply {
            val isEnabled: Boolean = consentManager.queryConsent(context) { it.isGranted }
            val isAvailable = consentManager.isAvailable(context)
            // The withdraw option shows only when consent is granted, the consent service is
            // available and AppPreferences.isStartupDone is true.
            val newValue = isEnabled && isAvailable && AppPreferences.isStartupDone
            isVisible = newValue
        }
    }

}
