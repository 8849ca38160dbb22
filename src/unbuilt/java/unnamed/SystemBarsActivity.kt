/*
 * Lays out an activity's content inside a root view framed by four bar views (top, start, end,
 * bottom) that are sized to the system insets. A config held in a view model drives two paths.
 * applySystemBarsConfig sets the window's edge-to-edge bar styles. applyWindowInsets, run from the
 * root's insets listener, sizes and colors the bar views, sets the content margins and publishes
 * ContentMetricsData. onCreate collects the config flow, and each config restyles the window and
 * requests insets again, so both paths rerun together. Content given to either setContentView
 * override passes through attachContent, which keeps only the bar views in the root.
 */
package unnamed

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.norlebex.baseutils.classes.activity.systembarsactivity.ContentMetricsData
import com.norlebex.baseutils.classes.activity.systembarsactivity.SystemBarsConfig
import com.melviria.ampere.MainActivity
import kotlinx.coroutines.launch

abstract class SystemBarsActivity : AppCompatActivity() {

    companion object {
        /**
         * Placed in ContentMetricsData fields when the content does not handle that inset, or when
         * the bars are hidden.
         */
        const val NO_VALUE = 0
    }

    /**
     * Holds the current content view so applyWindowInsets can set its margins; it is null before
     * any content is attached and after onDestroy.
     */
    private var contentView: View? = null

    /**
     * The bar layout is inflated on first access of views, which happens in onCreate through the
     * insets listener setup.
     */
    private val viewsDelegate: Lazy<SystemBarsViews> = lazy { SystemBarsViews.inflate(layoutInflater) }

    /**
     * Scoped to this activity's ViewModelStore, so the config and metrics survive recreation such
     * as a rotation.
     */
    private val viewModelDelegate: ViewModelLazy<SystemBarsViewModel> = ViewModelLazy(
        SystemBarsViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    /**
     * Applies the status and navigation bar styles of [config] to the window.
     */
    fun applySystemBarsConfig(config: SystemBarsConfig) {
        val statusAndNavColor: SystemBarStyle = when (config.isLightStyle) {
            true -> SystemBarStyle.dark(Color.TRANSPARENT)
            false -> SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        }

        @ColorInt val statusAndNavColorInt: Int = config.statusBarColor.resolve(this)
        @ColorInt val navColorInt: Int = config.navigationBarColor.resolve(this)

        // Below API 26 and in overlay mode, both bars get the dark style with the status color;
        // otherwise the navigation bar gets the light style with separate colors.
        val stylesToApply: SystemBarStyle = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            // no light navigation bar before API 26
            SystemBarStyle.dark(statusAndNavColorInt)
        } else if (config.isOverlay) {
            SystemBarStyle.dark(statusAndNavColorInt)
        } else {
            SystemBarStyle.light(navColorInt, statusAndNavColorInt)
        }

        enableEdgeToEdge(statusAndNavColor, stylesToApply)

        // On API 26 to 28 the flag is only toggled: overlay clears
        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, and any other mode sets it, with every other
        // visibility bit kept.
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.O..Build.VERSION_CODES.P) {
            // API 26-28: set the light navigation bar flag directly
            val systemUiVisibilityCurrent = this.window.decorView.systemUiVisibility
            this.window.decorView.systemUiVisibility = if (config.isOverlay) {
                systemUiVisibilityCurrent and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            } else {
                systemUiVisibilityCurrent or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
    }

    val views: SystemBarsViews get() = viewsDelegate.value
    val viewModel: SystemBarsViewModel get() = viewModelDelegate.value

    /**
     * Example: with navInfo top 24 and bottom 48, status padding and IME awareness on, and the IME
     * closed, the content gets top margin 0 and bottom margin 0. The metrics report insetTop 24
     * and insetBottom 48 from navBarInfo.bottom, so the content pads itself.
     */
    fun applyWindowInsets(insets: WindowInsetsCompat, config: SystemBarsConfig): WindowInsetsCompat {
        /**
         *  @return [Boolean] is a navigation entity shown at the bottom or at a side?
         */
        fun Insets.isNavigationEntityOnscreen(): Boolean =
            (this.bottom > 0) || (this.left > 0) || (this.right > 0)

        // system bars, display cutout and IME
        val navInfo: Insets = insets.getInsets(655)
        val statusInfo: Insets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val navBarInfo: Insets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val imeInfo: Insets = insets.getInsets(WindowInsetsCompat.Type.ime())

        /**
         * @return [Boolean] is system IME open (visible)?
         */
        val insetHasIME: Boolean = imeInfo.bottom > 0

        /**
         * @return [Boolean] are system bars enabled?
         */
        val insetHasSystemBars: Boolean =
            (statusInfo.top > 0) || (navBarInfo.bottom > 0) || (navBarInfo.left > 0) || (navBarInfo.right > 0)

        // Read ignoring visibility, so the mode is found even while the bars are hidden. Visible
        // buttons on any edge give BUTTONS. If not, a bottom mandatory gesture inset such as 20
        // gives GESTURE, and anything else gives UNKNOWN.
        val rawInfoNavBar: Insets =
            insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.tappableElement())
        val rawInfoGestureNavBar: Insets =
            insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.mandatorySystemGestures())
        /**
         * See [GestureNavigationMode].
         */
        val gestureNavigationMode: GestureNavigationMode =
            if (rawInfoNavBar.isNavigationEntityOnscreen()) {
                GestureNavigationMode.BUTTONS
            } else if (rawInfoGestureNavBar.bottom > 0) {
                GestureNavigationMode.GESTURE
            } else {
                GestureNavigationMode.UNKNOWN
            }

