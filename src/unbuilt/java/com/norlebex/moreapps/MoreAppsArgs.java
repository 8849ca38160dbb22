/*
 * Packs the given app list, a scale of 1.0, a maximum width of 600 and the theme colors into one
 * start-data parcelable, stored under KEY_START_DATA in a new Bundle.
 */
package com.norlebex.moreapps;

import android.os.Bundle;

import com.norlebex.mycomposelib.theme.ThemeColors;

import java.util.List;

public abstract class MoreAppsArgs {
    public static Bundle createArguments(List list, ThemeColors themeColors) {
        Float scale = Float.valueOf(1.0f);
        Integer maxWidthDp = 600;
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_START_DATA", new MoreAppsFragment$Companion$StartData(list, scale, maxWidthDp, themeColors));
        return bundle;
    }
}
