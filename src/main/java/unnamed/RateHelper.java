package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's store page so the user can rate it.
 */
public final class RateHelper {
    private RateHelper() {
    }

    /** The store app's page, or the store's web page when no store app is installed. */
    public static void rateApp(Activity activity) {
        final String packageName = activity.getPackageName();
        // Only an installed store app handles market: links. Without one, startActivity throws
        // ActivityNotFoundException and the web page opens instead.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
