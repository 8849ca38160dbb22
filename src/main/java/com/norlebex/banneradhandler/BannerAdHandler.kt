package com.norlebex.banneradhandler

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.norlebex.banneradhandler.managers.AdMobBannerManager
import com.norlebex.banneradhandler.managers.AdMobBannerManager.DimensionConfig
import com.norlebex.banneradhandler.managers.AdMobManager
import com.norlebex.banneradhandler.managers.ConsentManager
import com.norlebex.admobutils2.admob.AdmobContentLevelEnum
import com.google.android.ump.FormError
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.StateFlow
import unnamed.ConsentLogger
import unnamed.Debouncer
import unnamed.DebugFlags
import unnamed.TestDeviceIds
import unnamed.findActivity

/**
 * A helper class that simplifies the management of ads in a fragment or activity.
 *
 * It handles the ad manager initialization and manages the loading of the banner ad according to the provided
 * configuration and based on the user's consent status.
 *
 * @constructor Creates a new instance of the BannerAdHandler class.
 *
 * @param lifecycleOwner The lifecycle owner of the fragment or activity.
 * @param adContainer The container view where the ad will be displayed.
 * @param adsEnabledStateFlow State flow that indicates whether ads are enabled.
 * @param config The configuration of the ad handler.
 * @param callback An interface to notify your activity or fragment about the consent status and ad loading status.
 */
