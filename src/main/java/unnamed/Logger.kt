package unnamed

import android.util.Log

/**
 * The Kotlin side's log, tagged by the caller (a name, or an object whose class names it); messages
 * are built only when logged.
 */
object Logger {
    fun log(caller: Any, message: () -> String) = AppLog.debug(tagOf(caller)) { message() }

    fun error(caller: Any, error: Throwable, message: () -> String) {
        Log.e(LogTags.sanitizeLogTag(tagOf(caller)), message(), error)
    }

    /**
     * A String caller is its own tag. Any other caller is tagged with its class's full name.
     */
    private fun tagOf(caller: Any): String = caller as? String ?: caller.javaClass.name
}
