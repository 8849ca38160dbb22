package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * Converts density-independent pixels for the device's screen.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    /** dp in pixels, at least 1. */
    public static int dpToPx(float dp) {
        // Uses the system's density, not a context's. Example: 0.2 dp at density 2 rounds to 0 and
        // returns 1.
        return Math.max(1, Math.round(dp * Resources.getSystem().getDisplayMetrics().density));
    }

    /** px in density-independent pixels of the context's screen. */
    public static float pxToDp(int px, Context context) {
        // Example: 3 px at density 2 gives 1.5.
        return px / context.getResources().getDisplayMetrics().density;
    }
}
