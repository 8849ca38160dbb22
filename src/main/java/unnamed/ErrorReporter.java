package unnamed;

import android.util.Log;

/**
 * Logs failures that callers catch and recover from.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    /** Logs the error under the class name of the object that met it. */
    public static void log(Object source, Throwable error) {
        // String.valueOf turns a missing message into the text "null"; the stack trace is logged
        // too.
        Log.e(source == null ? "ErrorReporter" : source.getClass().getSimpleName(), String.valueOf(error.getMessage()), error);
    }
}
