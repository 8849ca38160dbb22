package com.norlebex.banneradhandler3

import android.os.Build
import android.os.Parcelable
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.norlebex.banneradhandler3.managers.AdMobBannerManager3
import com.norlebex.banneradhandler3.managers.AdMobManager3
import com.norlebex.banneradhandler3.managers.UmpConsentManager3
import java.lang.ref.WeakReference
import kotlinx.parcelize.Parcelize
import unnamed.ConsentHelper
import unnamed.Debouncer
import unnamed.HashedDeviceIdProvider
import unnamed.LogUtils
import unnamed.activity
import unnamed.isDebuggable
import unnamed.unwrapContext
import unnamed.wi3
import unnamed.wv0
import unnamed.y64

/**
 * Manages banner ad loading, consent gathering, and integration with a container.
 *
 * This class handles the orchestration of obtaining user consent via UMP,
 * initializing the AdMob SDK, and displaying a banner ad from a configurable ad unit.
 *
 * **Required Setup:** For banner ads to function correctly, you **must** pass an `adsEnabledStateFlow`
 * that emits the correct state of the user's ad preferences or purchase status. This boolean flow
 * is the single source of truth for this handler. If the flow emits `true`,
 * the ad request will proceed; if it emits `false`, no consent is gathered and no ad is requested.
 */
