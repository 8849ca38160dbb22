package unnamed;

import com.melviria.ampere.R;

/**
 * The developer's other apps for the "more apps" list. Their names, texts and packages are not
 * known: each row holds placeholders, its name doubling as its package suffix, and no
 * minimum SDK.
 */
public final class MoreAppsData {
    /**
     * Each id in DEFAULT_APP_IDS is a row index of APPS, so the two arrays change together. The
     * fifth column, 0, means no minimum SDK.
     */
    private MoreAppsData() {
    }

    /** Per app id: title, description, icon, package suffix (after "com.example.") and minimum SDK. */
    public static final int[][] APPS = {
            {R.string.moreapps_app0, R.string.moreapps_app_description, R.drawable.img_moreapps_app, R.string.moreapps_app0, 0},
            {R.string.moreapps_app1, R.string.moreapps_app_description, R.drawable.img_moreapps_app, R.string.moreapps_app1, 0},
            {R.string.moreapps_app2, R.string.moreapps_app_description, R.drawable.img_moreapps_app, R.string.moreapps_app2, 0},
            {R.string.moreapps_app3, R.string.moreapps_app_description, R.drawable.img_moreapps_app, R.string.moreapps_app3, 0},
            {R.string.moreapps_app4, R.string.moreapps_app_description, R.drawable.img_moreapps_app, R.string.moreapps_app4, 0},
            {R.string.moreapps_app5, R.string.moreapps_app_description, R.drawable.img_moreapps_app, R.string.moreapps_app5, 0},
            {R.string.moreapps_app6, R.string.moreapps_app_description, R.drawable.img_moreapps_app, R.string.moreapps_app6, 0},
            {R.string.moreapps_app7, R.string.moreapps_app_description, R.drawable.img_moreapps_app, R.string.moreapps_app7, 0},
            {R.string.moreapps_app8, R.string.moreapps_app_description, R.drawable.img_moreapps_app, R.string.moreapps_app8, 0},
    };

    /** The apps shown when the caller names none: all of them. */
    public static final int[] DEFAULT_APP_IDS = {0, 1, 2, 3, 4, 5, 6, 7, 8};
}
