package com.norlebex.banneradhandler.managers

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.norlebex.admobutils2.admob.AdmobContentLevelEnum
import unnamed.ConsentLogger

/**
 * The Mobile Ads SDK for all banners: starts it once, sets its request configuration (content
 * rating, child-directed tag, test devices) from [AdRequestConfig], and tells the banners whether
 * the consent allowed personalised ads.
 */
class AdMobManager private constructor() {

    /**
     * The settings for every ad request; personalizedAds is the consent result that consentStatus
     * reports.
     */
    data class AdRequestConfig(
        val adMaxContentLevel: AdmobContentLevelEnum,
        val childDirected: Boolean,
        val sharedPreferAdsInfoName: String,
        val personalizedAds: Boolean,
        val testDevices: List<String>,
    )

    enum class ConsentStatus {
        PERSONALIZED, NON_PERSONALIZED;

        fun isPersonalized() = this == PERSONALIZED
    }

    private var initialized = false
    private var ready = false
    private var config: AdRequestConfig? = null

    /** Whether [initialize] was called. */
    fun isInitialized() = initialized

    /** Whether the SDK finished starting, so banners may load. */
    fun isReady() = ready

    /**
     * initialized turns true at once, while ready and the callback wait for the SDK to report
     * completion; the callback always gets true.
     */
    fun initialize(context: Context, config: AdRequestConfig, onInitializationComplete: (Boolean) -> Unit) {
        initialized = true
        // The request configuration is set before the SDK starts.
        updateConfig(context, config)
        MobileAds.initialize(context) {
            ready = true
            onInitializationComplete(true)
        }
    }

    /**
     * Replaces the stored config and the SDK's process-wide request configuration, so it affects
     * later requests of every banner.
     */
    fun updateConfig(ctx: Context, config: AdRequestConfig) {
        this.config = config
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder()
                .setMaxAdContentRating(config.adMaxContentLevel.label)
                .setTagForChildDirectedTreatment(
                    if (config.childDirected) RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE
                    else RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE
                )
                .setTestDeviceIds(config.testDevices)
                .build()
        )
    }

    /** Null before the first configuration. */
    fun consentStatus(): ConsentStatus? = config?.let {
        if (it.personalizedAds) ConsentStatus.PERSONALIZED else ConsentStatus.NON_PERSONALIZED
    }

    fun onBannerRequested() {
        ConsentLogger.info(this) { "Banner requested, consent: ${consentStatus()}" }
    }

    companion object {
        @Volatile
        private var instance: AdMobManager? = null

        /**
         * Double-checked locking: the volatile field lets the first null check skip the lock once
         * an instance exists.
         */
        fun getInstance(): AdMobManager =
            instance ?: synchronized(this) { instance ?: AdMobManager().also { instance = it } }
    }
}
