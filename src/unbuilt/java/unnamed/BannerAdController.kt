/*
 * Sizes, loads and tears down one banner ad inside a host FrameLayout. loadAd first calls
 * destroyBanner without hiding the container. showBanner then makes the container visible, waits
 * for layout and reserves a minimum height for the chosen BannerSize. Finally a new BannerView is
 * added, and the call suspends until the load callback returns a BannerAdapter. bannerView,
 * adapter and adState hold the current ad between calls and are cleared together by destroyBanner;
 * lastOrientation keeps the orientation from the last sizing, or 0 when the container is hidden or
 * not laid out.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.norlebex.banneradhandler3.config.BannerHeightConfig
import com.norlebex.banneradhandler3.config.DimensionConfig
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.coroutines.coroutineContext
import kotlin.math.hypot
import kotlin.math.roundToInt
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine

class BannerAdController(
    private val container: FrameLayout,
    private val config: BannerConfig,
    consentManager: ConsentManager,
    private val adUnitIdProvider: (AdUnit) -> String
)
{
    private val context: Context = container.context
    private var bannerView: BannerView? = null
    private var adapter: BannerAdapter? = null
    private var adState: BannerState? = null
    private var orientation: Int = 0
    private var lastOrientation = 0

    /**
     * The finally block always nulls adapter, bannerView and adState, even when cleanup throws.
     * Each teardown step runs in its own runCatching, so a failure is only logged. With hide=true
     * the container collapses and lastOrientation resets to 0, even when no banner exists.
     */
    fun destroyBanner(hide: Boolean) {
        if (hide) {
            container.visibility = View.GONE
            container.minimumHeight = 0
            lastOrientation = 0
        }

        // With no view and no adapter the method returns here, after the hide step has already
        // run.
        if (bannerView == null && adapter == null) {
            return
        }
        logDebug { "destroyBanner(hide=$hide)" }
        val view = bannerView
        try {
            if (view != null) {
                container.removeView(view)
            }
            runCatching {
                adapter?.let { (it as ads_mobile_sdk.b63).e.b() }
            }.exceptionOrNull()?.let { e ->
                logError { "Destroying banner ad failed: $e" }
            }
            // The view is emptied and detached whether or not an ad was bound. With no ad it is
            // attached before detach; otherwise its loadController is cleared and the ad is torn
            // down after detach.
            if (view != null) {
                runCatching {
                    val ad = view.ad
                    view.ad = null
                    view.removeAllViews()
                    if (ad == null) {
                        view.attach()
                    } else {
                        view.loadController = null
                    }
                    view.detach()
                    if (ad != null) {
                        (ad as ads_mobile_sdk.b63).e.b()
                    }
                }.exceptionOrNull()?.let { e ->
                    logError { "Cleaning up banner view failed: $e" }
                }
            }
        } finally {
            adapter = null
            bannerView = null
            adState = null
        }
    }

    suspend fun showBanner(): BannerSize {
        val container = this.container

        container.visibility = View.VISIBLE
        val startTime = SystemClock.elapsedRealtime()
        // The elapsed time is only logged. ensureActive after the wait stops sizing if the
        // coroutine was cancelled during the layout wait.
        container.awaitLayout(150L)
        logDebug { "Container layout took ${SystemClock.elapsedRealtime() - startTime} ms" }

        coroutineContext.ensureActive()

        val containerWidthPx = container.width
        val screenSize = ScreenUtils.size(config.context)
        val isLandscape =
            config.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        var adWidthDp = BannerDp.fromPx(containerWidthPx, config.context).toInt()
        val screenDp = BannerDp.fromPx(screenSize.x, config.context).toInt()

        // Width falls back in order: container width, then screen width when the container reports
        // none, capped at screen width, then 320 dp. Example: container 0 with screen 411 dp gives
        // 411; container 500 dp with screen 411 dp gives 411; both 0 gives 320.
        if (adWidthDp <= 0) adWidthDp = screenDp
        if (screenDp > 0) adWidthDp = minOf(adWidthDp, screenDp)
        if (adWidthDp <= 0) adWidthDp = 320

        val size = when (val heightConfig = config.heightConfig) {
            is BannerHeightConfig.AutomaticHeightConfig -> {
                BannerSize.adaptive(config.context, adWidthDp, 0)
            }

            is BannerHeightConfig.CalculatedHeight -> {
                // Height is screenHeightDp times perc, rounded and clamped to 50..150 dp. Example:
                // 800 dp with perc 0.1 gives 80; with 0.25 it gives 200, clamped to 150.
                val perc =
                    if (isLandscape) heightConfig.landscapePercent else heightConfig.portraitPercent
                val height =
                    (config.context.resources.configuration.screenHeightDp * perc).roundToInt()
                        .coerceIn(50, 150)
                BannerSize.fixed(adWidthDp, height)
            }

            is BannerHeightConfig.ManualHeightList -> {
                // Estimates the physical diagonal in inches from the screen size in pixels and the
                // per-axis dpi.
                val hHeight = ScreenUtils.size(config.context)

                val dDisplay = config.context.resources.displayMetrics
                val fXDpi = dDisplay.xdpi
                val fYDpi = dDisplay.ydpi
                val fDpi = dDisplay.densityDpi.toFloat()

                // low reported dpi values fall back to the density dpi, at least 1
                var fInchesW = fXDpi.takeIf { it >= 100f } ?: fDpi.takeIf { it >= 1f } ?: 1f
                var fInchesH = fYDpi.takeIf { it >= 100f } ?: fDpi.takeIf { it >= 1f } ?: 1f

                // Example: 1080 x 2400 px at 420 dpi gives about 2.57 x 5.71 inches, a diagonal of
                // about 6.27.
                val fWidthInches = (hHeight.x / fInchesW).toDouble()
                val fHeightInches = (hHeight.y / fInchesH).toDouble()

                val fDiagonal = hypot(fWidthInches, fHeightInches).toFloat()

                // Starting at negative infinity lets any diagonal the screen reaches win the first
                // comparison. Because the test is strict, among duplicates the first entry wins.
                // Example: entries 5.0, 6.0 and 7.0 on a 6.27-inch screen pick 6.0.
                var bestDiff = Float.NEGATIVE_INFINITY

                var bestValue: DimensionConfig? = null

                // pick the largest configured diagonal that the screen still reaches
                for (value in heightConfig.dimensions) {
                    val currValue = value.screenDiagonalInches
                    if (fDiagonal >= currValue && currValue > bestDiff) {
                        bestDiff = currValue
                        bestValue = value
                    }
                }

                val resValue = if (isLandscape) {
                    bestValue?.landscapeDp
                } else {
                    bestValue?.portraitDp
                }

                // The chosen dp is raised to at least 50. When no entry matched, so resValue is
                // null, the size falls back to adaptive as in the automatic case.
                val clampedValue = resValue?.let { if (it >= 50) it else 50 }
                if (clampedValue != null) {
                    BannerSize.fixed(adWidthDp, clampedValue)
                } else {
                    BannerSize.adaptive(config.context, adWidthDp, 0)
                }
            }
        }

        // heightDp holds the pixel value returned by dpToPx. Negative height or padding counts as
        // 0 in the minimum-height sum.
        val heightDp = BannerSize.dpToPx(size.height, context)
        val paddingTop = container.paddingTop
        val paddingBottom = container.paddingBottom


        val normalizedHeight = if (heightDp < 0) 0 else heightDp
        val normalizedTop = if (paddingTop < 0) 0 else paddingTop
        val normalizedBottom = if (paddingBottom < 0) 0 else paddingBottom

        container.minimumHeight = normalizedHeight + normalizedTop + normalizedBottom


        // The relayout is posted, not awaited. laidOut uses the width as it is now, and
        // lastOrientation stays 0 while the container has no width.
        container.post {
            container.requestLayout()
        }

        val laidOut = container.width > 0
        lastOrientation =
            if (laidOut) context.resources.configuration.orientation else 0

        logDebug { "Banner size $size, laid out: $laidOut" }

        return size
    }

    /**
     * Replaces any current banner: the old one is destroyed without hiding, and the new BannerView
     * is added centered at full width. onBegin runs before the request starts. The call suspends
     * until the load callback resumes it with a BannerAdapter.
     */
    suspend fun loadAd(
        adUnitProvider: () -> AdUnit,
        onBegin: () -> Unit,
        onAdLoaded: () -> Unit,
    ) {
        val destroyImmediately = false
        destroyBanner(destroyImmediately)
        val size = showBanner()
        coroutineContext.ensureActive()
        val context2 = ScreenUtils.activityContext(context) ?: context
        val view2 = BannerView(context2)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        container.addView(view2, layoutParams)
        bannerView = view2
        // The ad unit is resolved per call, after sizing, and its id comes from adUnitIdProvider.
        // Until the load completes, adState carries no loaded size.
        val ph = adUnitProvider()
        val uid = adUnitIdProvider(ph)

        adState = BannerState(uid, ph, size, null)
        orientation = context.resources.configuration.orientation
        logDebug { "Loading $uid ($ph), size $size" }
        onBegin()
        val list = listOf(size)

        val adRequestInfo = BannerRequest(
            uid,
            LinkedHashSet(),
            null,
            LinkedHashMap(),
            Bundle(),
            HashSet(),
            HashSet(),
            LinkedHashMap(),
            null,
            size,
            list,
            null,
            false
        )

        // The identity check drops load events for a view that a later loadAd or destroyBanner has
        // already replaced or cleared.
        val onAdEvent = {
            if (bannerView === view2) {
                onAdLoaded()
            }
        }

        val loaded = suspendCancellableCoroutine<BannerAdapter> { continuation ->
            val loadCallback = LoadResultCallback(continuation, onAdEvent, 27.toByte())
            view2.attach()
            val listener = ads_mobile_sdk.km(loadCallback, view2, 7.toByte())
            val loader =
                (ads_mobile_sdk.z01.a() as ads_mobile_sdk.sg0).E3.get() as ads_mobile_sdk.jo1
            val graph = ads_mobile_sdk.z01.a() as ads_mobile_sdk.sg0
            val builder = ads_mobile_sdk.fj0(graph.c, 1.toByte())
            builder.d = ads_mobile_sdk.a83.BANNER
            builder.b = adRequestInfo
            builder.c = adRequestInfo
            builder.g = adRequestInfo
            builder.h = adRequestInfo
            builder.b(false)
            builder.f = false
            val component: AdComponent = builder.a_3()
            val loadTask = ads_mobile_sdk.ap(component, listener, view2, null, 0.toByte())
            ads_mobile_sdk.sy3.a(loader.b, null, AdLoadTask(loader, loadTask, null, 5.toByte()), 3)
            // The view's loadController comes from the built component, so destroyBanner can clear
            // it later.
            view2.loadController = (component.j as ValueProvider).get() as AdLoadHandle
        }

        // adState is rebuilt with the size the loaded ad reports, which is logged next to the
        // requested size.
        adapter = loaded
        val bannerAd = loaded as ads_mobile_sdk.b63
        val loadedSize =
            (bannerAd.e.u.a("The backing field has not yet been initialized.") as ads_mobile_sdk.hm1).l()
        adState = BannerState(uid, ph, size, loadedSize)
        logDebug { "Banner loaded, requested $size, got $loadedSize" }
    }
}
