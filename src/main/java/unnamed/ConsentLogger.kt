package unnamed

import android.util.Log

/**
 * The log of the ad consent and banner code, tagged by the caller's class; messages are built only
 * when logged.
 */
object ConsentLogger {
    fun info(caller: Any, lazyMessage: () -> String) = AppLog.debug(caller.javaClass.name) { lazyMessage() }

    fun warn(caller: Any, lazyMessage: () -> String) = AppLog.warning(caller.javaClass.name, lazyMessage())

    /**
     * Goes straight to Log.e with a cleaned tag, so the message is built on every call.
     */
    fun error(caller: Any, lazyMessage: () -> String) {
        Log.e(LogTags.sanitizeLogTag(caller.javaClass.name), lazyMessage())
    }
}
