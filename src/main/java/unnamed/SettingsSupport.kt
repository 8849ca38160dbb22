package unnamed

import android.app.Activity
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import android.content.Context

/** Restarts an activity so that a new theme or language takes effect. */
object ActivityRestarter {
    @JvmStatic
    fun restart(activity: Activity?) {
        // A null activity does nothing.
        activity?.recreate()
    }
}

/** Tells the running measuring that settings changed, so it reloads them. */
object SettingsNotifier {
    @JvmStatic
    fun notifyChanged() {
        // Does nothing when no service instance exists.
        com.melviria.ampere.MeasureService.getInstance()?.loadPreferences()
    }
}

/** Writes a preference screen's default values once, before the screen is shown. */
object PreferenceLoader {
    @JvmStatic
    fun load(xmlResId: Int, context: Context) {
        // With readAgain false, defaults are written only the first time. Values the user has set
        // are never overwritten.
        PreferenceManager.setDefaultValues(context, xmlResId, false)
    }
}

/** A click action of a settings row. */
fun interface ClickHandler {
    fun onClick()
}

/** Runs a row's click action and reports the click as handled. */
class PreferenceListener(private val action: Any, private val preference: Preference) : Preference.OnPreferenceClickListener {
    /** The about screen's call; the row code and the flag it passes change nothing. */
    constructor(action: Any, preference: Preference, code: Int, flag: Boolean) : this(action, preference)

    /**
     * Always returns true, so the click counts as handled and the preference's own intent or
     * fragment is not opened. An action of any other type is ignored.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (action) {
            is ClickHandler -> action.onClick()
            is Function1<*, *> -> @Suppress("UNCHECKED_CAST") (action as (Preference) -> Any?).invoke(preference)
        }
        return true
    }
}

/** Shows a list preference's chosen entry as its summary and keeps it up to date. */
fun bindToPreference(fragment: PreferenceFragmentCompat, key: String) {
    val preference = fragment.findPreference<Preference>(key) ?: return
    // Other preference types keep their summary as it is.
    if (preference is ListPreference) {
        preference.summaryProvider = ListPreference.SimpleSummaryProvider.getInstance()
    }
}
