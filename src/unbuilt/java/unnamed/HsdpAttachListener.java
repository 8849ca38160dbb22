/*
 * Acts once per registration: the first attach unregisters the listener, clears the session's
 * suspended flag, stores the activity's current display width and height on the session and passes
 * the session and that size to the callback. Detaching does nothing, and the manager argument is
 * not kept.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.View;

/**
 * Restores the HSDP session of an activity once its view is attached to the window.
 */
public final class HsdpAttachListener implements View.OnAttachStateChangeListener {
    public final Activity activity;
    public final HsdpSession session;
    public final SessionCallback callback;

    public HsdpAttachListener(HsdpLifecycleManager manager, Activity activity, HsdpSession session, SessionCallback callback) {
        this.activity = activity;
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // Unregistering first means a later re-attach of the same view does not restore the
        // session a second time.
        view.removeOnAttachStateChangeListener(this);
        HsdpLifecycleManager instance = HsdpLifecycleManager.INSTANCE;
        boolean loggable = Log.isLoggable("HsdpLifecycleManager", 4);
        Activity activity = this.activity;
        if (loggable) {
            // Logged only when INFO, level 4, is enabled for this tag.
            Log.i("HsdpLifecycleManager", "Restoring HSDP session for activity: ".concat(activity.getClass().getName()));
        }
        HsdpSession session = this.session;
        session.suspended = false;
        session.displayWidth = DisplayMetricsHelper.getDisplayWidth(activity);
        int displayHeight = session.displayHeight = DisplayMetricsHelper.getDisplayHeight(activity);
        int displayWidth = session.displayWidth;
        callback.onSessionRestored(session, displayWidth, displayHeight);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
