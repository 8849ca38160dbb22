package unnamed

import android.app.PendingIntent
import android.os.Build

/** Drops a result that is of no further use, such as a handled runCatching. */
fun Any?.ignoreResult() = Unit

/** The PendingIntent flags with FLAG_IMMUTABLE added where Android knows it (6.0 on). */
fun Int.toPendingIntentFlags(): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) this or PendingIntent.FLAG_IMMUTABLE else this