        // The bar views are kept as children of the root by attachContent, so these references
        // stay valid across content changes.
        val systemBarsViews: SystemBarsViews = views
        val endBar: FrameLayout = systemBarsViews.endBar
        val startBar: FrameLayout = systemBarsViews.startBar
        val bottomBar: FrameLayout = systemBarsViews.bottomBar

        val systemBarsHidden: Boolean = config.isHidden
        val imeEnabledInContent: Boolean = config.isImeAware
        val topBarEnabledInContent: Boolean = config.isStatusPadded

        val topBar: FrameLayout = systemBarsViews.topBar
        // --- update visibility ---
        if (systemBarsHidden) {
            topBar.visibility = View.GONE
            bottomBar.visibility = View.GONE
            startBar.visibility = View.GONE
            endBar.visibility = View.GONE
        } else {
            topBar.visibility = View.VISIBLE
            bottomBar.visibility = View.VISIBLE
            startBar.visibility = View.VISIBLE
            endBar.visibility = View.VISIBLE
            // Only the top bar takes the content background; the other three bars are colored
            // below from the navigation bar's side.
            views.topBar.setBackgroundColor(config.contentBackground.resolve(this))

            // --- update sizes ---
            topBar.updateLayoutParams {
                // Top and bottom bars span the width between the side insets, and the side bars
                // take the left and right widths, so the four bars do not overlap.
                this.height = navInfo.top
            }
            topBar.updateHorizontalMargin(
                left = navInfo.left,
                right = navInfo.right,
            )
            bottomBar.updateLayoutParams {
                this.height = navInfo.bottom
            }
            bottomBar.updateHorizontalMargin(
                left = navInfo.left,
                right = navInfo.right,
            )
            startBar.updateLayoutParams {
                this.width = navInfo.left
            }
            endBar.updateLayoutParams {
                this.width = navInfo.right
            }

            // --- update colors ---
            @ColorInt val c1: Int = config.barColorA.resolve(this)
            @ColorInt val c2: Int = config.barColorB.resolve(this)
            // the bar on the side of the navigation bar gets the first color
            if (navBarInfo.bottom > 0) {
                bottomBar.setBackgroundColor(c1)
                startBar.setBackgroundColor(c2)
                endBar.setBackgroundColor(c2)
            } else if (navBarInfo.left > 0) {
                bottomBar.setBackgroundColor(c2)
                startBar.setBackgroundColor(c1)
                endBar.setBackgroundColor(c2)
            } else if (navBarInfo.right > 0) {
                bottomBar.setBackgroundColor(c2)
                startBar.setBackgroundColor(c2)
                endBar.setBackgroundColor(c1)
            }
        }

        // Hidden bars leave the content full-screen, with only the IME height kept as a bottom
        // margin so input fields stay above the keyboard.
        if (config.isHidden) {
            contentView?.updateMargin(
                left = 0,
                top = 0,
                right = 0,
                bottom = imeInfo.bottom
            )
            viewModel.setMetrics(
                ContentMetricsData(
                    insetTop = NO_VALUE,
                    insetBottom = NO_VALUE,
                    insetHasSystemBars = insetHasSystemBars,
                    insetHasIME = insetHasIME,
                    contentStatusbarHeight = NO_VALUE,
                    gestureNavigationMode = gestureNavigationMode
                )
            )
            // pass the status bar insets and, without IME, the navigation bar insets on
            val builder = WindowInsetsCompat.Builder()
            builder.setInsets(WindowInsetsCompat.Type.statusBars(), statusInfo)
            if (!insetHasIME) {
                builder.setInsets(WindowInsetsCompat.Type.navigationBars(), navBarInfo)
            }
            // Only the status bar insets, plus navigation insets when no IME is open, are placed
            // in the result; every other inset type is absent from it.
            return builder.build()
        }

