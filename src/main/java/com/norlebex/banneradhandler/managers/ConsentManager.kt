/*
 * Gathers ad consent through Google's User Messaging Platform and answers whether ads, and
 * personalized ads, may be requested. requestConsentUpdate turns a ConsentConfig into request
 * parameters and asks UMP to refresh consent info. On success it shows the consent form if one is
 * required; either way the outcome reaches the caller's callback. An AtomicBoolean keeps one
 * gathering running at a time and is cleared on both completion paths. The personalized-ads check
 * reads IAB TCF strings from lazily opened default shared preferences, and one shared instance
 * comes from getInstance.
 */
package com.norlebex.banneradhandler.managers

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable
import androidx.preference.PreferenceManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.parcelize.Parcelize
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import unnamed.AdsConsentProvider
import unnamed.ConsentLogger
import unnamed.DebugFlags

class ConsentManager private constructor(ctx: Context) : AdsConsentProvider {

    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(ctx)

    /**
     * Preferences are opened on first read rather than at construction, and the lambda keeps ctx
     * until then.
     */
    private val preferencesLazy = lazy { defaultPreferences(ctx) }
    private val preferences: SharedPreferences get() = preferencesLazy.value
    /**
     * Set when a gathering starts and cleared in the finally block of each UMP callback; while it
     * is set, further requestConsentUpdate calls return without ever calling their block.
     */
    private val gatheringInProgress = AtomicBoolean(false)

    /**
     * True only when the stored value is exactly 1; a missing key reads as 0 and gives false.
     */
    val isGdprApplies: Boolean get() = preferences.getInt(KEY_GDPR_APPLIES, 0) == 1

    /**
     * Parcelable, so a config can be put in a Bundle; debugGeography and the test IDs take effect
     * only in debuggable builds.
     */
    @Parcelize
    data class ConsentConfig(
        val isChildDirected: Boolean,
        val debugGeography: Int?,
        val testDeviceHashedIdList: List<String>
    ) : Parcelable

    private fun buildRequestParameters(ctx: Context, config: ConsentConfig): ConsentRequestParameters {
        ConsentLogger.info(this) { "Creating consent request parameters with config: $config" }

        val debug = DebugFlags.isDebuggable(ctx)
        // In a non-debuggable build both debug inputs are dropped, so no debug settings are built
        // whatever the config holds.
        val geography = if (debug) config.debugGeography else null
        val testDevices = if (debug) config.testDeviceHashedIdList else emptyList()

        // Debug settings exist only if at least one debug value survives, e.g. debuggable,
        // geography null and one test ID gives settings with that device and no geography.
        val debugSettings = if (geography != null || testDevices.isNotEmpty()) {
            ConsentDebugSettings.Builder(ctx).apply {
                geography?.let { geo ->
                    ConsentLogger.warn(this@ConsentManager) { "Using debug settings with geography: $geo" }
                    setDebugGeography(geo)
                }
                testDevices.forEach { id ->
                    ConsentLogger.info(this@ConsentManager) { "Adding test device ID: $id" }
                    addTestDeviceHashedId(id)
                }
            }.build()
        } else null

        // isChildDirected is passed as the under-age-of-consent tag.
        return ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(config.isChildDirected)
            .apply {
                debugSettings?.let { setConsentDebugSettings(it) }
            }
            .build()
    }

