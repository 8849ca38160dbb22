// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads is not served here): the
// adaptive sizes the app asks for; an anchored adaptive banner is 50 dp high here.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    private final int height;

    public AdSize(int width, int height) {
        this.height = height;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }

    public static AdSize getInlineAdaptiveBannerAdSize(int width, int maxHeight) {
        return new AdSize(width, maxHeight);
    }

    public static AdSize getLandscapeAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Always 50 dp here, but real heights vary by device.
        return new AdSize(width, 50);
    }

    public static AdSize getPortraitAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
