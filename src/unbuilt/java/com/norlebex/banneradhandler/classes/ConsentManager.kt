/*
 * Gathers ad consent through a consent platform and answers whether ads, and personalized ads, may
 * be requested. One shared instance comes from getInstance. gatherConsent builds request
 * parameters from a ConsentConfig, asks ConsentInfo for an update, then calls ConsentPlatform's
 * showConsentFormIfRequired, and reports the outcome to the caller's callback. An AtomicBoolean
 * rejects overlapping gathering runs until a completion path clears it. canShowPersonalizedAds
 * combines the platform's consent status with TCF strings read from the default SharedPreferences,
 * checking the Google vendor position and fixed purpose positions.
 */
package com.norlebex.banneradhandler.classes

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import androidx.preference.PreferenceManager
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.ConsentDebugConfig
import unnamed.ConsentError
import unnamed.ConsentInfo
import unnamed.ConsentPlatform
import unnamed.ConsentRequestParams
import unnamed.DisplayUtils
import unnamed.Logger

/**
 * Only the context given on the first getInstance call builds the instance; contexts passed later
 * are ignored.
 */
class ConsentManager private constructor(ctx: Context) {

  companion object {
    /**
     * Assigned only inside the synchronized block of getInstance.
     */
    @Volatile private var INSTANCE: ConsentManager? = null


    /**
     * Every call takes the companion's lock, so at most one instance is created even under
     * concurrent first calls.
     */
    fun getInstance(ctx: Context): ConsentManager {
      return synchronized(this) {
        var consentManager = INSTANCE
        if (consentManager == null) {
          consentManager = ConsentManager(ctx)
          INSTANCE = consentManager
        }
        consentManager
      }
    }


    /**
     * Vendor ID for Google in TCF.
     */
    private const val GOOGLE_VENDOR_ID = 755

    /**
     * Indexing offset for [isConsentGiven] for 1-based consent characters with a 0-based string.
     */
    private const val CONSENT_CHAR_INDEX_OFFSET = 1

    /**
     * Consent "given" flag ('1').
     */
    private const val CONSENT_GIVEN = '1'

    /**
     * Tag used as the first line of the personalized ads check report.
     */
    private const val TAG = "UmpConsentManager"



    /**
     * Uses applicationContext, so the preferences are not tied to the caller's activity.
     */
    private fun getDefaultPreferences(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

    // Helper to compactly log each purpose with both Google consent and LI.
    private fun describePurposeWithLegitimateInterest(hasVendorLi: Boolean, liString: String, hasVendorConsent: Boolean, consentString: String, purpose: Int): String {
      val label = "Purpose $purpose (consent or LI)"
      return "$label: ${hasConsentOrInterest(hasVendorLi, liString, hasVendorConsent, consentString, purpose)}"
    }

    // Helper to compactly log each purpose that only uses consent (no LI).
    private fun describePurpose(hasVendorConsent: Boolean, consentString: String, purpose: Int): String {
      val label = "Purpose $purpose"
      return "$label: ${hasPurposeConsent(hasVendorConsent, consentString, purpose)}"
    }

    private fun logRequestParameters(config: ConsentConfig) = "Creating consent request parameters with config: $config"

    private fun logDebugGeography(debugGeography: Int?) = "Using debug settings with geography: $debugGeography"

    private fun logTestDeviceId(id: String) = "Adding test device ID: $id"

    private fun logAlreadyInProgress() = "Consent gathering is already in progress."

    private fun logGatheringStarted() = "Starting consent gathering process."

    private fun logInfoUpdated() = "Consent info updated successfully."

    private fun logFormProcessed() = "Consent form processed successfully."

    private fun logFormError(error: ConsentError) = "Error showing consent form: ${error.getErrorCode()} - ${error.getMessage()}"

    private fun logUpdateError(error: ConsentError) = "Error updating consent info: ${error.getErrorCode()} - ${error.getMessage()}"

    private fun logPrivacyOptionsRequired(isRequired: Boolean) = "Privacy options required: $isRequired"

    private fun logReset() = "Resetting consent state"

    private fun logCanRequestAds(canRequest: Boolean) = "Can request ads: $canRequest"

    /**
     * A position past the end gives null from getOrNull and so false, which makes an empty or
     * short string count as not given; e.g. purpose 3 in "10110" reads index 2, '1', true, while
     * purpose 2 reads index 1, '0', false.
     */
    private fun isConsentGiven(
      consentString: String,
      purpose: Int,
    ): Boolean {
      // Positions in the TCF strings are 1-based.
      return consentString.getOrNull(purpose - CONSENT_CHAR_INDEX_OFFSET) == CONSENT_GIVEN
    }

    /**
     * Both the vendor flag and the purpose position must be set; legitimate interest cannot
     * satisfy this check.
     */
    private fun hasPurposeConsent(
      hasGoogleVendorConsent: Boolean,
      consentString: String,
      purpose: Int,
    ): Boolean {
      return hasGoogleVendorConsent && isConsentGiven(consentString, purpose)
    }

    /**
     * Each side pairs a vendor flag with its own string, so vendor LI combined with a purpose
     * consent bit does not count; e.g. vendor consent false, vendor LI true, interestString "01"
     * gives true for purpose 2.
     */
    private fun hasConsentOrInterest(
      hasGoogleVendorInterest: Boolean,
      interestString: String,
      hasGoogleVendorConsent: Boolean,
      consentString: String,
      purpose: Int,
    ): Boolean {
      return (hasGoogleVendorInterest && isConsentGiven(interestString, purpose)) ||
          (hasGoogleVendorConsent && isConsentGiven(consentString, purpose))
    }

    /**
     * Applies the same checks as canShowPersonalizedAds to purposes 1, 3, 4 and 2, 7, 9, 10, but
     * only for the debug log; the first purpose line follows a plain newline and the later ones
     * get three spaces of indent.
     */
    private fun buildAdsCheckReport(
      hasGoogleVendorConsent: Boolean,
      hasGoogleVendorInterest: Boolean,
      consentString: String,
      interestString: String,
    ): String {
      return listOf(
        TAG,
        "- canShowPersonalizedAds check:",
        "- Google Vendor Consent: $hasGoogleVendorConsent",
        "- Google Vendor LI: $hasGoogleVendorInterest",
        // Consent-only purposes first, then purposes that accept consent or LI:
        listOf(
          describePurpose(hasGoogleVendorConsent, consentString, 1), // Just consent
          describePurpose(hasGoogleVendorConsent, consentString, 3), // Just consent
          describePurpose(hasGoogleVendorConsent, consentString, 4), // Just consent
          describePurposeWithLegitimateInterest(hasGoogleVendorInterest, interestString, hasGoogleVendorConsent, consentString, 2), // consent OR LI
          describePurposeWithLegitimateInterest(hasGoogleVendorInterest, interestString, hasGoogleVendorConsent, consentString, 7), // consent OR LI
          describePurposeWithLegitimateInterest(hasGoogleVendorInterest, interestString, hasGoogleVendorConsent, consentString, 9), // consent OR LI
          describePurposeWithLegitimateInterest(hasGoogleVendorInterest, interestString, hasGoogleVendorConsent, consentString, 10) // consent OR LI
        ).joinToString("\n   ") // Indent each line a bit
      ).joinToString(separator = "\n")
    }
  }



  /**
   * Obtained eagerly when the instance is constructed.
   */
  private val consentInformation: ConsentInfo = ConsentPlatform.getConsentInformation(ctx)

  /**
   * Preferences are opened only when prefs is first read.
   */
  private val preferences: Lazy<SharedPreferences> = lazy { getDefaultPreferences(ctx) }

  /**
   * Set by gatherConsent and cleared in a finally block on either completion path.
   */
  private val consentInProgress = AtomicBoolean(false)

  /**
   * The parcel layout is an int flag, an optional geography and a string list, and
   * createFromParcel must read the fields in that exact order.
   */
  data class ConsentConfig(
    val isChildDirected: Boolean,
    val debugGeography: Int?,
    val testDeviceHashedIdList: List<String>,
  ) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(if (isChildDirected) 1 else 0)
      // A leading 0 marks a missing geography, 1 is followed by the value.
      if (debugGeography == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        dest.writeInt(debugGeography)
      }
      dest.writeStringList(testDeviceHashedIdList)
    }

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<ConsentConfig> {
        override fun createFromParcel(parcel: Parcel) = ConsentConfig(
          isChildDirected = parcel.readInt() != 0,
          debugGeography = if (parcel.readInt() == 0) null else parcel.readInt(),
          testDeviceHashedIdList = parcel.createStringArrayList()
        )

        override fun newArray(size: Int) = arrayOfNulls<ConsentConfig>(size)
      }
    }
  }

  /**
   * Debug options take effect only when the app is debuggable; e.g. in a non-debuggable build with
   * debugGeography 1 the geography becomes null, the ID list empty, and no ConsentDebugConfig is
   * built.
   */
  private fun buildRequestParameters(ctx: Context, config: ConsentConfig): ConsentRequestParams {
    Logger.debug(this) { logRequestParameters(config) }

    val isDebug = DisplayUtils.isDebuggable(ctx)
    val geography = if (isDebug) config.debugGeography else null
    val testDeviceIds = if (isDebug) config.testDeviceHashedIdList else emptyList()

    val debugSettings = if (geography != null || !testDeviceIds.isNullOrEmpty()) {
      ConsentDebugConfig.Builder(ctx).apply {
        geography?.let {
          // Inside apply, this is the builder, so the logger is given the manager explicitly.
          Logger.info(this@ConsentManager) { logDebugGeography(geography) }
          setDebugGeography(it)
        }

        testDeviceIds.forEach { id ->
          Logger.debug(this@ConsentManager) { logTestDeviceId(id) }
          addTestDeviceHashedId(id)
        }
      }.build()
    } else {
      null
    }

    // The child-directed flag is set whether or not the build is debuggable.
    return ConsentRequestParams.Builder().apply {
      setChildDirected(config.isChildDirected)
      debugSettings?.let { setDebugSettings(it) }
    }.build()
  }

  /**
   * The callback receives null on success or the update or form error; a call made while a run is
   * active returns without invoking its callback.
   */
  fun gatherConsent(
    activity: Activity,
    config: ConsentConfig,
    onCompletedBlock: (ConsentError?) -> Unit
  ) {
    // getAndSet checks and claims the flag in one atomic step, so two concurrent calls cannot both
    // start a run.
    if (consentInProgress.getAndSet(true)) {
      Logger.info(this) { logAlreadyInProgress() }
      return
    }

    Logger.info(this) { logGatheringStarted() }

    val params = buildRequestParameters(activity, config)

    // The success lambda moves on to the form step; the failure lambda ends the run through
    // onError.
    consentInformation.requestConsentInfoUpdate(
      activity,
      params,
      { onConsentGatheringSuccess(activity, onCompletedBlock) },
      { error -> onError(error, onCompletedBlock) }
    )
  }

  /**
   * The finally block clears the flag even if the callback throws, so later gatherConsent calls
   * are not locked out.
   */
  private fun onError(error: ConsentError, onCompletedBlock: (ConsentError?) -> Unit) {
    try {
      Logger.error(this) { logUpdateError(error) }
      onCompletedBlock(error)
    } finally {
      consentInProgress.set(false)
    }
  }

  private fun onConsentGatheringSuccess(activity: Activity, onCompletedBlock: (ConsentError?) -> Unit) {
    Logger.debug(this) { logInfoUpdated() }
    // A null formError marks success and is passed to the callback unchanged.
    ConsentPlatform.showConsentFormIfRequired(activity) { formError ->
      try {
        if (formError == null) {
          Logger.info(this) { logFormProcessed() }
        } else {
          Logger.error(this) { logFormError(formError) }
        }
        onCompletedBlock(formError)
      } finally {
        consentInProgress.set(false)
      }
    }
  }

  private val prefs: SharedPreferences
    get() = preferences.value

  /**
   * A missing key defaults to 0, so this returns false until the TCF value 1 is stored.
   */
  fun isGdprApplicable(): Boolean = prefs.getInt("IABTCF_gdprApplies", 0) == 1

  fun isPrivacyOptionsRequired(): Boolean {
    // Only REQUIRED yields true; any other status gives false.
    val isRequired = consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInfo.PrivacyOptionsStatus.REQUIRED
    Logger.debug(this) { logPrivacyOptionsRequired(isRequired) }
    return isRequired
  }

  fun reset() {
    Logger.info(this) { logReset() }
    consentInformation.reset()
  }

  fun canRequestAds(): Boolean {
    val result = consentInformation.canRequestAds()
    Logger.debug(this) { logCanRequestAds(result) }
    return result
  }

  /**
   * Checks if Google's strict purposes (1, 3, 4) have Google's consent,
   * AND the flex purposes (2, 7, 9, 10) have Google's consent or Google's LI.
   */
  fun canShowPersonalizedAds(): Boolean {
    // Checks run from cheapest to costliest: status first, then canRequestAds, and only then the
    // preference strings.
    val consentStatus = consentInformation.getConsentStatus()
    val canShow = when {
      // Consent statuses 0 and 2 never allow personalized ads.
      consentStatus == 0 || consentStatus == 2 -> false

      !canRequestAds() -> false

      else -> {

        // Missing keys give empty strings, which makes every position check below false.
        val consentString = prefs.getString("IABTCF_VendorConsents", "") ?: ""
        val interestString = prefs.getString("IABTCF_VendorLegitimateInterests", "") ?: ""

        val consentPurposes = prefs.getString("IABTCF_PurposeConsents", "") ?: ""
        val interestPurposes = prefs.getString("IABTCF_PurposeLegitimateInterests", "") ?: ""

        // Vendor ID 755 reads index 754, so a vendor string shorter than 755 characters means no
        // Google consent or LI.
        val hasGoogleVendorConsent = isConsentGiven(consentString, GOOGLE_VENDOR_ID)
        val hasGoogleVendorInterest = isConsentGiven(interestString, GOOGLE_VENDOR_ID)

        // The report receives the purpose strings, the same ones the checks below use.
        Logger.debug(this) { buildAdsCheckReport(hasGoogleVendorConsent, hasGoogleVendorInterest, consentPurposes, interestPurposes) }

        // Each of purposes 1, 3 and 4 needs Google vendor consent plus its purpose consent bit.
        val strictOk = hasPurposeConsent(hasGoogleVendorConsent, consentPurposes, 1) &&
            hasPurposeConsent(hasGoogleVendorConsent, consentPurposes, 3) &&
            hasPurposeConsent(hasGoogleVendorConsent, consentPurposes, 4)

        // E.g. vendor consent false, vendor LI true, interestPurposes "0100001011" sets positions
        // 2, 7, 9 and 10, so flexOk is true while strictOk is false and the result is false.
        val flexOk = hasConsentOrInterest(hasGoogleVendorInterest, interestPurposes, hasGoogleVendorConsent, consentPurposes, 2) &&
            hasConsentOrInterest(hasGoogleVendorInterest, interestPurposes, hasGoogleVendorConsent, consentPurposes, 7) &&
            hasConsentOrInterest(hasGoogleVendorInterest, interestPurposes, hasGoogleVendorConsent, consentPurposes, 9) &&
            hasConsentOrInterest(hasGoogleVendorInterest, interestPurposes, hasGoogleVendorConsent, consentPurposes, 10)

        strictOk && flexOk
      }
    }

    return canShow
  }
}
