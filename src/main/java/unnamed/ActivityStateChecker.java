package unnamed;

import android.app.Activity;

/**
 * Whether an activity can still be used for UI work.
 */
public final class ActivityStateChecker {
    private ActivityStateChecker() {
    }

    /** Not null, not finishing and not destroyed. */
    public static boolean isAlive(Activity activity) {
        // A finishing activity is not yet destroyed, so both states are checked.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
