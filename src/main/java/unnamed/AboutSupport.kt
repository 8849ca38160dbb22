package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.preference.Preference
import com.melviria.ampere.R
import com.melviria.ampere.RecentchangesActivity
import com.norlebex.baseutils.apputils.classes.LanguageStorage
import com.norlebex.baseutils.apputils.showlicenses.ShowLicensesActivity
import com.norlebex.moreapps.MoreAppsActivity

/** The keys of the about screen's rows (preferences_about.xml); nothing is stored under them. */
object PreferenceKeys {
    /**
     * Each key is a Lazy; callers read its value to get the string.
     */
    val feedbackKey = lazy { "key_about_feedback" }
    val versionKey = lazy { "key_about_version" }
    val copyrightKey = lazy { "key_about_copyright" }
    val privacyKey = lazy { "key_about_privacy" }
    val licensesKey = lazy { "key_about_licenses" }
    val developerKey = lazy { "key_about_developer" }
}

/**
 * The about screen's row actions, picked by [index]: 0 feedback e-mail, 1 recent changes (version
 * row), 2 privacy policy, 3 licences, 4 the developer's other apps. 5 (the copyright row's tap in
 * debuggable builds) and 6 (the developer row's long press) did something this code does not
 * show, so they do nothing; the long press is still consumed.
 */
class PreferenceClickHandler(private val fragment: AboutSettingsFragment, private val index: Int) :
    ClickHandler, Preference.OnPreferenceClickListener, View.OnLongClickListener {

    /**
     * Returning true marks the click as handled, so the preference runs no default action.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        onClick()
        return true
    }

    /**
     * Returning true consumes the long press, so no ordinary click follows it.
     */
    override fun onLongClick(view: View): Boolean {
        onClick()
        return true
    }

    override fun onClick() {
        // A click can arrive after the fragment has detached; then it has no activity and nothing
        // happens.
        val activity = fragment.activity ?: return
        if (!ActivityStateChecker.isAlive(activity)) return
        when (index) {
            // The subject is the app name and the version name joined by a space. An unreadable
            // version leaves a trailing space.
            0 -> EmailHelper.sendEmail(
                activity,
                arrayOf(activity.getString(R.string.norlebex_email)),
                SummaryText.join(activity.getString(R.string.app_name), AppVersion.name(activity)),
                "",
            )
            1 -> activity.startActivity(Intent(activity, RecentchangesActivity::class.java))
            // Without a browser the view intent throws ActivityNotFoundException, and a toast
            // shows instead.
            2 -> try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(activity, R.string.error_browser_missing, Toast.LENGTH_LONG).show()
            }
            3 -> {
                // The app's locale, not the device's, so the licence screen shows in the app's
                // language.
                val locale = LocaleHelper.getAppLocale(activity)
                ShowLicensesActivity.createIntent(
                    activity,
                    ShowLicensesActivity.ShowLicensesData(
                        titleResId = R.string.str_pref_licenses_title,
                        licenseInfos = AboutSettingsFragment.LICENSES,
                    ),
                    language = LanguageStorage(locale.language, locale.country),
                )?.let { activity.startActivity(it) }
            }
            4 -> activity.startActivity(MoreAppsActivity.createIntent(activity))
        }
    }
}

/** Checks of the running app's build. */
object AppChecks {
    /**
     * Kotlin's infix and binds tighter than !=, so this tests only the FLAG_DEBUGGABLE bit.
     */
    fun isDebuggable(context: Context): Boolean = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}

/** The app's version name. */
object AppVersion {
    /** The version name from the manifest; empty when the package can't be read. */
    fun name(context: Context): String = try {
        // versionName may be null, and an empty string takes its place.
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
}

/** Joins the parts of a row's summary. */
object SummaryText {
    /** The label and the value on one line, a space between. */
    fun join(label: String, value: String): String = "$label $value"

    /** The summary with a further line. */
    fun appendLine(summary: String, line: String): String = "$summary\n$line"
}