        // Edges the content handles itself get margin 0. With IME awareness the bottom margin
        // follows the IME height, which is 0 while the keyboard is closed.
        contentView?.updateMargin(
            left = navInfo.left,
            top = if (topBarEnabledInContent) 0 else navInfo.top,
            right = navInfo.right,
            bottom = (if (imeEnabledInContent) imeInfo else navInfo).bottom
        )
        viewModel.setMetrics(
            ContentMetricsData(
                insetTop = if (topBarEnabledInContent) navInfo.top else NO_VALUE,
                insetBottom = if (imeEnabledInContent && !insetHasIME) navBarInfo.bottom else NO_VALUE,
                insetHasSystemBars = insetHasSystemBars,
                insetHasIME = insetHasIME,
                contentStatusbarHeight = statusInfo.top,
                gestureNavigationMode = gestureNavigationMode
            )
        )

        // pass on only the insets that the content handles itself
        val builder = WindowInsetsCompat.Builder()
        if (topBarEnabledInContent) {
            builder.setInsets(WindowInsetsCompat.Type.statusBars(), statusInfo)
        }
        // This matches the insetBottom rule above: navigation insets are passed on only when the
        // content is IME-aware and no keyboard is showing.
        if (imeEnabledInContent && !insetHasIME) {
            builder.setInsets(WindowInsetsCompat.Type.navigationBars(), navBarInfo)
        }
        return builder.build()
    }

    /**
     * [View] to be shown in the content area.
     */
    fun attachContent(views: SystemBarsViews, contentView: View?) {
        // These are the bar views that must survive the sweep below.
        val systemContentViews: Array<FrameLayout> = arrayOf(
            views.topBar, views.startBar, views.endBar, views.bottomBar
        )
        // remove everything except the bar views
        val rootView: ViewGroup = views.root
        // Walking from the last index down means each removal cannot shift a child that has not
        // been visited yet.
        for (i in rootView.childCount - 1 downTo 0) {
            val child = rootView.getChildAt(i)
            if (child != null && child !in systemContentViews) rootView.removeViewAt(i)
        }
        //attach new content
        if (contentView != null) {
            contentView.setFitsSystemWindows(false)
            // Index 0 places the content first among the root's children, so the bars are drawn
            // over it.
            rootView.addView(contentView, 0)
        }
        this.contentView = contentView
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplied because the bar styles and the API 26 to 28 visibility flag are window state
        // that a configuration change may reset.
        applySystemBarsConfig(viewModel.config.value)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start; after recreation the view model already holds the config, which
        // may have changed since.
        if (savedInstanceState == null) {
            viewModel.setConfig((this as MainActivity).systemBarsConfig)
        }

        // On API 29 and above the system may add a contrast scrim behind the transparent
        // navigation bar, but not behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.window.isNavigationBarContrastEnforced = true
            this.window.isStatusBarContrastEnforced = false
        }

        // The listener must be in place before setContentView attaches the root, so the first
        // inset pass already reaches applyWindowInsets.
        ViewCompat.setOnApplyWindowInsetsListener(views.root) { _, insets ->
            applyWindowInsets(insets, viewModel.config.value)
        }

        lifecycleScope.launch {
            viewModel.config.collect { config ->
                applySystemBarsConfig(config)
                // A new config can change margins and bar visibility, so insets are requested
                // again to rerun applyWindowInsets with it.
                ViewCompat.requestApplyInsets(views.root)
            }
        }

        // Calls the superclass directly, because this class's setContentView overrides route views
        // into attachContent instead of making them the root.
        super.setContentView(views.root)

        // Seeds the status bar height before the first inset pass, keeping the other metric fields
        // as they were.
        val statusbarH: Int = StatusBars.height(this)
        val metrics: ContentMetricsData = viewModel.metrics.value
        viewModel.setMetrics(
            ContentMetricsData(
                insetTop = metrics.insetTop,
                insetBottom = metrics.insetBottom,
                insetHasSystemBars = metrics.insetHasSystemBars,
                insetHasIME = metrics.insetHasIME,
                contentStatusbarHeight = statusbarH,
                gestureNavigationMode = metrics.gestureNavigationMode
            )
        )

        // Runs after the root is set; a theme that supplies an action bar fails here.
        check(supportActionBar == null) {
            "This activity requires a theme without an AppBar! Add the AppBar manually in your layout."
        }
    }

    override fun onDestroy() {
        // Drops the reference so applyWindowInsets no longer touches the old content.
        contentView = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        applySystemBarsConfig(viewModel.config.value)
    }

    /**
     * Inflated with the root as parent, so the layout params match the root, but not attached;
     * attachContent adds it at index 0.
     */
    final override fun setContentView(layoutResID: Int) {
        val views: SystemBarsViews = views
        attachContent(views, layoutInflater.inflate(layoutResID, views.root, false))
    }

    override fun setContentView(view: View?) {
        attachContent(views, view)
    }
}
