package unnamed;

import android.os.BatteryManager;

/**
 * The app's charging states: 0 unknown, 1 charging, 2 discharging, 3 full or not charging.
 */
public final class ChargingStatus {
    private ChargingStatus() {
    }

    /** Maps BatteryManager.EXTRA_STATUS to the app's state. */
    public static int normalize(int batteryManagerStatus) {
        // BATTERY_STATUS_UNKNOWN and any unlisted value give 0; full and not charging both give 3,
        // so callers can't tell them apart.
        switch (batteryManagerStatus) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return 1;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return 2;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
            case BatteryManager.BATTERY_STATUS_FULL:
                return 3;
            default:
                return 0;
        }
    }
}
