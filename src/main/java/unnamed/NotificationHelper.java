/*
 * Wraps the notification manager for the measuring notification. Channels are created when missing
 * and checked for being usable. Notifications are built as ongoing, alert-once entries and are
 * cancelled one by id or all together. Before Android O there are no channels, so the channel
 * steps do nothing there.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Builds, posts and cancels the app's notifications.
 */
public final class NotificationHelper {
    private NotificationHelper() {
    }

    /** True when notifications are off for the app or the channel is switched off. */
    public static boolean isChannelUnusable(Context context, String channelId) {
        final NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // The app-wide switch is checked first, on every version; when it is off the result is
        // unusable even if the channel exists.
        if (!manager.areNotificationsEnabled()) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel channel = context.getSystemService(NotificationManager.class).getNotificationChannel(channelId);
            // A channel not yet created counts as unusable, as does one the user set to no
            // importance.
            return channel == null || channel.getImportance() == NotificationManager.IMPORTANCE_NONE;
        }
        // Before O only the app-wide switch exists, so passing it means usable.
        return false;
    }

    /**
     * An ongoing notification: the title, the text (also as big text) and the optional sub text
     * and ticker, with its icons, colour, content intent, priority and actions.
     */
    public static Notification build(Context context, String channelId, int id, String title, String text,
                                     String subText, String ticker, int smallIcon, int largeIcon, int color,
                                     PendingIntent contentIntent, int priority, NotificationCompat.Action[] actions) {
        // Ongoing keeps the user from swiping the notification away. Alert-once means each repost
        // with new readings after the first updates silently. No timestamp is shown since the
        // entry is refreshed in place. The text is repeated as big text so the expanded view shows
        // all of it.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setSubText(subText)
                .setTicker(ticker)
                .setSmallIcon(smallIcon)
                .setColor(color)
                .setContentIntent(contentIntent)
                .setPriority(priority)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setShowWhen(false);
        // Actions may be null for none; otherwise they are added in array order.
        if (actions != null) {
            for (NotificationCompat.Action action : actions) {
                builder.addAction(action);
            }
        }
        return builder.build();
    }

    public static void cancel(Context context, int id) {
        NotificationManagerCompat.from(context).cancel(id);
    }

    public static void cancelAll(Context context) {
        NotificationManagerCompat.from(context).cancelAll();
    }

    /** Creates a notification channel once, on Android O and later. */
    public static void createChannel(Context context, String id, String name, int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationManager manager = context.getSystemService(NotificationManager.class);
            // An existing channel is left as it is, so a name or importance passed on a later call
            // never reaches it.
            if (manager.getNotificationChannel(id) == null) {
                manager.createNotificationChannel(new NotificationChannel(id, name, importance));
            }
        }
    }
}
