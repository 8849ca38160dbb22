/*
 * Reports whether battery saver is on, answering false when there is no context or the system
 * gives no PowerManager.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

/**
 * Whether the device saves power.
 */
public final class PowerSaveChecker {
    private PowerSaveChecker() {
    }

    public static boolean isEnabled(Context context) {
        if (context == null) {
            return false;
        }
        final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isPowerSaveMode();
    }
}
