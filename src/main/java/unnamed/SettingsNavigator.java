package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system's battery optimisation settings, where the user can exempt the app.
 */
public final class SettingsNavigator {
    private SettingsNavigator() {
    }

    public static void openBatterySettings(Activity activity) {
        try {
            // Some devices have no screen for this action. The exception is then logged and
            // nothing opens.
            activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        } catch (ActivityNotFoundException e) {
            AppLog.warning(SettingsNavigator.class.getName(), e.toString());
        }
    }
}
