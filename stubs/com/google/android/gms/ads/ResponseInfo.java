// Stand-in for com.google.android.gms.ads.ResponseInfo (Google Mobile Ads is not served here):
// the type AdView.getResponseInfo() names; the stand-in has no response to describe.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private ResponseInfo() {
    }
}
