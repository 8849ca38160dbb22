package unnamed;

import com.melviria.ampere.CurrentInfo;
import com.melviria.ampere.R;

/**
 * The status-bar icon of the measuring notification.
 */
public final class NotificationIcons {
    private NotificationIcons() {
    }

    /** The app icon when the simple icon is chosen, else an arrow in the current's direction. */
    public static int getIcon(CurrentInfo info, boolean simpleIcon, boolean smoothing) {
        if (simpleIcon || NotificationStatus.showsStatusOnly(info, smoothing)) {
            return R.drawable.ic_notification_ampere;
        }
        // A sign above zero shows the charging arrow. Zero and below show the discharging arrow.
        return info.getCurrentSign() > 0 ? R.drawable.ic_stat_charging : R.drawable.ic_stat_discharging;
    }
}
