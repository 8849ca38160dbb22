// Stand-in for com.google.android.ump.ConsentForm (the consent SDK, UMP, is not served here):
// a form that shows nothing and reports itself dismissed.
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    ConsentForm() {
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
