package unnamed;

import android.util.Log;

import kotlin.jvm.functions.Function1;

/**
 * Switches of the app's logging.
 */
public final class Launcher {
    /**
     * Static holder only. logLevelCheck must be given an Integer level, checked for the "Ampere"
     * tag.
     */
    private Launcher() {
    }

    /** Whether messages of the given android.util.Log level are logged. */
    public static final Function1 logLevelCheck = level -> Log.isLoggable("Ampere", (Integer) level);
}
