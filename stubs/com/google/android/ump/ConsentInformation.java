// Stand-in for com.google.android.ump.ConsentInformation (the consent SDK, UMP, is not served
// here): the members the app calls. Nothing is requested from a network; the state is read from
// the IAB TCF keys that the real SDK writes to the default preferences: no IABTCF_gdprApplies=1
// means consent is not required; with it, a stored IABTCF_PurposeConsents means consent was
// obtained, else it is required. reset() removes those keys.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {

    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public enum PrivacyOptionsRequirementStatus {
        UNKNOWN, NOT_REQUIRED, REQUIRED
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private static final String[] TCF_KEYS = {"IABTCF_gdprApplies", "IABTCF_VendorConsents",
            "IABTCF_VendorLegitimateInterests", "IABTCF_PurposeConsents", "IABTCF_PurposeLegitimateInterests"};

    private final SharedPreferences preferences;

    ConsentInformation(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    private boolean isGdprApplies() {
        return preferences.getInt("IABTCF_gdprApplies", 0) == 1;
    }

    public int getConsentStatus() {
        if (!isGdprApplies()) {
            return ConsentStatus.NOT_REQUIRED;
        }
        return preferences.getString("IABTCF_PurposeConsents", "").isEmpty() ? ConsentStatus.REQUIRED : ConsentStatus.OBTAINED;
    }

    public boolean isConsentFormAvailable() {
        return isGdprApplies();
    }

    public boolean canRequestAds() {
        final int status = getConsentStatus();
        return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return isGdprApplies() ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    /** Answers at once with success. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        successListener.onConsentInfoUpdateSuccess();
    }

    public void reset() {
        final SharedPreferences.Editor editor = preferences.edit();
        for (String key : TCF_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }
}
