package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Sizes of the screen.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** The screen's width and height in pixels. */
    public static Point getScreenSize(Context context) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Taken from the current configuration, so width and height swap with orientation.
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** The user's font scale, 1 for the normal size. */
    public static float getFontScale(Context context) {
        // Example: 1.3 when the user picks a larger font.
        return context.getResources().getConfiguration().fontScale;
    }
}
