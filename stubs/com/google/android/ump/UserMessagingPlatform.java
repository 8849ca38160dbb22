// Stand-in for com.google.android.ump.UserMessagingPlatform (the consent SDK, UMP, is not served
// here): the calls the app makes. It loads nothing from a network and shows no form: the consent
// state is what the IAB TCF keys in the default preferences say (see ConsentInformation).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    /** A form exists while the GDPR applies; none otherwise. */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
                                       OnConsentFormLoadFailureListener failureListener) {
        if (getConsentInformation(context).isConsentFormAvailable()) {
            successListener.onConsentFormLoadSuccess(new ConsentForm());
        } else {
            failureListener.onConsentFormLoadFailure(new FormError(FormError.ErrorCode.INVALID_OPERATION, "No available form"));
        }
    }

    /** Reports the (not shown) form as dismissed; the consent state stays as it is. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    /** Reports the (not shown) privacy options form as dismissed; the consent state stays as it is. */
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
