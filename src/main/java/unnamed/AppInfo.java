package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

/**
 * The app's name and version for the system-info report.
 */
public final class AppInfo {
    private AppInfo() {
    }

    /** "Name version (code)" and the package name on a second line; null when the package can't be read. */
    @Nullable
    @SuppressWarnings("deprecation")
    public static String getInfoText(Context context) {
        try {
            final PackageManager pm = context.getPackageManager();
            final PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            // Label "App", version name "2.0" and code 20 give "App 2.0 (20)", then the package
            // name. versionCode is deprecated from API 28, hence the suppression.
            return context.getApplicationInfo().loadLabel(pm) + " " + info.versionName + " (" + info.versionCode + ")\n"
                    + context.getPackageName();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
