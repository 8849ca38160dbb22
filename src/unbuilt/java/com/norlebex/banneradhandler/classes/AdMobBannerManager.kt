/*
 * Shows an AdMob banner inside a given FrameLayout and keeps it in step with the host lifecycle
 * and with a StateFlow that turns ads on or off. While the owner is resumed, the manager collects
 * that flow. An enabled value loads a banner when none exists or the orientation changed, and a
 * disabled value destroys it. Pause and destroy stop the collection and pass the event on to the
 * AdView. Each load runs as one coroutine that replaces the old AdView with a new one sized from a
 * table of heights by screen size, and a failed load schedules a debounced retry.
 */
package com.norlebex.banneradhandler.classes

import android.content.res.Configuration
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.PinkiePie
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import kotlin.math.hypot
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.DebouncedTask
import unnamed.DensityUtils
import unnamed.Delays
import unnamed.DisplayUtils
import unnamed.Logger
import unnamed.PersonalizationUtils

class AdMobBannerManager(
    private val lifecycleOwner: LifecycleOwner,
    private val adContainer: FrameLayout,
    private val adMobManager: AdMobManager,
    private var config: BannerAdConfig,
    private val adsEnabledStateFlow: StateFlow<Boolean>,
    private val callback: BannerCallback?
) {

    /**
     * Listener for banner events; every method is called on the thread that runs the manager's
     * listener or load code, and onLoadStarted fires as soon as a load coroutine is launched,
     * before any AdView exists.
     */
    interface BannerCallback {
        fun onAdLoaded()
        fun onAdFailed(error: LoadAdError)        // Called when the ad fails to load
        fun onLoadStarted()
    }

    /**
     * When personalizedAdUnitId is null, personalized requests fall back to
     * nonPersonalizedAdUnitId; bannerHeightConfig may be empty, which selects an anchored adaptive
     * size.
     */
    data class BannerAdConfig(
        val nonPersonalizedAdUnitId: String,
        val personalizedAdUnitId: String?,
        val bannerHeightConfig: List<DimensionConfig>
    )

    /**
     * One row of the height table: it applies to screens whose diagonal is at least
     * screenDiagonalInches, and a null dp for the current orientation means no fixed height.
     */
    data class DimensionConfig(
        val screenDiagonalInches: Float,
        val landscapeDp: Int?,
        val portraitDp: Int?
    ) : Parcelable {
        /**
         * Each nullable dp is written as a presence flag followed by the value, so landscapeDp =
         * null and portraitDp = 90 write the float, then 0, then 1 and 90; createFromParcel must
         * read in exactly this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeFloat(screenDiagonalInches)
            if (landscapeDp == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(landscapeDp)
            }
            if (portraitDp == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(portraitDp)
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DimensionConfig> {
                override fun createFromParcel(source: Parcel) = DimensionConfig(
                    screenDiagonalInches = source.readFloat(),
                    landscapeDp = if (source.readInt() != 0) source.readInt() else null,
                    portraitDp = if (source.readInt() != 0) source.readInt() else null
                )

                override fun newArray(size: Int) = arrayOfNulls<DimensionConfig?>(size)
            }
        }
    }

    private var adView: AdView? = null
    private val context = adContainer.context

    /**
     * Starts at 0, which matches neither portrait nor landscape, so the first value collected
     * after resume counts as an orientation change.
     */
    private var lastOrientation = 0

    private var screenWidthDp = 0                    // Screen width in dp
    private var screenDiagonalInches = 0f            // Screen diagonal in inches

    /**
     * Written from the load coroutine, its completion handler, destroyBanner and loadBanner, so
     * reads always see the latest job.
     */
    @Volatile
    private var loadJob: Job? = null

    /**
     * Scheduled after a failed load and cancelled on success, pause, resume and destroy; when it
     * fires it checks the flag again, so a retry never brings back a banner that was turned off,
     * and any error in it removes the banner.
     */
    private val bannerLoader = DebouncedTask(
        scope = lifecycleOwner.lifecycleScope,
        callback = {
            if (adsEnabledStateFlow.value) loadBanner() else destroyBanner()
        },
        errorHandler = { destroyBanner() }
    )

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        var observerJob: Job? = null
        override fun onDestroy(owner: LifecycleOwner) {
            observerJob?.cancel()
            bannerLoader.cancel()
            try {
                adView?.destroy()
            } finally {
                adView = null
                owner.lifecycle.removeObserver(this)
            }
        }

        override fun onPause(owner: LifecycleOwner) {
            observerJob?.cancel()
            bannerLoader.cancel()
            adView?.pause()
        }

        override fun onResume(owner: LifecycleOwner) {
            updateScreenMetrics()
            bannerLoader.cancel()
            adView?.resume()
            // A StateFlow emits its current value at once, so this collector acts on the ads flag
            // right after resume and not only on later changes.
            observerJob = owner.lifecycleScope.launch {
                adsEnabledStateFlow.collect { adsEnabled ->
                    val orientation = context.resources.configuration.orientation
                    val orientationChanged = orientation != lastOrientation
                    lastOrientation = orientation

                    if (adsEnabled) {
                        if (adView == null || orientationChanged) {
                            loadBanner()
                        }
                    } else {
                        destroyBanner()
                    }
                }
            }
        }
    }

    /**
     * Screen metrics are cached before the observer is added, because adding it to an owner that
     * is already resumed can deliver onResume at once.
     */
    init {
        updateScreenMetrics()
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    private val adListener = object : AdListener() {
        override fun onAdFailedToLoad(error: LoadAdError) {
            Logger.error(this@AdMobBannerManager) { "Ad failed to load: ${error.code} - ${error.message}" }
            // A failed load keeps the current AdView and only schedules the debounced retry, which
            // builds a new view.
            bannerLoader.schedule()
            callback?.onAdFailed(error)
        }

        override fun onAdLoaded() {
            Logger.info(this@AdMobBannerManager) { "AdLoaded - responseInfo = ${adView?.responseInfo ?: "null"}" }
            adContainer.visibility = View.VISIBLE
            bannerLoader.cancel()
            callback?.onAdLoaded()
        }
    }

    private fun computeAdSize(): AdSize {
        val orientation = context.resources.configuration.orientation
        val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
        // The height is raised to at least 50 dp. A null result means no row matched or the
        // matching row has no value for this orientation.
        val fixedDp = selectHeightDp(config.bannerHeightConfig, isLandscape)?.coerceAtLeast(50)
        val measuredWidthDp = DensityUtils.pxToDp(adContainer.width, context).toInt()
        val placementWidthDp = if (measuredWidthDp <= 0) screenWidthDp else measuredWidthDp  // avoids 0 during layout
        // The width is clamped to at least 320 and then to at most the screen width, so the screen
        // width wins. A 300 dp measurement on a 411 dp screen gives 320, and any value on a 300 dp
        // screen gives 300.
        val adWidthDp = placementWidthDp.coerceAtLeast(320).coerceAtMost(screenWidthDp)
        // A fixed height gives an inline adaptive banner of exactly that size; otherwise the SDK
        // picks an anchored adaptive height for the width and orientation.
        return if (fixedDp != null) {
            AdSize.getInlineAdaptiveBannerAdSize(adWidthDp, fixedDp)
        } else {
            if (isLandscape) {
                AdSize.getLandscapeAnchoredAdaptiveBannerAdSize(context, adWidthDp)
            } else {
                AdSize.getPortraitAnchoredAdaptiveBannerAdSize(context, adWidthDp)
            }
        }
    }

    /**
     * Get dp values for current device
     */
    private fun selectHeightDp(heights: List<DimensionConfig>, isLandscape: Boolean, screenSizeInches: Float = screenDiagonalInches): Int? {
        if (heights.isEmpty()) return null
        // The rows are sorted largest threshold first and the first row the screen reaches is
        // used: with rows for 7.0 and 0.0 inches, a 6.1‑inch device skips 7.0 and gets the 0.0
        // row.
        val sorted = heights.sortedByDescending { it.screenDiagonalInches }
        for (heightConfig in sorted) {
            if (screenSizeInches >= heightConfig.screenDiagonalInches) {
                return if (isLandscape) heightConfig.landscapeDp else heightConfig.portraitDp
            }
        }
        return null
    }

    /**
     * Update cached screen metrics used for ad‑size selection.
     *
     * Updates [screenWidthDp] and [screenDiagonalInches] using portrait‑anchored
     * values based on the device’s physical dimensions and DPI.
     */
    private fun updateScreenMetrics() {
        val screenSizePx =  DisplayUtils.getScreenSize(context)
        screenWidthDp = DensityUtils.pxToDp(screenSizePx.x,context).toInt()
        // In landscape the x and y pixel counts are swapped so the width always uses xdpi; for
        // example, 1080 × 2400 px at 420 dpi gives hypot(2.57, 5.71) ≈ 6.27 inches.
        screenDiagonalInches = hypot(
            (if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) screenSizePx.y else screenSizePx.x).let { it / context.resources.displayMetrics.xdpi },
            (if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) screenSizePx.x else screenSizePx.y).let { it / context.resources.displayMetrics.ydpi }
        ).toFloat()
    }
    
    private fun isLoadJobActive(): Boolean = loadJob?.isActive == true

    /**
     * Load banner ad. Only executes if the ad manager is ready, ads are enabled and no load is running.
     * Always operates on Main thread.
     */
    fun loadBanner() {
        // Early exit checks
        if (!adMobManager.isReady() || isLoadJobActive() || !adsEnabledStateFlow.value) return

        // Switch to main for view manipulation
        val job = lifecycleOwner.lifecycleScope.launch(Dispatchers.Main.immediate) {
            // ensureActive after each step stops the work if destroyBanner or pause cancelled the
            // job while it was suspended in the delay, before a new AdView is attached.
            try {
                ensureActive()
                adContainer.visibility = View.VISIBLE
                // The previous view is taken out of the container before it is destroyed, so only
                // one AdView is ever a child of the container.
                adView?.let {
                    adContainer.removeView(it)
                    it.destroy()
                }
                adView = null
                Delays.delay(adContainer, 150)

                ensureActive()
                val size = computeAdSize()

                ensureActive()
                val consentState = adMobManager.getConsentState()
                // A null consent state is passed straight to PersonalizationUtils, which makes the
                // choice.
                val personalized = PersonalizationUtils.isPersonalized(consentState?.canShowPersonalizedAds())
                val adUnitId = when {
                    DisplayUtils.isEmulator(context) -> ""
                    personalized -> config.personalizedAdUnitId ?: config.nonPersonalizedAdUnitId
                    else -> config.nonPersonalizedAdUnitId
                }

                val adView = AdView(context)
                adView.setAdSize(size)
                adView.adUnitId = adUnitId
                adView.adListener = adListener
                adContainer.addView(adView)
                this@AdMobBannerManager.adView = adView
                adMobManager.onAdViewAttached()
                PinkiePie.DianePie()
                loadJob = null
            } catch (e: TimeoutCancellationException) {
                Logger.error(this@AdMobBannerManager) { "Error loading banner ad: ${e.message}" }
                loadJob = null                    // Clear reference on failure
            } catch (e: CancellationException) {
                throw e                                    // Expected - rethrow for proper cancellation
            } catch (e: Throwable) {
                Logger.error(this@AdMobBannerManager) { "Error loading banner ad: ${e.message}" }
                loadJob = null                    // Unexpected - log and clear
            }
        }

        // Clears job reference when the job completes (success, exception, or cancellation)
        job.invokeOnCompletion {
            loadJob = null
        }
        // The job is stored after launch; with Main.immediate the body may already have run up to
        // its first suspension.
        loadJob = job

        // Callback for load initiation
        callback?.onLoadStarted()
    }

    /**
     * Hide and destroy the banner ad. Cancels any pending load job.
     */
    fun destroyBanner() {
        // Cancel any pending load operation
        loadJob?.cancel()
        loadJob = null

        // Hide container
        adContainer.visibility = View.GONE

        // The view is destroyed first, but finally still removes it from the container and clears
        // the field even if destroy throws.
        adView?.let {
            try {
                it.destroy()
            } finally {
                adContainer.removeView(it)
                adView = null
            }
        }
    }

    companion object
}
