/*
 * Keeps all banner preferences as one JSON string under a single key in the default shared
 * preferences, using Gson in both directions. load reads the stored string (defaulting to "{}")
 * and hands it to fromJson, while save turns the object into a string with toJson and writes it.
 * Neither conversion throws: absent or unparsable input yields a fresh empty object, and a null or
 * unserializable object yields "{}".
 */
package com.norlebex.bannerads.preference;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.norlebex.bannerads.preference.pojo.BannerPrefAllPojo;
import com.google.gson.Gson;

@SuppressWarnings("unused")
public final class BannerPreference {

    /**
     * load/save from shared prefs
     */
    private static final String KEY_BANNER_PREFS = "KEY_NORLEBEX_BANNER_PREFERENCES";
    @SuppressWarnings("WeakerAccess")
    public static final String EMPTY_JSON = "{}";

    /**
     * This is a utility class
     */
    private BannerPreference() {
    }

    @NonNull
    public static BannerPrefAllPojo fromJson(@Nullable String prefsString) {
        // TextUtils.isEmpty is true for both null and "", so either one skips parsing and falls
        // through to a new empty object.
        if (!TextUtils.isEmpty(prefsString)) {
            try {
                return new Gson().fromJson(prefsString, BannerPrefAllPojo.class);
                //if failed to parse the json data
            } catch (Exception ignored) {
            }
        }
        return new BannerPrefAllPojo();
    }

    @NonNull
    public static BannerPrefAllPojo load(@NonNull Context context) {
        return fromJson(PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_BANNER_PREFS, EMPTY_JSON));
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * load right after save sees the new value.
     */
    public static void save(@NonNull Context context, @Nullable BannerPrefAllPojo allPrefs) {
        String prefsString = toJson(allPrefs);
        //save json
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(KEY_BANNER_PREFS, prefsString).apply();
    }

    @NonNull
    public static String toJson(@Nullable BannerPrefAllPojo allPrefs) {
        // With no braces this check governs only the try, so a null object falls straight through
        // to the "{}" return.
        if(allPrefs != null)
        try {
            return new Gson().toJson(allPrefs);
            //if failed to serialize the json data
        } catch (Exception ignored) {
        }
        return EMPTY_JSON;
    }


}
