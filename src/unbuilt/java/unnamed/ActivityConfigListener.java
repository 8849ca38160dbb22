/*
 * Handles configuration changes by looking up the activity's session in the owner's shared map and
 * converting the new screen size from dp to pixels. It re-shows through the presenter only when
 * that size differs from the one stored on the session.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Listens for configuration changes in activities when they are not being recreated,
 * allowing the HSDP layout size to be updated correctly.
 */
public final class ActivityConfigListener implements ComponentCallbacks {

    public final Activity activity;
    public final HsdpPresenter manager;
    public final HsdpLifecycleManager owner;

    public ActivityConfigListener(HsdpLifecycleManager owner, Activity activity, HsdpPresenter manager) {
        this.activity = activity;
        this.manager = manager;
        this.owner = owner;
    }

  @Override
  public final void onConfigurationChanged(Configuration configuration) {
        ConcurrentHashMap sessions = this.owner.sessions;
        Activity activity = this.activity;
        // When no session is registered for this activity in the owner's map, the change is
        // dropped.
        HsdpSession session = (HsdpSession) sessions.get(activity);
        if (session == null)
            return;
        int width = DisplayUtils.dpToPx(activity, configuration.screenWidthDp);
        int height = DisplayUtils.dpToPx(activity, configuration.screenHeightDp);
        // Comparing pixel sizes filters out changes that leave the window the same size, and those
        // are only logged.
        if (width == session.width && height== session.height) {
            Log.i("HsdpLifecycleManager", "Configuration changed but window size did not change. Ignoring.");
        } else {
            // The new size is stored before show, so later callbacks compare against it.
            session.width = width;
            session.height = height;
            Log.i("HsdpLifecycleManager", "Configuration changed (no recreate) with size change, re-showing HSDP.");
            HsdpPresenter presenter = this.manager;
            HsdpView view = presenter.currentView;
            // The current view, if there is one, is flagged before show is called with the new
            // size.
            if (view != null) {
                view.sizeChanged = true; }

            presenter.show(session, width, height);
        }
    }

    @Override
    public final void onLowMemory() {
    }

}
