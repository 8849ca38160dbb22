package unnamed

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the app's titled list screens: a preference list whose title shows in the action bar
 * while the screen is resumed.
 */
abstract class BaseFragment : PreferenceFragmentCompat() {

    abstract val title: TitleHolder

    abstract val screenName: String

    /** The list that shows the preferences. */
    val recyclerView: RecyclerView
        get() = listView

    /**
     * Routes to createPreferences, dropping the saved state; screens that need it override this
     * method.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) = createPreferences(rootKey)

    /** Fills the list; screens that need the saved state override onCreatePreferences instead. */
    open fun createPreferences(rootKey: String?) {}

    override fun onResume() {
        super.onResume()
        // 0 means no title resource, and the title stays as it was. Setting it in onResume
        // restores it when the screen comes back.
        if (title.resId != 0) {
            activity?.setTitle(title.resId)
        }
    }
}
