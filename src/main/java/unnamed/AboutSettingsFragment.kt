package unnamed

import androidx.preference.Preference
import com.norlebex.baseutils.apputils.showlicenses.LicenseInfo
import com.norlebex.baseutils.kotlin.classes.LongClickablePreference
import com.melviria.ampere.MyApplication
import com.melviria.ampere.R

class AboutSettingsFragment : PaddedListFragment(0) {

    var tapCount = 0
    var longTapCount = 0

    override val title = TitleHolder().withResId(R.string.str_pref_about)

    override val screenName = "BasicSettingsFragment"

    override fun createPreferences(rootKey: String?) {
        val appContext = MyApplication.getAppContext()
        // PreferenceLoader runs with the application context on the same resource before the
        // fragment inflates it.
        PreferenceLoader.load(R.xml.preferences_about, appContext)
        setPreferencesFromResource(R.xml.preferences_about, rootKey)

        // Each block below uses findPreference, which returns null when the key is not in the
        // inflated hierarchy, so an entry that is missing is skipped and no exception is thrown.
        PreferenceKeys.feedbackKey.value.let { key ->
            PreferenceClickHandler(this@AboutSettingsFragment, 0).let { handler ->
                findPreference<Preference>(key)?.let { preference ->
                    preference.onPreferenceClickListener = PreferenceListener(handler, preference, 2, false)
                }
            }
        }

        // This sets only the click listener for the version entry; its summary is filled in by the
        // later block that reads the same key.
        PreferenceKeys.versionKey.value.let { key ->
            PreferenceClickHandler(this@AboutSettingsFragment, 1).let { handler ->
                findPreference<Preference>(key)?.let { preference ->
                    preference.onPreferenceClickListener = PreferenceListener(handler, preference, 3, false)
                }
            }
        }

        PreferenceKeys.copyrightKey.value.let { key ->
            findPreference<Preference>(key)?.let { preference ->
                preference.summary =
                    getString(R.string.str_pref_copyright_summary).format(getString(R.string.baseutils_current_year))

                preference
                    .takeIf { AppChecks.isDebuggable(appContext) }
                    ?.let { p ->
                        PreferenceClickHandler(this@AboutSettingsFragment, 5).let { handler ->
                            p.onPreferenceClickListener = handler
                        }
                    }
            }
        }

        PreferenceKeys.privacyKey.value.let { key ->
            PreferenceClickHandler(this@AboutSettingsFragment, 2).let { handler ->
                findPreference<Preference>(key)?.let { preference ->
                    preference.onPreferenceClickListener = PreferenceListener(handler, preference, 4, false)
                }
            }
        }

        PreferenceKeys.licensesKey.value.let { key ->
            PreferenceClickHandler(this@AboutSettingsFragment, 3).let { handler ->
                findPreference<Preference>(key)?.let { preference ->
                    preference.onPreferenceClickListener = PreferenceListener(handler, preference, 5, false)
                }
            }
        }

        PreferenceKeys.developerKey.value.let {
            val preference = findPreference<Preference>(it)

            // The developer entry is wired only if it is a LongClickablePreference, with code 4
            // for a tap and code 6 for a long press; a plain or missing preference gets neither
            // listener.
            if (preference is LongClickablePreference) {
                preference.onPreferenceClickListener = PreferenceClickHandler(this, 4)
                preference.onLongClickListener = PreferenceClickHandler(this, 6)
            }
        }

        PreferenceKeys.versionKey.value.let {
            findPreference<Preference>(it)?.let { preference ->
                val context = preference.context
                // The summary starts as the version label joined with the version name, and a pro
                // user gets one more line appended.
                var s = SummaryText.join(context.getString(R.string.str_pref_version_summary), AppVersion.name(context))
                if (AppPreferences.isPro(context)) {
                    s = SummaryText.appendLine(s, context.getString(R.string.str_pref_version_ads_removed))
                }
                preference.summary = s
            }
        }
    }

    companion object {
        /**
         * Four license entries, each pairing a title resource with a body text resource.
         */
        val LICENSES = listOf(
            LicenseInfo(
                titleResId = R.string.str_license_androidsupportlibraries_title,
                textResId = R.string.str_license_androidsupportlibraries_body,
            ),
            LicenseInfo(
                titleResId = R.string.str_license_materialdesignicons_title,
                textResId = R.string.str_license_materialdesignicons_body,
            ),
            LicenseInfo(
                titleResId = R.string.str_license_gson_title,
                textResId = R.string.str_license_gson_body,
            ),
            LicenseInfo(
                titleResId = R.string.str_license_asapcondensed_title,
                textResId = R.string.str_license_asapcondensed_body,
            ),
        )
    }
}
