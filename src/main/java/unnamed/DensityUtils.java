package unnamed;

import android.content.res.Resources;

/**
 * Converts density-independent pixels for the device's screen.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    /** dp in pixels, at least 1. */
    public static int dpToPx(float dp) {
        return Math.max(1, Math.round(dp * Resources.getSystem().getDisplayMetrics().density));
    }
}
