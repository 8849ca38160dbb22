package unnamed;

import android.content.Context;

import com.melviria.ampere.widgets.WidgetEnum;

/**
 * Whether a feature other than the notification needs the measuring service running.
 */
public final class KeepAliveCheck {
    private KeepAliveCheck() {
    }

    /** True while a home-screen widget is placed: the measuring keeps it up to date. */
    public static boolean isNeeded(Context context) {
        // NotificationStatus.update calls this on every reading, so a widget placed or removed
        // counts from the next reading.
        return WidgetEnum.hasWidgets(context);
    }
}