class BannerAdHandler3(
    lifecycleOwner: LifecycleOwner,
    private val adContainer: FrameLayout,
    private val adsEnabledStateFlow: wi3<Boolean>,
    private val config: BannerAdHandlerConfig,
    callback: Callback?,
) {
    /**
     * Extends the banner callbacks so one object also receives consent and SDK initialization
     * results.
     */
    interface Callback : AdMobBannerManager3.Callback {
        fun onConsentResult(error: wv0?)
        fun onAdMobInitialized(isSuccess: Boolean)
    }

    @Parcelize
    data class BannerAdHandlerConfig(
        // Config for admob
        val isChildDirected: Boolean,
        val maxAdContentRating: AdMobManager3.AdmobContentLevelEnum,
        val sharedPreferencesNameForActivity: String,
        // Config for AdMobBannerManager3
        val defaultAdUnitId: String, // fallback ad unit for banner ad
        val eeaGdprNonPersonalizedAdUnitId: String? = null,
        val eeaGdprPersonalizedAdUnitId: String? = null,
        val bannerHeightConfig: List<AdMobBannerManager3.DimensionConfig> = listOf(
            AdMobBannerManager3.DimensionConfig(0f, 50, 50),
            AdMobBannerManager3.DimensionConfig(5f, 50, 60),
            AdMobBannerManager3.DimensionConfig(6f, 50, 75),
            AdMobBannerManager3.DimensionConfig(7f, 50, 90),
            AdMobBannerManager3.DimensionConfig(9.5f, 60, 120),
        ),
        // Config for UmpConsentManager3
        val debugConsentGeography: Int? = null,
        val debugTestDevicesList: List<String> = emptyList(),
        val releaseTestDevicesList: List<ReleaseTestDeviceData> = emptyList(),
    ): Parcelable {
        @Parcelize
        data class ReleaseTestDeviceData(
            val testDeviceHashedId: String,
            val buildProduct: String,
            val buildModel: String,
        ): Parcelable
    }

    private val lifecycleOwnerRef = WeakReference(lifecycleOwner)
    /**
     * Held weakly so the handler does not keep an activity-backed callback alive past its owner.
     */
    private val callbackRef: WeakReference<Callback?> = WeakReference(callback)
    private val context = adContainer.context
    private val isDebuggable = context.isDebuggable
    /**
     * Created lazily so the shared manager is only fetched once consent allows ads.
     */
    private val adMobManager: AdMobManager3 by lazy(::createAdMobManager)
    private fun createAdMobManager(): AdMobManager3 = AdMobManager3.Companion.get()
    private var bannerManager: AdMobBannerManager3? = null
    private val fragmentActivity: FragmentActivity?
        get() {
            return context.unwrapContext().activity()as? FragmentActivity
        }
    /**
     * Provides the shared [UmpConsentManager3] instance.
     */
    private val umpConsentManager: UmpConsentManager3
        get() = UmpConsentManager3.get()

    /**
     * Only the first entry whose model and product both match this device and whose id is not
     * blank is used; with no match, nothing is added to the test list.
     */
    private val releaseTestHashedId = config.releaseTestDevicesList.firstOrNull {
        Build.MODEL == it.buildModel && Build.PRODUCT == it.buildProduct && it.testDeviceHashedId.isNotBlank()
    }?.testDeviceHashedId
    /**
     * Debug ids come first, followed by at most one matching release id.
     */
    private val testDevicesList = config.debugTestDevicesList + listOfNotNull(releaseTestHashedId)

    /**
     * A simple debouncer to prevent rapid-fire calls to tryGatherConsent.
     */
    private val debouncer = Debouncer(lifecycleOwner, 300L)

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Start gathering consent as soon as the owner is created.
                tryGatherConsent()
            }

            // Clearing the weak references makes later callbacks, such as a late consent or
            // initialization result, find no owner and do nothing.
            override fun onDestroy(owner: LifecycleOwner) {
                // Remove observer and clear all references to prevent leaks.
                owner.lifecycle.removeObserver(this)
                bannerManager = null
                lifecycleOwnerRef.clear()
                callbackRef.clear()
            }
        })

        if (isDebuggable) {
            // Get the current hashed device id of this device
            val hashedDeviceId = HashedDeviceIdProvider.get(context)
            if (hashedDeviceId != null) {
                if(testDevicesList.contains(hashedDeviceId).not()) {
                    val errorMessage = listOf(
                        "The testDeviceHashedId $hashedDeviceId is not added to testDevicesList for AdMob!",
                        "==> Please search in the log cat for the line width 'addTestDeviceHashedId(...)' to ensure, that the ID is correct!",
                        "==> Build.PRODUCT = ${Build.PRODUCT}",
                        "==> Build.MODEL = ${Build.MODEL}",
                    ).joinToString(separator = "\n")
                    // A debuggable build fails fast here when this device's hashed id is missing
                    // from the test list, so real ads are never served to a development device. A
                    // null id skips the check.
                    throw IllegalStateException(errorMessage)
                }
            }
        }
    }

    /** True if the lifecycle owner is gone or already destroyed. */
    private val isDestroyed: Boolean
        get() = lifecycleOwnerRef.get()?.lifecycle?.currentState?.let { it == Lifecycle.State.DESTROYED } ?: true

    /**
     * Creates the [AdMobBannerManager3] on first use, reuses it on later calls and starts it.
     *
     * Does nothing if the lifecycle owner is gone or destroyed.
     */
    private fun ensureBannerManager() {
        // A destroyed owner would attach a banner manager to a dead lifecycle, so creation is
        // refused.
        if (isDestroyed) return
        val lifecycleOwner = lifecycleOwnerRef.get() ?: return

        // The existing manager is kept on later consent results, so repeated consent callbacks
        // restart the same banner instead of stacking a second one on the container.
        bannerManager = bannerManager ?: AdMobBannerManager3(
            lifecycleOwner = lifecycleOwner,
            adContainer = adContainer,
            adMobManager = adMobManager,
            bannerConfig = AdMobBannerManager3.BannerConfig(
                fallbackAdUnitId = config.defaultAdUnitId,
                eeaGdprNonPersonalizedAdUnitId = config.eeaGdprNonPersonalizedAdUnitId,
                eeaGdprPersonalizedAdUnitId = config.eeaGdprPersonalizedAdUnitId,
                bannerHeightConfig = config.bannerHeightConfig,
            ),
            adsEnabledStateFlow = adsEnabledStateFlow,
            umpManager = umpConsentManager,
            callback = callbackRef.get()
        )
        bannerManager?.start()
    }

    /**
     * Handles the outcome of the consent gathering process.
     *
     * This method is called with `null` for a successful consent refresh or a non-null value on failure.
     * If ads may be requested, the AdMob SDK is initialized (or its settings are updated when it is
     * already initialized) and the banner is started.
     *
     * @param error The [wv0] if consent update failed, otherwise `null`.
     */
    private fun handleConsentResult(error: wv0?) {
        // Inform the client about the result of the consent process.
        callbackRef.get()?.onConsentResult(error)

        // Nothing is initialized or shown when ads may not be requested, whether the consent call
        // succeeded or failed; a cached earlier consent can still allow ads after an error.
        if (umpConsentManager.canRequestAds(context)) {
            val consentInformation = y64.a(context)
            val adMobConsentStatus = ConsentHelper(context).let { helper ->
                if (helper.getRegion() == ConsentHelper.Region.EEA_GDPR) {
                    // Inside the EEA the consent choice picks personalized or non-personalized
                    // serving; every other region uses OTHER.
                    when (helper.canShowPersonalizedAds(consentInformation)) {
                        true -> AdMobManager3.AdMobConsentStatus.EEA_GDPR_PERSONALIZED
                        false -> AdMobManager3.AdMobConsentStatus.EEA_GDPR_NON_PERSONALIZED
                    }
                } else {
                    AdMobManager3.AdMobConsentStatus.OTHER
                }
            }

            val adMobConfig = AdMobManager3.AdMobConfig(
                maxAdContentRating = config.maxAdContentRating,
                isChildDirected = config.isChildDirected,
                sharedPreferencesNameForActivity = config.sharedPreferencesNameForActivity,
                adMobConsentStatus = adMobConsentStatus,
                testDevicesList = if (isDebuggable) testDevicesList else listOfNotNull(releaseTestHashedId)
            )

            // The SDK is initialized once per process through the shared manager; later consent
            // results only push the new config, for example a changed consent status.
            if (adMobManager.isInitialized()) {
                // If already initialized, just update the SDK settings.
                adMobManager.updateConfig(adMobConfig)
                ensureBannerManager() // Create or reuse the banner manager and start it
            } else {
                // If not initialized, perform the full initialization.
                // On success, start the banner. If it fails, we no longer attempt to load it.
                adMobManager.initialize(
                    context = context,
                    config = adMobConfig,
                    onComplete = { isSuccess ->
                        callbackRef.get()?.onAdMobInitialized(isSuccess)
                        if(isSuccess){
                            // The banner only starts after a successful initialization; on failure
                            // the handler does not retry until a new consent result arrives.
                            ensureBannerManager() // Create or reuse the banner manager and start it
                        }
                    }
                )
            }
        }
    }

    /**
     * Initiates the process of gathering user consent.
     *
     * This method checks if ads are enabled and then, debounced, delegates the UMP logic to [UmpConsentManager3].
     * The result is handled in [handleConsentResult].
     */
    private fun tryGatherConsent() {
        LogUtils.log(this) { "tryGatherConsent called" }
        // The same checks run again after the debounce, because the owner may be destroyed or ads
        // disabled during the 300 ms delay.
        if(isDestroyed || !adsEnabledStateFlow.value) return

        // Debounce the consent gathering to prevent rapid-fire calls.
        debouncer.debounce {
            tryGatherConsentInternal()
        }
    }

    private fun tryGatherConsentInternal() {
        LogUtils.log(this) { "tryGatherConsentInternal (debounced) called" }
        if(isDestroyed || !adsEnabledStateFlow.value) return

        // Consent forms need a FragmentActivity; when the context does not unwrap to one, consent
        // is silently not gathered.
        val activity = fragmentActivity ?: run{
            return
        }

        // The banner is hidden before gathering when ads may not be requested yet, so no ad stays
        // visible while consent is missing or withdrawn.
        if(!umpConsentManager.canRequestAds(context)) {
            // Ads may not be requested yet: hide the current banner.
            bannerManager?.hideAd()
        }

        umpConsentManager.gatherConsent(
            activity = activity,
            config = UmpConsentManager3.ConsentConfig(
                isUnderAgeOfConsent = config.isChildDirected,
                debugEeaGeography = if (isDebuggable) config.debugConsentGeography else null,
                testDeviceHashedIds = if (isDebuggable) testDevicesList else emptyList()
            ),
            callback = object : UmpConsentManager3.ConsentCallback {
                override fun onConsentReady() {
                    handleConsentResult(null)
                }

                override fun onConsentError(consentError: wv0) {
                    handleConsentResult(consentError)
                }
            }
        )
    }
}
