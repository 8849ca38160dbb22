package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager

/** The app's name as the launcher shows it. */
fun Context.appName(): String = applicationInfo.loadLabel(packageManager).toString()

/** The activity this context is or wraps, or null. */
fun Context.findActivity(): Activity? {
    var context: Context? = this
    // Walks the baseContext chain and gives null at the first context that wraps nothing.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/** Whether the package with this name is installed on the device. */
fun Context.isAppInstalled(packageName: String): Boolean = try {
    // From Android 11, packages hidden by package-visibility rules also read as not installed.
    packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}
