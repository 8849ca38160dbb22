package unnamed;

import android.content.Context;

/**
 * Whether a feature other than the notification needs the measuring service running.
 */
public final class KeepAliveCheck {
    private KeepAliveCheck() {
    }

    public static boolean isNeeded(Context context) {
        return false;
    }
}
