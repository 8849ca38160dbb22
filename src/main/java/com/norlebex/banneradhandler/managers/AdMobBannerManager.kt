/*
 * Shows an AdMob banner inside the given FrameLayout and keeps it in step with the host lifecycle,
 * an ads-enabled StateFlow and a consent check. On resume the lifecycle observer refreshes the
 * screen metrics and collects the flow. It loads a banner when ads are allowed and either no
 * AdView exists or the orientation has changed, and tears the banner down otherwise. loadAd runs
 * at most one load coroutine at a time, tracked in loadJob, which rebuilds the AdView with a size
 * taken from the container width and a height picked by screen diagonal, and an ad unit picked by
 * consent. The listener reports results to the Callback and hands timing back to LoadScheduler,
 * whose hide and show callbacks destroy the view or try a reload.
 */
package com.norlebex.banneradhandler.managers

import android.content.Context
import android.content.res.Configuration
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import kotlin.math.hypot
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.AdsConsentProvider
import unnamed.ConsentLogger
import unnamed.DebugFlags
import unnamed.DensityUtils
import unnamed.DisplayUtils
import unnamed.LoadScheduler
import unnamed.delayFor

class AdMobBannerManager(
    private val lifecycleOwner: LifecycleOwner,
    private val adContainer: FrameLayout,
    private val adMobManager: AdMobManager,
    private var config: BannerAdConfig,
    private val adsEnabledStateFlow: StateFlow<Boolean>,
    private val canRequestAdsInterface: AdsConsentProvider,
    private val callback: Callback?
) {
    /**
     * Assigned in init before the observer is registered, so every observer callback that touches
     * it sees an initialized scheduler.
     */
    private val loadScheduler: LoadScheduler
    private val context: Context = adContainer.context
    /**
     * Recomputed by updateScreenMetrics at construction and on each resume; selectHeight reads the
     * diagonal and computeAdSize clamps the width to screenWidthDp.
     */
    private var screenDiagonalInches = 0f
    private var screenWidthDp = 0
    private var adView: AdView? = null

    /**
     * Starts as UNDEFINED, so the first value collected after resume always counts as an
     * orientation change and forces a load when ads are allowed.
     */
    private var lastOrientation: Int = Configuration.ORIENTATION_UNDEFINED

    /** Non-null while a banner load is in flight. */
    @Volatile
    private var loadJob: Job? = null

    interface Callback {
        fun onLoadStarted()
        fun onLoadSucceeded()
        fun onLoadFailed(error: LoadAdError)
    }

    /**
     * One instance is shared by every AdView that loadBanner builds.
     */
    private inner class BannerAdListener : AdListener() {
        override fun onAdFailedToLoad(error: LoadAdError) {
            ConsentLogger.error(this@AdMobBannerManager, lazyMessage = {
                "Ad failed to load: ${error.code} - ${error.message}"
            })
            // Cancels the scheduler on failure, so this failed load leaves nothing scheduled.
            loadScheduler.cancel()
            callback?.onLoadFailed(error)
        }

        override fun onAdLoaded() {
            ConsentLogger.info(this@AdMobBannerManager, lazyMessage = {
                "AdLoaded - responseInfo = ${adView?.responseInfo ?: "null"}"
            })
            adContainer.visibility = View.VISIBLE
            // Schedules again after each successful load, so LoadScheduler can later fire onHide
            // or onShow.
            loadScheduler.schedule()
            callback?.onLoadSucceeded()
        }
    }

    private val adListener = BannerAdListener()

    // -------------------------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------------------------

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        /** Collects ads-enabled state changes and re-evaluates on every change. */
        private var adsEnabledJob: Job? = null

        override fun onResume(owner: LifecycleOwner) {
            updateScreenMetrics()
            loadScheduler.schedule()
            adView?.resume()

            // Re-evaluate the ad whenever the ads-enabled state changes.
            adsEnabledJob = owner.lifecycleScope.launch {
                adsEnabledStateFlow.collect { adsEnabled ->
                    val currentOrientation = context.resources.configuration.orientation
                    val isOrientationChanged = currentOrientation != lastOrientation
                    lastOrientation = currentOrientation

                    if (adsEnabled && canRequestAds()) {
                        // Rebuilds on orientation change because computeAdSize depends on
                        // orientation.
                        if (adView == null || isOrientationChanged) {
                            loadAd()
                        }
                    } else {
                        destroyAdView()
                    }
                }
            }
        }

        override fun onPause(owner: LifecycleOwner) {
            adsEnabledJob?.cancel()
            loadScheduler.cancel()
            adView?.pause()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            adsEnabledJob?.cancel()
            loadScheduler.schedule()
            try {
                adView?.destroy()
            } finally {
                adView = null
                // Runs in finally, so the observer is removed even if destroy throws.
                owner.lifecycle.removeObserver(this)
            }
        }
    }

    // -------------------------------------------------------------------------------------------
    // Config
    // -------------------------------------------------------------------------------------------

    data class BannerAdConfig(
        val nonPersonalizedAdUnitId: String,
        val personalizedAdUnitId: String?,
        val bannerHeightConfig: List<DimensionConfig>
    )

    data class DimensionConfig(
        val screenDiagonalInches: Float,
        val landscapeDp: Int?,
        val portraitDp: Int?
    ) : Parcelable {
        override fun describeContents(): Int = 0
        /**
         * Writes a presence flag before each nullable Int, and createFromParcel reads in the same
         * order. For example, landscapeDp = null and portraitDp = 90 are written as the float,
         * then 0, then 1, 90.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeFloat(screenDiagonalInches)
            dest.writeInt(if (landscapeDp != null) 1 else 0)
            landscapeDp?.let { dest.writeInt(it) }
            dest.writeInt(if (portraitDp != null) 1 else 0)
            portraitDp?.let { dest.writeInt(it) }
        }

        companion object CREATOR : Parcelable.Creator<DimensionConfig> {
            override fun createFromParcel(parcel: Parcel) = DimensionConfig(
                screenDiagonalInches = parcel.readFloat(),
                landscapeDp = if (parcel.readInt() != 0) parcel.readInt() else null,
                portraitDp = if (parcel.readInt() != 0) parcel.readInt() else null,
            )

            override fun newArray(size: Int) = arrayOfNulls<DimensionConfig>(size)
        }
    }

    // -------------------------------------------------------------------------------------------
    // Init
    // -------------------------------------------------------------------------------------------

    init {
        loadScheduler = LoadScheduler(
            lifecycleOwner.lifecycleScope,
            onHide = { hideBannerAction() },
            onShow = ::onRefreshDue
        )

        updateScreenMetrics()
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    // -------------------------------------------------------------------------------------------
    // Callbacks
    // -------------------------------------------------------------------------------------------

    private fun onLoadJobCompleted(cause: Throwable?) {
        // Ignores the cause, so the handle is cleared whether the job completed, failed or was
        // cancelled, and isLoading turns false.
        loadJob = null
    }

    private fun hideBannerAction() {
        destroyAdView()
    }

    private fun onRefreshDue() {
        if (adsEnabledStateFlow.value == true && canRequestAds()) {
            loadAd()
        } else {
            destroyAdView()
        }
    }

    // -------------------------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------------------------

    fun destroyAdView() {
        // Cancels any in-flight load first, so loadBanner stops at its next cancellation check
        // instead of attaching a new AdView after this teardown.
        loadJob?.cancel()
        loadJob = null

        adContainer.visibility = View.GONE
        adView?.let {
            // The finally block still detaches the view and clears the field if destroy throws.
            try {
                it.destroy()
            } finally {
                adContainer.removeView(it)
                adView = null
            }
        }
    }

    private fun computeAdSize(): AdSize {
        val currentOrientation = context.resources.configuration.orientation
        val isLandscape = currentOrientation == Configuration.ORIENTATION_LANDSCAPE

        // Null when no entry matches the diagonal or the matching entry has no height for this
        // orientation; smaller heights are raised to 50 dp.
        val adHeight = selectHeight(config.bannerHeightConfig, isLandscape)
            ?.coerceAtLeast(50)

        // A container not yet laid out (0 px) falls back to the screen width. A 300 dp container
        // on a 411 dp screen gives 320. On a 300 dp screen the final clamp wins and gives 300.
        var adWidth =
            DensityUtils.pxToDp(adContainer.width, context)
                .toInt()
                .let { if (it <= 0) screenWidthDp else it }
                .coerceAtLeast(320)
                .coerceAtMost(screenWidthDp)

        // A configured height gives an inline adaptive size; without one, an anchored adaptive
        // size is chosen for the current orientation.
        return if (adHeight != null) {
            AdSize.getInlineAdaptiveBannerAdSize(adWidth, adHeight)
        } else {
            if (isLandscape) {
                AdSize.getLandscapeAnchoredAdaptiveBannerAdSize(context, adWidth)
            } else {
                AdSize.getPortraitAnchoredAdaptiveBannerAdSize(context, adWidth)
            }
        }
    }

    private fun canRequestAds(): Boolean {
        return canRequestAdsInterface.canRequestAds()
    }

    private class DiagonalDescendingComparator : Comparator<DimensionConfig> {
        override fun compare(o1: DimensionConfig, o2: DimensionConfig): Int {
            return o2.screenDiagonalInches.compareTo(o1.screenDiagonalInches)
        }
    }

    /**
     * Returns the entry with the largest threshold at or below the diagonal. With thresholds 10, 7
     * and 0 and a diagonal of 6.4, the 0 entry wins. Below every threshold the result is null.
     * sortedWith is stable, so among equal thresholds the first listed wins.
     */
    private fun selectHeight(
        configs: List<DimensionConfig>,
        isLandscape: Boolean,
        screenDiagonalInches: Float = this.screenDiagonalInches
    ): Int? {
        if (configs.isEmpty()) return null

        val sorted = configs.sortedWith(DiagonalDescendingComparator())

        for (config in sorted) {
            if (screenDiagonalInches >= config.screenDiagonalInches) {
                return if (isLandscape) config.landscapeDp else config.portraitDp
            }
        }

        return null
    }

    private fun updateScreenMetrics() {
        val displaySize = DisplayUtils.getScreenSize(context)
        // Uses the unswapped x, so this width follows the current orientation.
        screenWidthDp = DensityUtils.pxToDp(displaySize.x, context).toInt()
        val orientation = context.resources.configuration.orientation
        val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE

        // Swaps the axes in landscape so each is paired with the matching dpi. For example, 1080 x
        // 2400 px at 420 dpi gives 2.57 by 5.71 inches, a diagonal of about 6.27.
        val realWidthPx = if (isLandscape) displaySize.y else displaySize.x
        val realHeightPx = if (isLandscape) displaySize.x else displaySize.y

        val metrics = context.resources.displayMetrics

        val widthInches = realWidthPx / metrics.xdpi
        val heightInches = realHeightPx / metrics.ydpi
        screenDiagonalInches = hypot(widthInches.toDouble(), heightInches.toDouble()).toFloat()
    }

    private fun isLoading(): Boolean = loadJob?.isActive == true

    fun loadAd() {
        val canShow = adsEnabledStateFlow.value == true && canRequestAds()
        // If any check fails, the call does nothing and onLoadStarted is not sent.
        if (adMobManager.isReady() && !isLoading() && canShow) {
            // With Main.immediate, a call already on the main thread starts loadBanner without a
            // dispatch and runs it up to its first suspension.
            val job = lifecycleOwner.lifecycleScope.launch(Dispatchers.Main.immediate) {
                loadBanner()
            }
            job.invokeOnCompletion(::onLoadJobCompleted)
            loadJob = job
            callback?.onLoadStarted()
        }
    }

    /**
     * Waits briefly on the container, then builds the [AdView] and starts the load.
     */
    private suspend fun CoroutineScope.loadBanner() {
        try {
            ensureActive()
            // Removes the previous banner before building the next one, so the container holds at
            // most one AdView.
            adView?.let {
                adContainer.removeView(it)
                it.destroy()
            }
            adView = null

            adContainer.visibility = View.VISIBLE

            delayFor(adContainer, 150L)

            // Checks again after the wait, so a destroyAdView during the delay leaves no new view
            // behind.
            ensureActive()
            val adSize = computeAdSize()
            ensureActive()
            val adUnit = buildAdUnitId(adMobManager.consentStatus())

            val newBannerView = AdView(context).apply {
                setAdSize(adSize)
                setAdUnitId(adUnit)
                adListener = this@AdMobBannerManager.adListener
            }
            adContainer.addView(newBannerView)
            adView = newBannerView

            adMobManager.onBannerRequested()
            newBannerView.loadAd(AdRequest.Builder().build())
            loadJob = null
        } catch (e: Throwable) {
            // TimeoutCancellationException is itself a CancellationException. Plain cancellation
            // is rethrown so the job ends as cancelled, while timeouts and every other error are
            // logged and swallowed.
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            ConsentLogger.error(this@AdMobBannerManager, lazyMessage = { "Error loading banner ad: ${e.message ?: "null"}" })
            loadJob = null
        }
    }

    private fun buildAdUnitId(consentStatus: AdMobManager.ConsentStatus?): String {
        return if (DebugFlags.isTestEnvironment(context)) {
            // Test environments get an empty ad unit ID.
            ""
        } else {
            // Personalized only when a status exists and reports personalized; without a
            // personalized unit ID, the non-personalized one is used.
            val personalized = consentStatus?.isPersonalized() == true
            if (personalized) {
                config.personalizedAdUnitId ?: config.nonPersonalizedAdUnitId
            } else {
                config.nonPersonalizedAdUnitId
            }
        }
    }

    companion object
}
