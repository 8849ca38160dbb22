package unnamed;

import android.content.Context;
import android.content.Intent;

import com.melviria.ampere.CurrentInfo;

/**
 * What the measuring notification shows, and what else follows each reading.
 */
public final class NotificationStatus {
    private NotificationStatus() {
    }

    /**
     * Hands the reading on to what else shows it (the home-screen widgets); true when something
     * still needs the service, so the notification offers no exit.
     */
    public static boolean update(Context context, Intent batteryIntent, CurrentInfo info) {
        // Widgets get every reading, before the keep-alive check decides the notification's exit.
        BaseAppWidget.updateAll(context, batteryIntent, info);
        return KeepAliveCheck.isNeeded(context);
    }

    /**
     * True while only the state is shown: an unknown state, or full / not charging without
     * smoothing.
     */
    public static boolean showsStatusOnly(CurrentInfo info, boolean smoothing) {
        // Status 0 is unknown and 3 is full or not charging. With smoothing, status 3 still shows
        // the value.
        return info.getStatus() == 0 || (info.getStatus() == 3 && !smoothing);
    }
}
