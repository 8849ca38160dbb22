/*
 * Wraps the Google User Messaging Platform consent SDK in a single shared instance that serves as
 * the app's AdConsentProvider. updateConsent builds request parameters, asks the SDK to refresh
 * consent information, and then loads and shows the consent form when the status calls for it. It
 * reports the outcome through Callback. canShowPrivacyOptionsForm and showPrivacyOptionsForm let
 * the user revisit an earlier choice, and canRequestAds reports whether ads may be requested. Each
 * method reads consent information fresh from UserMessagingPlatform, and the activity is checked
 * for finishing or destroyed before each form is shown.
 */
package com.norlebex.banneradhandler3.managers

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import unnamed.AdConsentProvider
import unnamed.ConsentLogger as ConsentLog
import unnamed.DebugFlags

/**
 * The manager holds no consent state of its own. Every method reads fresh information from
 * UserMessagingPlatform.
 */
class UmpConsentManager3 private constructor() : AdConsentProvider {
    
    companion object {
        @Volatile
        private var instance: UmpConsentManager3? = null
        
        fun getInstance(): UmpConsentManager3 =
            instance ?: synchronized(this) {
                // Two threads may both see null before locking, so the second check inside the
                // lock ensures only the first one creates the instance.
                instance ?: UmpConsentManager3().also { instance = it }
            }
    }

    /**
     * Configuration for user consent management.
     */
    @Parcelize
    data class ConsentConfig(
        val isChildDirected: Boolean,
        val debugGeography: Int?,
        val testDeviceHashedIdList: List<String>
    ) : Parcelable
    
    /**
     * Callback for asynchronous consent management operations
     */
    interface Callback {
        /**
         * In updateConsent this fires either after the form is dismissed without error or when no
         * form needs to be shown.
         */
        fun onSuccess()
        /**
         * Receives either the SDK's own FormError or a FormError with code 0 built here for
         * activity-state or unknown-status failures.
         */
        fun onFailure(error: FormError)
    }

    /**
     * Checks whether a consent form is available and the current consent status
     * is NOT_REQUIRED or OBTAINED.
     *
     * @param ctx Context used to check consent information
     * @return true if a form is available and the status is NOT_REQUIRED or OBTAINED
     */
    fun canShowPrivacyOptionsForm(ctx: Context): Boolean {
        val theInformation = UserMessagingPlatform.getConsentInformation(ctx)
        val theStatus = theInformation.consentStatus

        // Form availability is checked before the status, so any status yields false when no form
        // is available.
        if (!theInformation.isConsentFormAvailable) return false

        // Only OBTAINED and NOT_REQUIRED give true. For example, OBTAINED with a form available
        // returns true, while REQUIRED with a form available returns false.
        return when (theStatus) {
            ConsentInformation.ConsentStatus.REQUIRED -> false
            ConsentInformation.ConsentStatus.OBTAINED -> true
            ConsentInformation.ConsentStatus.NOT_REQUIRED -> true
            ConsentInformation.ConsentStatus.UNKNOWN -> false
            else -> false
        }
    }

    /**
     * Shows the privacy options form so the user can review their consent choice.
     * Intended for use when [canShowPrivacyOptionsForm] returns true.
     *
     * @param activity Activity required to display the privacy options form
     * @param callback Optional callback to handle success/failure
     */
    fun showPrivacyOptionsForm(activity: Activity, callback: Callback? = null) {
        val theInformation = UserMessagingPlatform.getConsentInformation(activity)
        
        // Check if consent status is known yet
        if (theInformation.consentStatus == ConsentInformation.ConsentStatus.UNKNOWN) {
             ConsentLog.warn(this) { "Cannot show privacy options - consent status is still UNKNOWN" }
             // Fails synchronously without calling the SDK, so the callback may run before this
             // method returns.
             callback?.onFailure(FormError(0, "Consent not yet obtained"))
             return
        }
        
        // Check activity state
        if (activity.isFinishing || activity.isDestroyed) {
            ConsentLog.warn(this) { "Activity is finishing or destroyed, cannot show privacy options form" }
            // Showing a form needs a live activity, so a closing one is rejected here rather than
            // handed to the SDK.
            callback?.onFailure(FormError(0, "Activity is finishing or destroyed"))
            return
        }

        // The listener runs once the form is dismissed, and a null formError means the user
        // finished it without an error.
        UserMessagingPlatform.showPrivacyOptionsForm(activity) { formError ->
            if (formError != null) {
                ConsentLog.error(this) { "Error showing privacy options form: ${formError.message}" }
                callback?.onFailure(formError)
            } else {
                ConsentLog.info(this) { "Privacy options form completed successfully" }
                callback?.onSuccess()
            }
        }
    }

