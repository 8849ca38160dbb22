package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Restarts the app: opens the given activity in a new task and ends the running process, so
 * that the app starts afresh.
 */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static void start(Context context, Class<?> activityClass) {
        context.startActivity(Intent.makeRestartActivityTask(new ComponentName(context, activityClass)));
        // Exits right after startActivity so the new task comes up in a fresh process; nothing
        // after a call to start runs.
        Runtime.getRuntime().exit(0);
    }
}