    fun requestConsentUpdate(
        activity: Activity,
        config: ConsentConfig,
        onCompletedBlock: (FormError?) -> Unit
    ) {
        // getAndSet claims the flag atomically, so of two overlapping calls only the first
        // proceeds.
        if (gatheringInProgress.getAndSet(true)) {
            ConsentLogger.warn(this) { "Consent gathering is already in progress." }
            return
        }

        ConsentLogger.warn(this) { "Starting consent gathering process." }

        val params = buildRequestParameters(activity, config)

        // The first lambda is the success listener and the second the failure listener; each ends
        // by clearing the flag.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            { runGatherConsent(activity, onCompletedBlock) },
            { error -> runInfoUpdateError(onCompletedBlock, error) }
        )
    }

    private fun runGatherConsent(activity: Activity, onCompletedBlock: (FormError?) -> Unit) {
        ConsentLogger.info(this) { "Consent info updated successfully." }
        // The form is shown only when UMP reports it is required; formError is null on success and
        // goes to the callback unchanged.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
            try {
                if (formError == null) {
                    ConsentLogger.warn(this) { "Consent form processed successfully." }
                } else {
                    ConsentLogger.error(this) { "Error showing consent form: ${formError.errorCode} - ${formError.message}" }
                }
                onCompletedBlock(formError)
            } finally {
                // the gathering is finished whatever the outcome
                gatheringInProgress.set(false)
            }
        }
    }

    /**
     * Passes the update error to the callback; the finally block clears the flag even if the
     * callback throws.
     */
    private fun runInfoUpdateError(onCompletedBlock: (FormError?) -> Unit, error: FormError) {
        try {
            ConsentLogger.error(this) { "Error updating consent info: ${error.errorCode} - ${error.message}" }
            onCompletedBlock(error)
        } finally {
            gatheringInProgress.set(false)
        }
    }

    fun isPrivacyOptionsRequired(): Boolean {
        // Only REQUIRED gives true; any other status gives false.
        val status = consentInformation.privacyOptionsRequirementStatus
        return (status == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED).also { required ->
            ConsentLogger.info(this) { "Privacy options required: $required" }
        }
    }

    fun reset() {
        ConsentLogger.warn(this) { "Resetting consent state" }
        // Clears UMP's stored consent state; the gathering flag and the TCF preference strings are
        // left as they are.
        consentInformation.reset()
    }

    override fun canRequestAds(): Boolean =
        consentInformation.canRequestAds().also { canRequest ->
            ConsentLogger.info(this) { "Can request ads: $canRequest" }
        }

    fun canShowPersonalizedAds(): Boolean {
        val consentStatus = consentInformation.consentStatus
        // An UNKNOWN or REQUIRED status ends the check before any TCF string is read, and so does
        // canRequestAds() returning false.
        if (consentStatus == ConsentInformation.ConsentStatus.UNKNOWN || consentStatus == ConsentInformation.ConsentStatus.REQUIRED || !canRequestAds()) return false

        // Missing keys become empty strings, so every positional lookup below yields null and
        // counts as no consent.
        val vendorConsents = preferences.getString(KEY_VENDOR_CONSENTS, "").orEmpty()
        val vendorLI = preferences.getString(KEY_VENDOR_LEGITIMATE_INTERESTS, "").orEmpty()
        val purposeConsents = preferences.getString(KEY_PURPOSE_CONSENTS, "").orEmpty()
        val purposeLI = preferences.getString(KEY_PURPOSE_LEGITIMATE_INTERESTS, "").orEmpty()

        // TCF strings are 1-based, so vendor 755 sits at index 754; a string shorter than 755
        // characters means no consent.
        val hasGoogleVendorConsent = vendorConsents.getOrNull(GOOGLE_VENDOR_INDEX - 1) == '1'
        val hasGoogleVendorLI = vendorLI.getOrNull(GOOGLE_VENDOR_INDEX - 1) == '1'

        // With purposeConsents "1011" and vendor consent, purposes 1, 3 and 4 pass, while purpose
        // 2 passes only through hasLIOrConsent with vendor LI and '1' at index 1 of purposeLI.
        fun hasConsentForPurpose(id: Int) = hasGoogleVendorConsent && purposeConsents.getOrNull(id - 1) == '1'
        fun hasLIOrConsent(id: Int) = (hasGoogleVendorLI && purposeLI.getOrNull(id - 1) == '1') || hasConsentForPurpose(id)

        ConsentLogger.info(this) {
            listOf(
                "UmpConsentManager",
                "- canShowPersonalizedAds check:",
                "- Google Vendor Consent: $hasGoogleVendorConsent",
                "- Google Vendor LI: $hasGoogleVendorLI",
                listOf(
                    "Purpose 1: ${hasConsentForPurpose(1)}",
                    "Purpose 3: ${hasConsentForPurpose(3)}",
                    "Purpose 4: ${hasConsentForPurpose(4)}",
                    "Purpose 2 (consent or LI): ${hasLIOrConsent(2)}",
                    "Purpose 7 (consent or LI): ${hasLIOrConsent(7)}",
                    "Purpose 9 (consent or LI): ${hasLIOrConsent(9)}",
                    "Purpose 10 (consent or LI): ${hasLIOrConsent(10)}"
                ).joinToString("\n   ")
            ).joinToString("\n")
        }
        // purposes 1, 3 and 4 need consent; 2, 7, 9 and 10 accept consent or legitimate interest
        val purposesPart1 = hasConsentForPurpose(1) && hasConsentForPurpose(3) && hasConsentForPurpose(4)
        val purposesPart2 = hasLIOrConsent(2) && hasLIOrConsent(7) && hasLIOrConsent(9) && hasLIOrConsent(10)
        // Personalized ads need every purpose of both groups.
        return purposesPart1 && purposesPart2
    }

    companion object {
        private const val KEY_GDPR_APPLIES = "IABTCF_gdprApplies"
        private const val KEY_VENDOR_CONSENTS = "IABTCF_VendorConsents"
        private const val KEY_VENDOR_LEGITIMATE_INTERESTS = "IABTCF_VendorLegitimateInterests"
        private const val KEY_PURPOSE_CONSENTS = "IABTCF_PurposeConsents"
        private const val KEY_PURPOSE_LEGITIMATE_INTERESTS = "IABTCF_PurposeLegitimateInterests"

        // position of the Google vendor in the IAB TCF vendor strings
        private const val GOOGLE_VENDOR_INDEX = 755

        @Volatile
        private var instance: ConsentManager? = null

        /**
         * The lock makes creation happen once; the Context from the first call is the one kept,
         * and later contexts are ignored.
         */
        fun getInstance(ctx: Context): ConsentManager {
            synchronized(this) {
                return instance ?: ConsentManager(ctx).also { instance = it }
            }
        }

        /**
         * The application context is used so the preferences do not depend on the Activity that
         * was passed in.
         */
        private fun defaultPreferences(context: Context) =
            PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
    }
}
