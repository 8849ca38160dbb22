/*
 * Tells whether the device is interactive, and counts a missing PowerManager as screen on.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

/**
 * Whether the device is interactive.
 */
public final class ScreenState {
    private ScreenState() {
    }

    public static boolean isScreenOn(Context context) {
        final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm == null || pm.isInteractive();
    }
}
