package unnamed;

import android.util.Log;

/**
 * Switches of the app's logging.
 */
public final class Launcher {
    private Launcher() {
    }

    /** Whether messages of the given android.util.Log level are logged. */
    public static final UnaryFunction logLevelCheck = level -> Log.isLoggable("Ampere", (Integer) level);
}
