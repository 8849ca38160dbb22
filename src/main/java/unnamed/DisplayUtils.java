package unnamed;

import android.content.Context;

/**
 * Display settings the text sizes follow.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** The user's font scale, 1 for the normal size. */
    public static float getFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale;
    }
}
