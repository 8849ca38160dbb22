/*
 * A fragment that shows system info text with a progress bar and offers Reload and Share toolbar
 * actions. onCreateView binds the views, and onViewCreated then calls refresh. refresh launches a
 * SystemInfoLoadTask in the fragment's lifecycle scope unless a load is already running. Share
 * sends systemInfoText through a chooser.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import com.melviria.ampere.MainActivity
import com.melviria.ampere.R

class SystemInfoFragment : BaseFragment(0) {

    override val logTag: String = "SystemInfoFragment"

    /**
     * binding is non-null only between a successful onCreateView and onDestroyView, and refresh
     * launches nothing while it is null.
     */
    var binding: ProgressTextBinding? = null

    override val menuConfig: ToolbarMenu = ToolbarMenu()
        .title(R.string.system_info)
        .item(ToolbarAction.RELOAD, ActionIcon(15.toByte()))
        .item(ToolbarAction.SHARE, ActionIcon(16.toByte()))

    var systemInfoText: String? = null

    /**
     * refresh checks this job so that two loads never run at once; a null or finished job allows a
     * new load.
     */
    var loadJob: Timer? = null

    override fun onMenuItemSelected(menuItemId: ToolbarAction): Boolean {
        return when (menuItemId) {
            ToolbarAction.RELOAD -> {
                refresh()
                true
            }

            ToolbarAction.SHARE -> {
                val activity = activity
                val text = systemInfoText
                // If either value is missing, Share does nothing but still reports the item as
                // handled.
                if (activity != null && text != null) {
                    try {
                        val pm = activity.packageManager
                        if (pm != null) {
                            val sendIntent: Intent = Intent(Intent.ACTION_SEND).apply {
                                type = "text/plain"
                                putExtra(Intent.EXTRA_SUBJECT, "Ampere system info")
                                putExtra(Intent.EXTRA_TEXT, text)
                            }

                            val chooserIntent = AndroidCompatUtils.createChooser(
                                sendIntent,
                                context = activity,
                                chooserDialogTitle = null
                            )

                            // startActivity is called only when some activity can resolve the
                            // chooser; an ActivityNotFoundException is still caught and logged.
                            if (chooserIntent.resolveActivity(pm) != null) {
                                activity.startActivity(chooserIntent)
                            }
                        }

                    } catch (ex: ActivityNotFoundException) {
                        ErrorLogger.log(
                            AndroidCompatUtils::class.java.simpleName, null, TaggedLambda(ex, 14.toByte())
                        )
                    }
                }
                true
            }

            else -> {
                // Unknown items go to the default handler and return false, so the menu item is
                // not consumed.
                MenuActions.handleDefault(menuItemId)
                false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_showsysteminfo, container, false)
        // i holds the ID of the first view not yet found. Example: the progress bar is found but
        // the text view is not, so the error names showsysteminfo_textview.
        var i = R.id.showsysteminfo_progressBar
        val progressBar = ViewLookup.findChildViewById(R.id.showsysteminfo_progressBar, rootView) as ProgressBar?
        if (progressBar != null) {
            i = R.id.showsysteminfo_textview
            val textView = ViewLookup.findChildViewById(R.id.showsysteminfo_textview, rootView) as AppCompatTextView?
            if (textView != null) {
                // The layout's root must be a FrameLayout, or this cast throws.
                val layout = rootView as FrameLayout
                this.binding = ProgressTextBinding(layout, progressBar, textView, 1.toByte())
                return layout
            }
        }

        val missingResourceName = rootView.resources.getResourceName(i)
        Assertions.fail("Missing required view with ID: $missingResourceName")
        return null
    }

    override fun onDestroyView() {
        // Clearing binding stops destroyed views from being held or handed to a new load.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh()
    }

    fun refresh() {
        // The comparison "!= true" treats a null job the same as an inactive one.
        if (loadJob?.isActive() != true) {
            val activity = activity
            val mainActivity = AbstractKeyBase.takeValid(activity as? MainActivity)
            if (mainActivity != null) {
                val themeOn2 = AppSettings.Companion.isDarkThemeOn2()
                // The value passed to the task as cBgTmp depends on isDarkThemeOn2.
                val cBgTmp =
                    if (themeOn2) -2236963 else -13421773
                binding?.also {
                    // If the fragment has no lifecycle scope, loadJob becomes null and nothing
                    // runs.
                    loadJob = LifecycleScopes.scopeOf(this)?.let { jl ->
                        Launcher.launch(
                            jl, null, null,
                            SystemInfoLoadTask(it, mainActivity, this, cBgTmp, null), 3
                        )
                    }
                }
            }
        }
    }
}
