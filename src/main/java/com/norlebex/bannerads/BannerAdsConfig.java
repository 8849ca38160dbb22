package com.norlebex.bannerads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlebex.bannerads.preference.pojo.BannerPrefAllPojo;
import com.norlebex.bannerads.preference.pojo.BannerPrefPojo;

/**
 * The house ads' pref ids: each id names one of the stored preferences in {@link BannerPrefAllPojo}.
 */
final class BannerAdsConfig {

    //not allowed
    private BannerAdsConfig() {
    }

    /**
     * @return the stored preference with this pref id, or null if no preference has that id
     */
    @Nullable
    static BannerPrefPojo findPreferenceByPrefId(@NonNull BannerPrefAllPojo allPrefs, int prefId) {
        // The ids 1 to 9 are fixed here, so a new preference needs its own case. Any other id, 0
        // included, gives null.
        switch (prefId) {
            case 1: return allPrefs.getAmperePrefs();
            case 2: return allPrefs.getBadgemakerPrefs();
            case 3: return allPrefs.getCreaturesofearthPrefs();
            case 4: return allPrefs.getDisplaytesterPrefs();
            case 5: return allPrefs.getGhosttouchtesterPrefs();
            case 6: return allPrefs.getGluepicsPrefs();
            case 7: return allPrefs.getIngressportalcalcPrefs();
            case 8: return allPrefs.getRitastalesPrefs();
            case 9: return allPrefs.getSquareavatarPrefs();
            default: return null;
        }
    }
}
