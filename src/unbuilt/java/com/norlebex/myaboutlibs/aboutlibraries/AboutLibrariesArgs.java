/*
 * Builds the argument Bundle for the libraries screen, storing the list, the title resource, the
 * aboutlibraries raw resource id, a maximum width of 600 and the theme colors as one start-data
 * parcelable under KEY_START_DATA.
 */
package com.norlebex.myaboutlibs.aboutlibraries;

import android.os.Bundle;

import com.norlebex.baseutils.classes.resources.StringResource;
import com.norlebex.mycomposelib.theme.ThemeColors;
import com.melviria.ampere.R;

import java.util.List;

public abstract class AboutLibrariesArgs {
    public static Bundle createArguments(List list, StringResource.ByResId byResId, ThemeColors themeColors) {
        Integer maxWidthDp = 600;
        // Fails with NullPointerException on a null list before any Bundle is made.
        list.getClass();
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_START_DATA", new AboutLibrariesFragment$Companion$StartData(list, byResId, R.raw.aboutlibraries, maxWidthDp, themeColors));
        return bundle;
    }
}