class BannerAdHandler(
    lifecycleOwner: LifecycleOwner,
    private val adContainer: FrameLayout,
    private val adsEnabledStateFlow: StateFlow<Boolean>,
    private val config: BannerAdHandlerConfig,
    callback: BannerAdHandlerCallback?,
) {
    /**
     * Configuration for the Ad Handler.
     *
     * @property isChildDirected Indicates whether the app is child-directed.
     * @property maxAdContentRating The maximum ad content rating. [AdmobContentLevelEnum]
     * @property sharedPreferencesNameForActivity The SharedPreferences name for the activity.
     * @property nonPersonalizedAdUnitId The ad unit ID for non-personalized ads.
     * @property personalizedAdUnitId The ad unit ID for personalized ads.
     * @property bannerHeightConfig The predefined banner dimensions, see [DimensionConfig].
     * @property debugConsentGeography The geography type for debugging consent.
     * @property debugTestDevicesList The list of test devices for debugging. You have to use the hashedId of the devices.
     * @property releaseTestDevicesList The list of test devices for release build. You have to use the hashedId of the devices.
     */
    data class BannerAdHandlerConfig @JvmOverloads constructor(
        val isChildDirected: Boolean,
        val maxAdContentRating: AdmobContentLevelEnum,
        val sharedPreferencesNameForActivity: String,
        val nonPersonalizedAdUnitId: String,
        val personalizedAdUnitId: String? = null,
        val bannerHeightConfig: List<DimensionConfig> = listOf(
            DimensionConfig(0f, 50, 50),
            DimensionConfig(5f, 50, 60),
            DimensionConfig(6f, 50, 75),
            DimensionConfig(7f, 50, 90),
            DimensionConfig(9.5f, 60, 120)
        ),
        val debugConsentGeography: Int? = null,
        val debugTestDevicesList: List<String> = listOf(),
        val releaseTestDevicesList: List<ReleaseTestDeviceData> = listOf(),
    ) : Parcelable {
        /**
         * Fields must be read in exactly the order writeToParcel writes them; a mismatch shifts
         * every later read. The list sizes and the nullable-int presence flag are read first, and
         * then that many elements are read.
         */
        private constructor(parcel: Parcel) : this(
            isChildDirected = parcel.readInt() != 0,
            maxAdContentRating = AdmobContentLevelEnum.CREATOR.createFromParcel(parcel),
            sharedPreferencesNameForActivity = parcel.readString()!!,
            nonPersonalizedAdUnitId = parcel.readString()!!,
            personalizedAdUnitId = parcel.readString(),
            bannerHeightConfig = List(parcel.readInt()) { DimensionConfig.CREATOR.createFromParcel(parcel) },
            debugConsentGeography = if (parcel.readInt() == 0) null else parcel.readInt(),
            debugTestDevicesList = parcel.createStringArrayList()!!,
            releaseTestDevicesList = List(parcel.readInt()) { ReleaseTestDeviceData.CREATOR.createFromParcel(parcel) }
        )

        /**
         * This defines the wire layout that the private Parcel constructor reads back. Any field
         * added here must be read at the same position there.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isChildDirected) 1 else 0)
            maxAdContentRating.writeToParcel(dest, flags)
            dest.writeString(sharedPreferencesNameForActivity)
            dest.writeString(nonPersonalizedAdUnitId)
            dest.writeString(personalizedAdUnitId)
            // The element count goes ahead of the elements so the reader can size the list. An
            // empty list is written as a single 0.
            dest.writeInt(bannerHeightConfig.size)
            bannerHeightConfig.forEach { it.writeToParcel(dest, flags) }
            // A null value is written as a single 0, a present one as 1 followed by the value
            if (debugConsentGeography == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(debugConsentGeography)
            }
            // The string list carries its own length, which createStringArrayList reads back. The
            // `!!` there relies on this call always writing a list, never null.
            dest.writeStringList(debugTestDevicesList)
            // Same count-then-elements layout as bannerHeightConfig, so an empty list reads back
            // as an empty list.
            dest.writeInt(releaseTestDevicesList.size)
            releaseTestDevicesList.forEach { it.writeToParcel(dest, flags) }
        }

        override fun describeContents(): Int = 0

        override fun toString(): String =
            "BannerAdHandlerConfig(isChildDirected=$isChildDirected, maxAdContentRating=$maxAdContentRating, " +
                    "sharedPreferencesNameForActivity=$sharedPreferencesNameForActivity, nonPersonalizedAdUnitId=$nonPersonalizedAdUnitId, " +
                    "personalizedAdUnitId=$personalizedAdUnitId, bannerHeightConfig=$bannerHeightConfig, " +
                    "debugConsentGeography=$debugConsentGeography, debugTestDevicesList=$debugTestDevicesList, " +
                    "releaseTestDevicesList=$releaseTestDevicesList)"

        /**
         * Data class representing a test device for release build.
         * @property testDeviceHashedId The hashed ID of the test device.
         * @property buildProduct The build product of the test device.
         * @property buildModel The build model of the test device.
         */
        data class ReleaseTestDeviceData(
            val testDeviceHashedId: String,
            val buildProduct: String,
            val buildModel: String,
        ) : Parcelable {
            /**
             * The three strings are written in the order that CREATOR.createFromParcel reads them.
             * All three are non-null, matching the `!!` on read.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(testDeviceHashedId)
                dest.writeString(buildProduct)
                dest.writeString(buildModel)
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun toString(): String {
                return "ReleaseTestDeviceData(testDeviceHashedId=$testDeviceHashedId, " +
                        "buildProduct=$buildProduct, buildModel=$buildModel)"
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ReleaseTestDeviceData> {
                    // Reads the fields in the same order writeToParcel wrote them.
                    override fun createFromParcel(parcel: Parcel): ReleaseTestDeviceData {
                        return ReleaseTestDeviceData(
                            testDeviceHashedId = parcel.readString()!!,
                            buildProduct = parcel.readString()!!,
                            buildModel = parcel.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<ReleaseTestDeviceData?> {
                        return arrayOfNulls(size)
                    }
                }
            }

        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BannerAdHandlerConfig> {

                /**
                 * Creates a new instance of the BannerAdHandlerConfig class from a Parcel.
                 *
                 * This method is used to recreate a BannerAdHandlerConfig object from a Parcel. The Parcel should contain the
                 * data in the same order in which it was written.
                 *
                 * @param parcel The Parcel from which to read the data.
                 * @return BannerAdHandlerConfig A new instance of the BannerAdHandlerConfig class.
                 */
                override fun createFromParcel(parcel: Parcel): BannerAdHandlerConfig {
                    return BannerAdHandlerConfig(parcel)
                }

                /**
                 * Creates a new array of the BannerAdHandlerConfig class.
                 *
                 * This method is used to create a new array of the BannerAdHandlerConfig class. The array is initialized to
                 * null.
                 *
                 * @param size The size of the array to create.
                 * @return Array<BannerAdHandlerConfig?> A new array of the BannerAdHandlerConfig class.
                 */
                override fun newArray(size: Int): Array<BannerAdHandlerConfig?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }


    /**
     * Callback interface for the ad handler.
     */
    interface BannerAdHandlerCallback : AdMobBannerManager.Callback {
        /**
         * Callback function that is triggered when the initialization of the AdMob SDK has finished.
         *
         * @param isSuccess A boolean indicating whether the initialization was successful.
         */
        fun onConsentResult(isSuccess: Boolean)

        /**
         * Callback function that is triggered when the consent process has been completed.
         *
         * The error parameter provides details about an error that occurred while trying to gather user consent,
         * such as when the consent form fails to load.
         *
         * @param error An optional [FormError] object containing details about the error. It is null if no error occurred.
         */
        fun onConsentFormError(error: FormError?)
    }


    /**
     * Weak references keep the handler from holding the owner or callback alive after destruction.
     * Every use must tolerate a null from get().
     */
    private val lifecycleOwnerRef = WeakReference(lifecycleOwner)
    private val callbackRef = WeakReference(callback)
    private var callbackHolder: BannerAdHandlerCallback? = callback

    private val context = adContainer.context
    private val isDebuggable = DebugFlags.isDebuggable(context)

    private val consentManager by lazy { ConsentManager.getInstance(context) }
    private val adMobManager by lazy { AdMobManager.getInstance() }

    private fun findFragmentActivity(): FragmentActivity? =
        context.findActivity() as? FragmentActivity

    /**
     * The first release entry whose model and product match this device supplies the ID. Blank IDs
     * are skipped, so a device with no usable entry yields null.
     */
    private val testDeviceHashedId: String? = config.releaseTestDevicesList.firstOrNull {
        Build.MODEL == it.buildModel && Build.PRODUCT == it.buildProduct && it.testDeviceHashedId.isNotBlank()
    }?.testDeviceHashedId

    /**
     * Combines the debug list with the matched release ID. When nothing matched, listOfNotNull
     * adds nothing.
     */
    private val testDevices =
        config.debugTestDevicesList.plus(listOfNotNull(testDeviceHashedId))

    private val debouncer = Debouncer(lifecycleOwner, delayMillis = 300)

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                onOwnerCreated()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // On destroy the observer unregisters itself and drops the banner manager and both
                // references. After that, isDestroyed() is true and loads stop.
                owner.lifecycle.removeObserver(this)
                bannerManager = null
                lifecycleOwnerRef.clear()
                callbackRef.clear()
                callbackHolder = null
            }
        })
        // In debuggable builds, a hashed ID that is missing from testDevices throws during
        // construction. This makes the omission fail fast instead of serving live ads to a
        // development device.
        if (isDebuggable) {
            TestDeviceIds.getHashedId(context)?.let { currentTestDeviceHashedId ->
                if (!testDevices.contains(currentTestDeviceHashedId))
                    error(
                        "The testDeviceHashedId $currentTestDeviceHashedId is not added to testDevicesList for AdMob!\n" +
                                "==> Please search in the log cat for the line width 'addTestDeviceHashedId(...)' " +
                                "to ensure, that the ID is correct!\n" +
                                "==> Build.PRODUCT = ${Build.PRODUCT}\n" +
                                "==> Build.MODEL = ${Build.MODEL}"
                    )
            }
        }
    }

    /**
     * A cleared or collected owner counts as destroyed, so every caller bails out when the owner
     * is gone.
     */
    private fun isDestroyed(): Boolean {
        val owner = lifecycleOwnerRef.get()
        return owner?.lifecycle?.currentState?.let { state -> state == Lifecycle.State.DESTROYED } ?: true
    }

    private var bannerManager: AdMobBannerManager? = null

    /**
     * Reuses the existing manager if there is one, so repeated consent updates do not create a
     * second banner manager for the same container.
     */
    private fun loadBanner() {
        if (isDestroyed()) return
        // This guards the gap where the reference could clear after the isDestroyed() check.
        val owner = lifecycleOwnerRef.get() ?: return

        val manager = bannerManager ?: AdMobBannerManager(
            lifecycleOwner = owner,
            adContainer = adContainer,
            adMobManager = adMobManager,
            config = AdMobBannerManager.BannerAdConfig(
                nonPersonalizedAdUnitId = config.nonPersonalizedAdUnitId,
                personalizedAdUnitId = config.personalizedAdUnitId,
                bannerHeightConfig = config.bannerHeightConfig
            ),
            adsEnabledStateFlow = adsEnabledStateFlow,
            canRequestAdsInterface = consentManager,
            callback = callbackRef.get()
        )

        bannerManager = manager
        manager.loadAd()
    }

    private fun onOwnerCreated() {
        ConsentLogger.info(this) { "tryGatherConsent called" }
        // Nothing is requested when ads are disabled at creation time. The flow's value is checked
        // again after the debounce because it may change meanwhile.
        if (isDestroyed() || !adsEnabledStateFlow.value) return

        // Debounced by 300 ms so that quickly repeated triggers start a single consent request.
        debouncer.debounce {
            tryGatherConsentInternal()
        }
    }

    private fun tryGatherConsentInternal() {
        ConsentLogger.info(this) { "tryGatherConsentInternal (debounced) called" }
        // Rechecked because state may have changed during the debounce delay.
        if (isDestroyed() || !adsEnabledStateFlow.value) return

        // The consent request needs a FragmentActivity. If the context does not resolve to one,
        // consent is not requested.
        val activity = findFragmentActivity() ?: return

        // Remove the ad view while ads may not be requested
        if (!consentManager.canRequestAds()) {
            bannerManager?.destroyAdView()
        }
        consentManager.requestConsentUpdate(
            activity,
            ConsentManager.ConsentConfig(
                isChildDirected = config.isChildDirected,
                debugGeography = if (isDebuggable) config.debugConsentGeography else null,
                testDeviceHashedIdList = if (isDebuggable) testDevices else emptyList()
            ),
            ::onConsentGathered
        )
    }


    /**
     * The form error, possibly null, is reported before the permission check, so the callback
     * hears about it even when ads stay blocked.
     */
    private fun onConsentGathered(error: FormError?) {
        callbackRef.get()?.onConsentFormError(error)
        if (!consentManager.canRequestAds()) return
        val adConfig = AdMobManager.AdRequestConfig(
            adMaxContentLevel = config.maxAdContentRating,
            childDirected = config.isChildDirected,
            sharedPreferAdsInfoName = config.sharedPreferencesNameForActivity,
            personalizedAds = consentManager.canShowPersonalizedAds(),
            testDevices = if (isDebuggable) testDevices else listOfNotNull(testDeviceHashedId)
        )
        // If the SDK is already initialized, only the request config is updated before loading.
        // Otherwise loading waits for initialization, and onAdMobInitialized does it on success.
        if (adMobManager.isInitialized()) {
            adMobManager.updateConfig(context, adConfig)
            loadBanner()
        } else {
            adMobManager.initialize(
                context = context,
                config = adConfig,
                onInitializationComplete = ::onAdMobInitialized
            )
        }
    }

    /**
     * Runs on SDK initialization completion. The callback learns the result, and the banner loads
     * only on success.
     */
    private fun onAdMobInitialized(isEnabled: Boolean) {
        callbackRef.get()?.onConsentResult(isEnabled)
        if (isEnabled) loadBanner()
    }

}
