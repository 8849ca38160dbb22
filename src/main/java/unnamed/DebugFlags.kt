package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import android.provider.Settings

/** What kind of build and device the app runs on. */
object DebugFlags {
    /** Whether the app is a debuggable build. */
    fun isDebuggable(ctx: Context): Boolean = ctx.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** Whether the app runs in Firebase Test Lab, whose robots must not click real ads. */
    fun isTestEnvironment(ctx: Context): Boolean =
        "true" == Settings.System.getString(ctx.contentResolver, "firebase.test.lab")
}
