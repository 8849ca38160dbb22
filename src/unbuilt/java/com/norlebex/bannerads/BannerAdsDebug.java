/*
 * When debug mode is on, writes one info log entry describing the last served banner and then, for
 * each banner in a given filtered list and in the full configured list, its pref id, install
 * state, click state and time since it was last shown. printDebugLog builds the report,
 * getAdLogDebug formats one row, and two helpers render the package column and the age of a
 * timestamp.
 */
package com.norlebex.bannerads;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.norlebex.bannerads.preference.pojo.BannerPrefAllPojo;
import com.norlebex.bannerads.preference.pojo.BannerPrefPojo;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.DebugMode;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class BannerAdsDebug {


    private static final String TAG = "BannerAdsDebug";

    //not allowed
    private BannerAdsDebug() {
    }


    private static String getAdLogDebug(@NonNull Context context, @NonNull BannerPrefAllPojo allPrefs, BannerAdData adData) {
        // Example row: package "a.b.viewer", pref id 3, not installed, clicked before, shown 90 s
        // ago gives "viewer" padded to 20 characters, then ": prefId= 3, installed=false,
        // clicked=true,  shown=1.50m"; "true, " and "false," have equal width so the columns line
        // up.
        String finalMessage = getShortPackageDebug(adData.getPackageName()) + ":";
        //get the pref of the current ad
        BannerPrefPojo currentPref = adData.getPref(context, allPrefs);

        //check if installed or not
        final boolean isAdPackageInstalled = adData.isPackageInstalled(context);

        //prefId
        finalMessage = finalMessage + " prefId=" + String.format(Locale.US, "%1$2d,", adData.getBannerPrefId());
        //installed
        finalMessage = finalMessage + " installed=" + (isAdPackageInstalled ? "true, " : "false,");
        //clicked
        finalMessage = finalMessage + " clicked=" + (currentPref.getClickedTimestamp() == 0 ? "false," : "true, ");
        //shown
        finalMessage = finalMessage + " shown=" + getTimestampDebug(currentPref.getShownTimestamp());
        return finalMessage;
    }

    // Keeps only the text after the last dot, left-aligned in 20 characters; with no dot
    // lastIndexOf gives -1, so the whole name is kept. A null name throws inside the try and
    // becomes "???".
    private static String getShortPackageDebug(@NonNull String packageName) {
        try {
            //noinspection ConstantConditions
            packageName = String.format("%1$-20s", packageName.substring(packageName.lastIndexOf(".") + 1));
        } catch (Exception e) {
            packageName = "???";
        }
        return packageName;
    }

    private static String getTimestampDebug(long timestamp) {
        // The age is computed before the zero check, but a zero timestamp still returns "never".
        // Example: 30 000 ms ago gives "30.00s"; 90 000 ms ago gives 90 s, which is not under 60,
        // so 90 / 60 prints "1.50m".
        float secs = (System.currentTimeMillis() - timestamp) / 1000f;
        if (timestamp == 0) {
            return "never";
        }
        if (secs < 60) {
            return String.format(Locale.US, "%.2f", secs) + "s";
        } else {
            return String.format(Locale.US, "%.2f", secs / 60f) + "m";
        }
    }

    /**
     * prints the last shown timestamp and the attitude of all available ads
     * i.e. if installed, displayed, clicked
     *
     * @param context     context
     * @param allPrefs    all preferences
     * @param adsDataList filtered ads data list
     */
    public static void printDebugLog(@NonNull Context context, @NonNull BannerPrefAllPojo allPrefs, @NonNull ArrayList<BannerAdData> adsDataList) {

        // Returns before anything is built, so with debug mode off no preference, install or
        // config lookup runs.
        if (!DebugMode.isEnabled(context)) {
            return;
        }

        String finalMessage = " \n========== debug output ==========";

        finalMessage += "\nlastServed:";

        //last shown id
        Integer lastServedPrefId = allPrefs.getLastServedPrefId();
        finalMessage += " prefId=" + (lastServedPrefId == null ? "null" : lastServedPrefId.toString());
        finalMessage += " timestamp=" + getTimestampDebug(BannerAdsUtils.getLastServedTimestamp(allPrefs));

        //last shown's package name
        if (lastServedPrefId != null) {

            String packageName = BannerAdsConfig.findConfigByPrefId(lastServedPrefId).getPackageName();

            finalMessage += " " + getShortPackageDebug(packageName);

        }

        finalMessage += " \n---------- filtered list ----------";

        //the filtered ads
        int counter = 1;
        for (BannerAdData adData : adsDataList) {
            finalMessage += "\n" + counter++ + ". " + getAdLogDebug(context, allPrefs, adData);
        }

        finalMessage += "\n----------- all list -----------";

        //printing ALL ads
        counter = 1;
        // The counter restarts at 1 so both sections are numbered from 1; this section reads the
        // static config list, not the argument.
        for (BannerAdData adData : BannerAdsConfig.BANNER_ADS_DATA_LIST) {
            finalMessage += "\n" + counter++ + ". " + getAdLogDebug(context, allPrefs, adData);
        }


        // The whole report goes out as a single log entry.
        Log.i(TAG, finalMessage);


    }


}
