package com.norlebex.bannerads;

import androidx.annotation.NonNull;

import com.norlebex.bannerads.preference.pojo.BannerPrefAllPojo;
import com.norlebex.bannerads.preference.pojo.BannerPrefPojo;

final class BannerAdsUtils {

    //not allowed
    private BannerAdsUtils() {
    }

    /**
     * get the shown timestamp of the last served ad, or 0 if no ad was served yet
     */
    public static long getLastServedTimestamp(@NonNull BannerPrefAllPojo allPrefs) {
        // With no ad served yet the result is 0, which the debug output shows as "never".
        Integer lastShownPrefId = allPrefs.getLastServedPrefId();
        if (lastShownPrefId != null) {
            // This assumes the pref id maps to a stored preference.
            BannerPrefPojo lastShownAdPref = BannerAdsConfig.findPreferenceByPrefId(allPrefs, lastShownPrefId);
            return lastShownAdPref.getShownTimestamp();
        }

        return 0;
    }


}