    /**
     * Requests consent information update and shows the consent form if needed.
     *
     * @param activity Activity required for consent form display
     * @param config Consent configuration including debug settings
     * @param callback Callback for handling consent update result
     */
    fun updateConsent(activity: Activity, config: ConsentConfig, callback: Callback) {
        val theInformation = UserMessagingPlatform.getConsentInformation(activity)
        // The under-age tag is always set from config, whether or not debug settings are added
        // below.
        val theBuilder = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(config.isChildDirected)

        // Debug settings are attached only when the app is debuggable and config supplies a
        // geography or at least one test device id. Otherwise both fields are ignored.
        if (DebugFlags.isDebuggable(activity) && 
            (config.debugGeography != null || config.testDeviceHashedIdList.isNotEmpty())) {
            val theSettingsBuilder = ConsentDebugSettings.Builder(activity)
            config.debugGeography?.let {
                theSettingsBuilder.setDebugGeography(it)
            }
            // Every hashed id is added in list order, and an empty list adds none.
            config.testDeviceHashedIdList.forEach(theSettingsBuilder::addTestDeviceHashedId)
            theBuilder.setConsentDebugSettings(theSettingsBuilder.build())
        }

        val theRequestParams = theBuilder.build()

        // The first lambda runs on a successful update and the second on failure. Every path
        // through them ends in exactly one onSuccess or onFailure call.
        theInformation.requestConsentInfoUpdate(
            activity,
            theRequestParams,
            {
                ConsentLog.info(this) { "Consent info updated successfully. Current status: ${theInformation.consentStatus}, Form Available: ${theInformation.isConsentFormAvailable}" }

                // The update finishes asynchronously, so the activity may have closed meanwhile
                // and is checked again before any form work starts.
                if (activity.isFinishing || activity.isDestroyed) {
                    ConsentLog.warn(this) { "Activity is finishing or destroyed, cannot load/show consent form after update" }
                    callback.onFailure(FormError(0, "Activity is finishing or destroyed after consent update"))
                    return@requestConsentInfoUpdate
                }

                var theShouldShowForm = false
                // Only REQUIRED always leads to the form. UNKNOWN leads to it only when a form is
                // available, for example UNKNOWN with a form available shows it. NOT_REQUIRED,
                // OBTAINED and any other status skip it.
                when (theInformation.consentStatus) {
                    ConsentInformation.ConsentStatus.REQUIRED -> {
                        theShouldShowForm = true
                        ConsentLog.info(this) { "ConsentStatus is REQUIRED. Will attempt to show form." }
                    }
                    ConsentInformation.ConsentStatus.UNKNOWN -> {
                        theShouldShowForm = theInformation.isConsentFormAvailable
                        ConsentLog.info(this) { "ConsentStatus is UNKNOWN. Form Available: ${theInformation.isConsentFormAvailable}. Will attempt to show form if available." }
                    }
                    ConsentInformation.ConsentStatus.NOT_REQUIRED -> {
                        theShouldShowForm = false
                        ConsentLog.info(this) { "ConsentStatus is NOT_REQUIRED. Not showing initial form automatically." }
                    }
                    ConsentInformation.ConsentStatus.OBTAINED -> {
                        theShouldShowForm = false
                        ConsentLog.info(this) { "ConsentStatus is OBTAINED. Not showing initial form automatically." }
                    }
                    else -> {
                        theShouldShowForm = false
                        ConsentLog.warn(this) { "Unexpected ConsentStatus: ${theInformation.consentStatus}. Not showing initial form." }
                    }
                }

                if (theShouldShowForm) {
                    ConsentLog.info(this) { "Proceeding to load and show consent form." }
                    UserMessagingPlatform.loadConsentForm(
                        activity,
                        { consentForm ->
                            ConsentLog.info(this) { "Consent form loaded successfully." }
                            // Loading is asynchronous too, so the activity is checked a third time
                            // before showing the loaded form.
                            if (activity.isFinishing || activity.isDestroyed) {
                                ConsentLog.warn(this) { "Activity is finishing or destroyed, cannot show loaded consent form" }
                                callback.onFailure(FormError(0, "Activity is finishing or destroyed when showing form"))
                                return@loadConsentForm
                            }
                            ConsentLog.info(this) { "Showing consent form to the user." }
                            // The listener fires after the user dismisses the form, and a non-null
                            // error is passed to onFailure unchanged.
                            consentForm.show(activity) { error ->
                                if (error != null) {
                                    ConsentLog.error(this) { "Error showing consent form: ${error.message}" }
                                    callback.onFailure(error)
                                } else {
                                    ConsentLog.info(this) { "Consent form completed successfully by user interaction." }
                                    callback.onSuccess()
                                }
                            }
                        },
                        { error ->
                            ConsentLog.error(this) { "Failed to load consent form: ${error.message}" }
                            // A load failure ends the flow here, and no form is shown.
                            callback.onFailure(error)
                        }
                    )
                } else {
                    ConsentLog.info(this) { "Consent form not required for initial display or not available. Consent gathering completed." }
                    // When no form is shown, the refresh alone counts as completed consent
                    // gathering and is reported as success.
                    callback.onSuccess()
                }
            },
            { error ->
                ConsentLog.error(this) { "Failed to update consent info: ${error.message}" }
                callback.onFailure(error)
            }
        )
    }

    /**
     * Checks if ads can be requested based on current consent status.
     */
    override fun canRequestAds(ctx: Context): Boolean {
        val theInformation = UserMessagingPlatform.getConsentInformation(ctx)
        // The answer comes entirely from the SDK's canRequestAds on freshly read information, and
        // this method only logs and returns it.
        val theCanRequestAds = theInformation.canRequestAds()
        ConsentLog.info(this) { "Can request ads: $theCanRequestAds" }
        return theCanRequestAds
    }
}
