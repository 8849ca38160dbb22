/*
 * Hosts the info screen: a pager with a dots indicator and favorite toggle, a battery button, an
 * onboarding chip, a help overlay and an ad container, and it handles action bar item clicks.
 * onCreateView checks every required view and builds the binding. onViewCreated then wires the
 * pager, the page indicator, the ads and a refresher, whose job is started in onResume and stopped
 * in onPause and onStop. License state drives the pro key entry, rebuilt on each onResume, and
 * licenseFlow, built in onAttach and handed to the banner ad controller. onDestroyView unregisters
 * the page callback and drops the binding and the objects built on it.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import android.widget.ToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.norlebex.mycomposelib.ComposeContainerView
import com.melviria.ampere.MainActivity
import com.melviria.ampere.R
import com.melviria.ampere.infofragment.infodisplays.InfoDisplayType
import com.google.android.material.chip.Chip
import com.google.android.material.floatingactionbutton.FloatingActionButton

class InfoFragment : Fragment(), ScreenNameProvider, ActionBarItemClickListener, ActionBarConfigProvider {
    /**
     * Non-null only between onCreateView and onDestroyView; every use checks for null.
     */
    var binding: FragmentInfoBinding? = null
    /**
     * Kept so onDestroyView can remove the same page callback from the pager.
     */
    var pageChangeListener: PageIndicatorController? = null
    /**
     * Created in onViewCreated; onResume starts its job, and onPause and onStop call stop on it.
     */
    var dotsBridge: InfoDisplayRefresher? = null
    var pushDisposer: BannerAdController? = null
    val fragmentDelegate = FragmentDelegate(this)
    var actionBarInfoDisplayType: InfoDisplayType = InfoDisplayType.DEFAULT
    val viewModel = os(ev3.a.c(InfoViewModel::class.java), mv1(this, 0), mv1(this, 2), mv1(this, 1))
    /**
     * Starts as vw5.a(false) and is replaced in onAttach when an activity is present, which in the
     * fragment lifecycle comes before onViewCreated reads it.
     */
    var licenseFlow: hi4 = vw5.a(false)
    @JvmField
    val screenName = "InfoFragment"
    @JvmField
    var actionBarConfig: ActionBarConfig =
        ActionBarConfig.copyWithDefaults(ActionBarConfig(), null, 0, false, 0, null, null, null, null, 503)
            .withItem(ActionBarItem.PRO_KEY, c00(29))
            .withItem(ActionBarItem.RELOAD, dv1(0))
            .withItem(ActionBarItem.SHARE, dv1(1))
            .withItem(ActionBarItem.SETTINGS, dv1(2))

    /**
     * Returns true when the click was handled. It returns false when the activity is missing, is
     * not a MainActivity, or is not alive per ActivityUtils.aliveOrNull. Ordinal 1 also returns
     * false, and so does any ordinal above 3, after ed5.c().
     */
    override fun onActionBarItemClicked(itemId: ActionBarItem): Boolean {
        val activity = this.activity
        val mainActivity = ActivityUtils.aliveOrNull(if (activity is MainActivity) activity else null) as MainActivity?
        if (mainActivity != null) {
            val ordinal = itemId.ordinal
            if (ordinal == 0) {
                val licenseManager = AppServices.licenseManager()
                // When billing is not ready no dialog is shown, but the click still counts as
                // handled.
                if (licenseManager.isBillingReady()) {
                    val offer = licenseManager.purchaseOffer.getValue() as PurchaseOffer?
                    licenseManager.refresh()
                    val onBuy = lx(licenseManager, 1)
                    if (!ActivityUtils.isFinishingOrDestroyed(mainActivity)) {
                        val s = OfferFormatter.format(mainActivity, offer)
                        val stringBuilder = StringBuilder()
                        stringBuilder.append(mainActivity.getString(R.string.ask_for_purchase))
                        // The offer text is added after a blank line only when the formatter
                        // returns one, giving the ask_for_purchase text, two newlines, then the
                        // formatted offer.
                        if (s != null) {
                            stringBuilder.append("\n\n")
                            stringBuilder.append(s)
                        }
                        val message = stringBuilder.toString()
                        val dialogBuilder = la(mainActivity)
                        val params = dialogBuilder.a
                        params.e = params.a.getText(R.string.app_name)
                        params.g = message
                        params.q = true
                        // The OK button is wired to onBuy through jr2.
                        val okListener = jr2(onBuy, 0)
                        params.h = params.a.getText(android.R.string.ok)
                        params.j = okListener
                        val cancelListener = i(1)
                        params.k = params.a.getText(android.R.string.cancel)
                        params.m = cancelListener
                        dialogBuilder.create().show()
                    }
                }
                return true
            }
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        val licenseOrdinal = (AppServices.licenseManager().licenseState.getValue() as LicenseState).ordinal
                        // License ordinal 0 shows the checking toast instead of opening settings,
                        // and 1 to 4 open settings. Any other ordinal calls ed5.c() and reports
                        // the click as unhandled.
                        if (licenseOrdinal != 0) {
                            if (licenseOrdinal != 1 && licenseOrdinal != 2 && licenseOrdinal != 3 && licenseOrdinal != 4) {
                                ed5.c()
                                return false
                            }
                            mainActivity.showFragment("StartSettingsFragment", m94(29))
                            EventLogger.log(AppServices.eventTracker(), "settingOpened", "InfoFragment.onMenuItemClicked")
                            return true
                        }
                        Toast.makeText(mainActivity, R.string.checking_license, 0).show()
                        return true
                    }
                    ed5.c()
                    return false
                }
                // For ordinal 2, shareTask is run through TaskRunner with l94(29). If the activity
                // is still alive, the ad container is then hidden, a restore step is posted, and
                // the task is run again with ia4(0).
                val shareTask = ak3(mainActivity, 9)
                TaskRunner.run(shareTask, l94(29))
                if (!ActivityUtils.isFinishingOrDestroyed(mainActivity)) {
                    val viewById = mainActivity.findViewById<View>(R.id.adCradle)
                    val visibility = viewById.getVisibility()
                    // Hide the ad container while the share is prepared, restored in the posted task
                    if (visibility == 0) {
                        // Only a visible (0) container is switched to INVISIBLE (4), which keeps
                        // its space in the layout.
                        viewById.setVisibility(4)
                    }
                    // The visibility read before hiding is passed along, so the posted step has
                    // the pre-hide value.
                    viewById.post(r9(shareTask, viewById, visibility, 5))
                    TaskRunner.run(shareTask, ia4(0))
                }
                EventLogger.log(AppServices.eventTracker(), "extraAction", "InfoFragment.onMenuItemClicked")
                return true
            }
        }
        return false
    }

    override fun getActionBarConfig(): ActionBarConfig {
        return actionBarConfig
    }

    override fun onActionBarShown() {
    }

    override fun getScreenName(): String {
        return screenName
    }

    /**
     * licenseFlow is only built when an activity is attached. It is scoped by al0.v(this), and the
     * initial value given to bz.f0 is defaultLicense applied to the current license state.
     */
    override fun onAttach(ctx: Context) {
        super.onAttach(ctx)
        if (activity != null) {
            val licenseState = AppServices.licenseManager().licenseState
            val scope = al0.v(this)
            val defaultLicense = dv1(3)
            val plusCloseTryIfReadyOfferNotNull = ax(defaultLicense, null, 9)
            val retryFlow = cc1(plusCloseTryIfReadyOfferNotNull, null, 0)
            val x = z60(retryFlow, licenseState, f31.a, -2, m00.SUSPEND)
            val initial = defaultLicense.invoke(licenseState.getValue())
            licenseFlow = bz.f0(x, scope, hb4.a, initial)
        }
    }

    /**
     * When any required view is missing, it reports through ed5.l and returns null. Otherwise it
     * builds FragmentInfoBinding and attaches the battery button and favorite toggle listeners.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.fragment_info, container, false)
        // missingId is advanced before each lookup, so a failed lookup is named in the final
        // message; a missing batteryButton, for example, leaves missingId at R.id.batteryButton.
        var missingId = R.id.adCradle
        val adViewContainer = kj5.q<FrameLayout>(R.id.adCradle, view)
        if (adViewContainer != null) {
            missingId = R.id.batteryButton
            val batteryButton = kj5.q<FloatingActionButton>(R.id.batteryButton, view)
            if (batteryButton != null) {
                missingId = R.id.dotsIndicatorView
                val dotsIndicatorView = kj5.q<ComposeContainerView>(R.id.dotsIndicatorView, view)
                if (dotsIndicatorView != null) {
                    missingId = R.id.favorite_toggle
                    val favoriteToggle = kj5.q<ToggleButton>(R.id.favorite_toggle, view)
                    if (favoriteToggle != null) {
                        missingId = R.id.gaugeTextView
                        val gaugeTextView = kj5.q<ComposeContainerView>(R.id.gaugeTextView, view)
                        if (gaugeTextView != null) {
                            missingId = R.id.infodisplay_help
                            val infoDisplayHelp = kj5.q<View>(R.id.infodisplay_help, view)
                            if (infoDisplayHelp != null) {
                                // The help include's children are searched inside infoDisplayHelp,
                                // and a miss there is reported right away with helpMissingId
                                // instead of falling through to the end.
                                var helpMissingId = R.id.guide_line
                                if (kj5.q<Guideline>(R.id.guide_line, infoDisplayHelp) == null) {
                                    ed5.l("Missing required view with ID: " + infoDisplayHelp.getResources().getResourceName(helpMissingId))
                                    return null
                                }
                                helpMissingId = R.id.img_infodisplay_help1
                                if (kj5.q<ImageView>(R.id.img_infodisplay_help1, infoDisplayHelp) == null) {
                                    ed5.l("Missing required view with ID: " + infoDisplayHelp.getResources().getResourceName(helpMissingId))
                                    return null
                                }
                                helpMissingId = R.id.infodisplay_help_img2
                                if (kj5.q<ImageView>(R.id.infodisplay_help_img2, infoDisplayHelp) == null) {
                                    ed5.l("Missing required view with ID: " + infoDisplayHelp.getResources().getResourceName(helpMissingId))
                                    return null
                                }
                                // The help root must be a ConstraintLayout, or this cast throws.
                                val helpLayout = infoDisplayHelp as ConstraintLayout
                                val helpBinding = IncludedLayoutBinding(helpLayout, helpLayout, 2)
                                missingId = R.id.infodisplay_viewpager
                                val infoDisplayViewpager = kj5.q<ViewPager2>(R.id.infodisplay_viewpager, view)
                                if (infoDisplayViewpager != null) {
                                    missingId = R.id.onboardingChip
                                    val onboardingChip = kj5.q<Chip>(R.id.onboardingChip, view)
                                    if (onboardingChip != null) {
                                        val rootLayout = view as ConstraintLayout
                                        val viewContainer = FragmentInfoBinding(rootLayout, adViewContainer, batteryButton, dotsIndicatorView, favoriteToggle, gaugeTextView, helpBinding, infoDisplayViewpager, onboardingChip)
                                        this.binding = viewContainer
                                        AppUtils.log("## onCreateView")
                                        val onClick = gv1(this, viewContainer, 0)
                                        batteryButton.setOnClickListener(onClick)
                                        batteryButton.setLongClickable(true)
                                        batteryButton.setOnLongClickListener(hv1(this, 0))
                                        favoriteToggle.setOnCheckedChangeListener(cv1(viewContainer, this))
                                        return rootLayout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        ed5.l("Missing required view with ID: " + view.getResources().getResourceName(missingId))
        return null
    }

    /**
     * The page callback must be unregistered before binding is cleared, as the pager is reached
     * only through binding.
     */
    override fun onDestroyView() {
        AppUtils.log("## onDestroyView")
        pushDisposer = null
        dotsBridge = null
        val listener = this.pageChangeListener
        if (listener != null) {
            val callback = listener.pageCallback
            if (callback != null) {
                val binding = this.binding
                if (binding != null) {
                    (binding.infodisplayViewpager.c.b as ArrayList<Any?>).remove(callback)
                }
            }
        }
        this.pageChangeListener = null
        this.binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        pushDisposer = null
        super.onDetach()
    }

    /**
     * The refresher keeps running in multi-window mode, where a paused fragment can still be on
     * screen; onStop still stops it.
     */
    override fun onPause() {
        AppUtils.log("## onPause")
        super.onPause()
        val activity = this.activity
        if (activity == null || !activity.isInMultiWindowMode()) {
            dotsBridge?.stop()
        }
    }

    /**
     * Maps license ordinals to a ProKeyStatus: 0, 1 and 4 give (true, false), 2 gives (false,
     * false) and 3 gives (true, true). Any other ordinal calls ed5.c() and leaves the action bar
     * unchanged.
     */
    fun updateLicenseMenuItem(licenseState: LicenseState): Unit {
        val status = when (licenseState.ordinal) {
            0, 1 -> ProKeyStatus(true, false)
            2 -> ProKeyStatus(false, false)
            3 -> ProKeyStatus(true, true)
            4 -> ProKeyStatus(true, false)
            else -> {
                ed5.c()
                return
            }
        }

        val licenceMenuEntry = vm(status, 1)
        actionBarConfig = actionBarConfig.withItem(ActionBarItem.PRO_KEY, licenceMenuEntry)
        // The controller gets the new config, and its onConfigChanged callback is run only if one
        // is set.
        val bb = AppServices.actionBarController()
        bb.config = actionBarConfig
        bb.onConfigChanged?.invoke()
    }

    override fun onResume() {
        AppUtils.log("## onResume")
        super.onResume()
        updateLicenseMenuItem(AppServices.licenseManager().licenseState.getValue() as LicenseState)
        val binding = this.binding
        if (binding != null) {
            val card = binding.onboardingChip
            val dismissed = OnboardingSettings.onboardingDismissedPref.getValue(OnboardingSettings.INSTANCE, OnboardingSettings.properties[0]) as Boolean
            // A dismissed onboarding hides the chip with GONE (8); otherwise the chip is shown
            // (0).
            card.setVisibility(if (dismissed) 8 else 0)
        }
        val bridge = this.dotsBridge
        if (bridge != null) {
            // viewLifecycleOwner throws when there is no view, in which case the scope is null and
            // no new job is started.
            val scope = try {
                al0.v(viewLifecycleOwner)
            } catch (e: Throwable) {
                null
            }
            val dotsJob = bridge.job as kh4?
            dotsJob?.a(null)
            bridge.job = if (scope != null) {
                p13.b0(scope, kr2.a.f, null, i1(bridge, null, 7), 2)
            } else {
                null
            }
        }
    }

    override fun onStart() {
        AppUtils.log("## onStart")
        super.onStart()
    }

    override fun onStop() {
        AppUtils.log("## onStop")
        dotsBridge?.stop()
        super.onStop()
    }

    /**
     * Runs after onCreateView. If binding is null, all wiring is skipped except the two coroutines
     * launched in the view lifecycle scope and the restore of the last display type.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.log("## onViewCreated")
        val binding = this.binding
        if (binding != null) {
            val adCradle = binding.adCradle
            AdContainerBinder(viewLifecycleOwner, adCradle, (viewModel.getValue() as InfoViewModel).adState)
            val pushPurchaseOffer = licenseFlow
            // BannerAdController receives licenseFlow, so the flow built in onAttach is what it
            // sees.
            pushDisposer = BannerAdController(viewLifecycleOwner, adCradle, pushPurchaseOffer)
        }
        p13.b0(al0.v(viewLifecycleOwner), null, null, kv1(this, null, 1), 3)
        p13.b0(al0.v(viewLifecycleOwner), null, null, kv1(this, null, 3), 3)
        this.actionBarInfoDisplayType = InfoDisplaySettings.INSTANCE.lastInfoDisplayType()
        val binding2 = this.binding
        if (binding2 != null) {
            val chip = binding2.onboardingChip
            val pager = binding2.infodisplayViewpager
            val context = binding2.rootLayout.getContext()
            AppUtils.setThrottledClickListener(chip, 333L, n0(this, binding2, 22))
            chip.setOnCloseIconClickListener(ev1(binding2, 0))
            val adapter = InfoDisplayPagerAdapter(this)
            pager.setAdapter(adapter)
            // The pager opens on the last used display type by its ordinal, with false for no
            // smooth scroll.
            pager.setCurrentItem(this.actionBarInfoDisplayType.ordinal, false)
            val binding3 = this.binding
            if (binding3 != null) {
                // The indicator's page callback is added straight to the pager's callback list,
                // refreshed once with true, and stored so onDestroyView can remove that same
                // callback.
                val onPageChangeCallback = PageIndicatorController(binding3.dotsIndicatorView, binding3.favoriteToggle, adapter.pageCount, al0.v(viewLifecycleOwner))
                (pager.c.b as ArrayList<Any?>).add(onPageChangeCallback.pageCallback)
                onPageChangeCallback.refresh(true)
                pageChangeListener = onPageChangeCallback
                val onStateChangeCallback = fv1(this, 0)
                val onClickOrTapCallback = h(this, 25)
                val onErrorCallback = nc(this, context, 21)
                // Created here so that onResume, which follows onViewCreated, finds it and starts
                // its job.
                dotsBridge = InfoDisplayRefresher(
                    binding3,
                    onStateChangeCallback,
                    onClickOrTapCallback,
                    onErrorCallback
                )
            }
            val helpBinding = binding2.infodisplayHelp
            val helpView: View = helpBinding.layout as ConstraintLayout
            InfoDisplaySettings.helpShownPref.getValue(InfoDisplaySettings.INSTANCE, InfoDisplaySettings.properties[5]) as Boolean
            // The help overlay is always hidden; the stored setting is read but not used
            if (1 != 0) {
                helpView.setVisibility(8)
                return
            }
            helpView.setVisibility(0)
            AppUtils.setThrottledClickListener(helpView, 333L, fv1(helpBinding, 1))
        }
    }
}
