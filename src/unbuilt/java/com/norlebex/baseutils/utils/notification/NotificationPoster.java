/*
 * Builds and posts an Android notification from a NotificationData plus extra actions through the
 * shared INSTANCE. The builder comes from NotificationData.toBuilder, is adjusted, gets the
 * non-null actions and an optional ticker, and is built. The result is handed to an e63 under the
 * data's notification id. Any exception is logged through ErrorReporter, and null is returned
 * instead.
 */
package com.norlebex.baseutils.utils.notification;

import android.app.Notification;
import android.content.Context;

import unnamed.ActionDispatcher2;
import unnamed.ErrorReporter;
import unnamed.e63;
import unnamed.u53;
import unnamed.v53;

public final class NotificationPoster {
    public static final NotificationPoster INSTANCE = new NotificationPoster();

    /**
     * Returns the posted Notification, or null if any step threw.
     */
    public final Notification post(Context context, NotificationData notificationData, u53[] actions) {
        try {
            v53 builder = notificationData.toBuilder(context);
            // Passes 16 and then 2 to c before the actions are added.
            builder.c(16);
            builder.c(2);
            builder.j = false;
            // Null entries in actions are skipped, so callers may pass sparse arrays.
            for (u53 action : actions) {
                if (action != null) {
                    builder.b.add(action);
                }
            }
            String str = notificationData.getOngingData().getTicker();
            // The ticker text is set only when OngoingData supplies one.
            if (str != null) {
                builder.r.tickerText = v53.b(str);
            }
            Notification notification = builder.a();
            int id = notificationData.getNotificationId();
            notification.getClass();
            // The id lets a later post with the same id replace this notification.
            new e63(context).a(id, notification);
            return notification;
        } catch (Exception e) {
            ErrorReporter.logException(this, e, new ActionDispatcher2((byte) 8));
            return null;
        }
    }
}
