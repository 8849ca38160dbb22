/*
 * Opens the system screen for the app's notifications, or for one of its channels, naming the app
 * by package name and the channel by id.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system's notification settings of the app.
 */
public final class NotificationSettings {
    private NotificationSettings() {
    }

    public static void openNotificationSettings(Activity activity) {
        open(activity, new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
    }

    public static void openChannelSettings(Activity activity, String channelId) {
        open(activity, new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName())
                .putExtra(Settings.EXTRA_CHANNEL_ID, channelId));
    }

    private static void open(Activity activity, Intent intent) {
        try {
            // When no activity handles the intent, the failure is logged as a warning and nothing
            // opens, instead of the exception reaching the caller.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLog.warning(NotificationSettings.class.getName(), e.toString());
        }
    }
}
