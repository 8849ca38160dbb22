/*
 * Shows at most one AdMob banner inside a given FrameLayout and ties it to the owner's lifecycle
 * and a StateFlow that says whether ads are enabled. While the owner is resumed, each flag value
 * either loads an ad or tears the banner down. loadAd runs one coroutine at a time on the main
 * dispatcher. It replaces the old view, waits for layout, sizes the banner from the height configs
 * and container width, picks an ad unit by consent mode, and attaches a new AdView. Load results
 * go to AdRetryScheduler, whose refresh callback reloads or destroys the banner. adView and
 * loadJob are the shared state between these paths.
 */
package com.norlebex.banneradhandler3.managers

import android.content.Context
import android.content.res.Configuration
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
import java.util.concurrent.CancellationException
import kotlin.math.hypot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import unnamed.AdRetryScheduler
import unnamed.CanRequestAdsInterface3
import unnamed.DisplayUtils
import unnamed.UnitConverter
import unnamed.ViewUtils
import unnamed.logDebug
import unnamed.logError

/**
 * Construction calls addObserver, which androidx requires on the main thread.
 */
class AdMobBannerManager3(
        private val lifecycleOwner: LifecycleOwner,
        private val adContainer: FrameLayout,
        private val adMobManager3: AdMobManager3,
        private var config: BannerAdConfig,
        private val adsEnabledStateFlow: StateFlow<Boolean>,
        private val canRequestAdsInterface3: CanRequestAdsInterface3,
        private val callback: BannerListener?
) {
  private val context: Context = adContainer.context

  private var adView: AdView? = null
  /**
   * Starts at 0, which matches neither the portrait nor the landscape constant, so the first
   * collected value counts as an orientation change.
   */
  private var lastOrientation = 0
  /**
   * Diagonal in inches, recomputed in init and on every resume; selectBannerHeight compares it
   * against each config threshold.
   */
  private var screenSizeInches = 0f
  private var screenWidthDp = 0
  /**
   * Read by isLoadActive so that only one load coroutine runs at a time.
   */
  @Volatile private var loadJob: Job? = null

  private val adRefresher =
          AdRetryScheduler(
                  scope = lifecycleOwner.lifecycleScope,
                  onRefresh = { refreshOrDestroy() },
                  onStop = { destroyAd() }
          )

  /**
   * Re-checks both the flag and consent when the scheduler fires, because either may have changed
   * since the retry was scheduled.
   */
  private fun refreshOrDestroy() {
    if (adsEnabledStateFlow.value && canRequestAds()) {
      loadAd()
    } else {
      destroyAd()
    }
  }

  private val lifecycleObserver =
          object : DefaultLifecycleObserver {
            // A new collector is launched on every resume; keeping it here lets onPause and
            // onDestroy cancel it.
            private var collectJob: Job? = null

            override fun onResume(owner: LifecycleOwner) {
              updateDimensions()
              adRefresher.reset()
              adView?.resume()
              collectJob =
                      owner.lifecycleScope.launch {
                        // StateFlow emits its current value first, so every resume re-evaluates
                        // the banner at once.
                        adsEnabledStateFlow.collect { isAdsEnabled ->
                          val currentOrientation = context.resources.configuration.orientation
                          val orientationChanged = currentOrientation != lastOrientation
                          lastOrientation = currentOrientation
                          if (isAdsEnabled && canRequestAds()) {
                            // A plain resume keeps a live banner, but a rotation needs a new size
                            // and forces a fresh load.
                            if (adView == null || orientationChanged) {
                              loadAd()
                            }
                          } else {
                            destroyAd()
                          }
                        }
                      }
            }

            override fun onPause(owner: LifecycleOwner) {
              collectJob?.cancel()
              adRefresher.reset()
              adView?.pause()
            }

            override fun onDestroy(owner: LifecycleOwner) {
              collectJob?.cancel()
              adRefresher.reset()
              // try/finally drops the reference and removes the observer even if destroy throws.
              try {
                adView?.destroy()
              } finally {
                adView = null
                owner.lifecycle.removeObserver(this)
              }
            }
          }

  init {
    updateDimensions()
    lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
  }

  /**
   * Cancels any in-flight load first, so that load cannot attach a view after teardown. With no
   * view present, this only hides the container.
   */
  fun destroyAd() {
    loadJob?.cancel()
    loadJob = null
    adContainer.visibility = View.GONE
    val currentAdView = adView ?: return
    try {
      currentAdView.destroy()
    } finally {
      adContainer.removeView(currentAdView)
      adView = null
    }
  }

  private val adListener =
          object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
              this@AdMobBannerManager3.logError { "Ad failed to load: ${error.code} - ${error.message}" }
              // The scheduler decides when to retry, and it ends up calling refreshOrDestroy.
              adRefresher.scheduleRetry()
              callback?.onFailure(error)
            }

            override fun onAdLoaded() {
              this@AdMobBannerManager3.logDebug { "AdLoaded - responseInfo = ${adView?.responseInfo ?: "null"}" }
              adContainer.visibility = View.VISIBLE
              adRefresher.reset()
              callback?.onLoaded()
            }
          }

  /**
   * Example: with no height config, portrait orientation, a container still 0 px wide and
   * screenWidthDp 411, the width is 411 and a portrait anchored size is returned. A configured 40
   * dp becomes an inline 411×50 banner. With screenWidthDp 300, the width is raised to 320 and
   * then capped back to 300.
   */
  private fun createAdSize(): AdSize {
    val isLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val heightConfig = selectBannerHeight(
            config.bannerHeightConfig,
            isLandscape = isLandscape,
            screenSizeInches = screenSizeInches
    )
    // Null means no configured height applies, and that selects an anchored adaptive size instead
    // of an inline one.
    val heightDp = heightConfig?.coerceAtLeast(50)
    val containerWidthDp = UnitConverter.pxToDp(adContainer.width, context).toInt()
    // The container reports width 0 before layout, so the full screen width is used instead.
    val computedWidth = if (containerWidthDp > 0) containerWidthDp else screenWidthDp
    val adWidth = computedWidth.coerceAtLeast(320).coerceAtMost(screenWidthDp)
    return when {
      heightDp != null -> AdSize.getInlineAdaptiveBannerAdSize(adWidth, heightDp)
      isLandscape -> AdSize.getLandscapeAnchoredAdaptiveBannerAdSize(context, adWidth)
      else -> AdSize.getPortraitAnchoredAdaptiveBannerAdSize(context, adWidth)
    }
  }

  private fun canRequestAds(): Boolean = canRequestAdsInterface3.canRequestAds(context)

  /**
   * Selects the appropriate height for the banner from a list of dimension configurations.
   * @param dimensionConfigs A list of dimension configurations.
   * @param isLandscape Whether the current orientation is landscape.
   * @param screenSizeInches The current screen size in inches.
   * @return The selected height in dp, or null if none is applicable.
   */
  private fun selectBannerHeight(
          dimensionConfigs: List<DimensionConfig>,
          isLandscape: Boolean,
          screenSizeInches: Float = this.screenSizeInches
  ): Int? {
    if (dimensionConfigs.isEmpty()) return null

    // Sort by screen size descending to pick the largest applicable config first.
    val sortedConfigs = dimensionConfigs.sortedWith(DimensionComparator())

    // Configs are checked largest-first, so the first threshold the screen reaches wins. With
    // thresholds 10 and 7 and an 8-inch screen, the 7-inch entry is used. A null dp for that
    // orientation returns null without trying smaller entries.
    for (config in sortedConfigs) {
      if (screenSizeInches >= config.screenDiagonalInches) {
        return if (isLandscape) config.landscapeDp else config.portraitDp
      }
    }
    return null
  }

  /**
   * Runs in init and on each resume, so a rotation made while paused still yields fresh values.
   */
  private fun updateDimensions() {
    val screenSize = DisplayUtils.getScreenSize(context)
    screenWidthDp = UnitConverter.pxToDp(screenSize.x, context).toInt()
    val isLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val screenWidthPx = if (isLandscape) screenSize.y else screenSize.x
    val screenHeightPx = if (isLandscape) screenSize.x else screenSize.y
    val displayMetrics = context.resources.displayMetrics
    val widthInches = screenWidthPx / displayMetrics.xdpi
    val heightInches = screenHeightPx / displayMetrics.ydpi
    screenSizeInches = hypot(widthInches.toDouble(), heightInches.toDouble()).toFloat()
  }

  /**
   * A finished or cancelled job counts as inactive, so a stale reference does not block new loads.
   */
  private fun isLoadActive(): Boolean = loadJob?.isActive == true

  /**
   * Does nothing when the SDK is not initialized, a load is already running, or ads are disabled
   * or not allowed. onLoadStarted fires only when a job is launched.
   */
  fun loadAd() {
    val isAdsEnabled = adsEnabledStateFlow.value && canRequestAds()
    if (adMobManager3.isInitialized() && !isLoadActive() && isAdsEnabled) {
      val newLoadJob =
              lifecycleOwner.lifecycleScope.launch(Dispatchers.Main.immediate) {
                try {
                  ensureActive()
                  adView?.let {
                    adContainer.removeView(it)
                    it.destroy()
                  }
                  adView = null
                  // A GONE container is not laid out and would measure 0 wide. destroyAd sets
                  // GONE, so the container is made visible before awaiting layout.
                  adContainer.visibility = View.VISIBLE
                  // Give the container a moment to be laid out before measuring it
                  ViewUtils.awaitLayout(adContainer, 150L)
                  ensureActive()
                  val adSize = createAdSize()
                  ensureActive()
                  val consentStatus = adMobManager3.getConsentStatus()
                  val baseAdUnitId =
                          when (consentStatus?.consentMode) {
                            AdMobManager3.ConsentMode.EEA_GDPR_PERSONALIZED -> config.eeaGdprPersonalizedAdUnitId
                            AdMobManager3.ConsentMode.EEA_GDPR_NON_PERSONALIZED -> config.eeaGdprNonPersonalizedAdUnitId
                            // A missing consent status or OTHER uses the default unit; the
                            // trailing elvis also covers an EEA unit ID that is not set.
                            AdMobManager3.ConsentMode.OTHER, null -> config.defaultAdUnitId
                          }
                                  ?: config.defaultAdUnitId
                  val newAdView = AdView(context)
                  newAdView.setAdSize(adSize)
                  newAdView.setAdUnitId(baseAdUnitId)
                  newAdView.setAdListener(adListener)
                  adContainer.addView(newAdView)
                  adView = newAdView
                  adMobManager3.onAdRequested()
                  PinkiePie.DianePie()
                  // Cleared here and again by invokeOnCompletion; either order leaves it null.
                  loadJob = null
                } catch (e: Throwable) {
                  // A real cancellation is rethrown so the coroutine ends cancelled. A timeout,
                  // like any other error, is logged and swallowed, which leaves no banner.
                  if (e is CancellationException && e !is TimeoutCancellationException) throw e
                  this@AdMobBannerManager3.logError { "Error loading banner ad: ${e.message ?: "null"}" }
                  loadJob = null
                }
              }
      // Also clears loadJob on the cancellation path, where the catch rethrows.
      newLoadJob.invokeOnCompletion {
        loadJob = null
      }
      // If the job already finished synchronously, a completed job is stored here, and
      // isLoadActive treats it as inactive.
      loadJob = newLoadJob
      callback?.onLoadStarted()
    }
  }

  interface BannerListener {
    fun onLoadStarted()
    fun onLoaded()
    fun onFailure(error: LoadAdError)
  }

  /**
   * Each entry applies to screens whose diagonal is at least screenDiagonalInches. A null dp for
   * the current orientation selects an anchored banner.
   */
  @Parcelize
  data class DimensionConfig(
          val screenDiagonalInches: Float,
          val landscapeDp: Int?,
          val portraitDp: Int?
  ) : Parcelable

  /**
   * loadAd picks an ad unit ID by consent mode, and either EEA ID falls back to defaultAdUnitId
   * when null.
   */
  data class BannerAdConfig(
          val defaultAdUnitId: String,
          val eeaGdprNonPersonalizedAdUnitId: String?,
          val eeaGdprPersonalizedAdUnitId: String?,
          val bannerHeightConfig: List<DimensionConfig>
  )

  companion object
}
