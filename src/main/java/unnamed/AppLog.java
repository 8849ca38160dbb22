package unnamed;

import android.util.Log;

import kotlin.jvm.functions.Function1;

/**
 * The app's log; debug messages are built only when debug logging is on for the tag.
 */
public final class AppLog {
    private AppLog() {
    }

    public static void debug(String tag, Function1<Object, String> message) {
        // The check and the log use the same sanitized tag, so the setting checked is the one
        // logged under.
        final String shortTag = LogTags.sanitizeLogTag(tag);
        if (Log.isLoggable(shortTag, Log.DEBUG)) {
            // The message is built only past the check, so costly strings cost nothing while debug
            // is off.
            Log.d(shortTag, message.invoke(kotlin.Unit.INSTANCE));
        }
    }

    /**
     * Wraps a ready string; it is still logged only when debug is on.
     */
    public static void debug(String tag, String message) {
        debug(tag, unit -> message);
    }

    public static void error(String tag, String message) {
        Log.e(LogTags.sanitizeLogTag(tag), message);
    }

    public static void warning(String tag, String message) {
        Log.w(LogTags.sanitizeLogTag(tag), message);
    }
}
