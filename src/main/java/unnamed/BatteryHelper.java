package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import androidx.annotation.Nullable;

import com.melviria.ampere.R;
import com.melviria.ampere.readers.healthReaders.HealthEnum;

import java.text.DecimalFormat;

/**
 * The battery's level, temperature and voltage from ACTION_BATTERY_CHANGED; a null intent reads
 * the sticky broadcast.
 */
public final class BatteryHelper {
    private BatteryHelper() {
    }

    private static Intent resolve(Context context, @Nullable Intent intent) {
        if (intent != null) {
            return intent;
        }
        // A null receiver registers nothing and only returns the last sticky
        // ACTION_BATTERY_CHANGED.
        final Intent sticky = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // With no sticky broadcast an empty intent stands in, so every getter reads its default,
        // such as level 0 and voltage 0.
        return sticky != null ? sticky : new Intent(Intent.ACTION_BATTERY_CHANGED);
    }

    /** The level in percent. */
    public static int getLevel(Context context, @Nullable Intent intent) {
        final Intent battery = resolve(context, intent);
        final int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        final int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Scaled to percent: level 150 on scale 200 gives 75. A scale of 0 or less returns the raw
        // level.
        return scale > 0 ? Math.round(level * 100f / scale) : level;
    }

    /** The temperature in the unit the user chose (°C or °F). */
    public static float getTemperature(Context context, @Nullable Intent intent) {
        // The extra is in tenths of a degree Celsius: 315 gives 31.5 °C, or 88.7 °F when the unit
        // setting is 1.
        final float celsius = resolve(context, intent).getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
        return AppPreferences.getTemperatureUnit(context) == 1 ? celsius * 9f / 5f + 32f : celsius;
    }

    public static String getTemperatureUnit(Context context) {
        return context.getString(AppPreferences.getTemperatureUnit(context) == 1 ? R.string.unitFahrenheit : R.string.unitCelsius);
    }

    /** The voltage in V. */
    public static float getVoltage(Context context, @Nullable Intent intent) {
        // The extra is in millivolts: 4012 gives 4.012 V.
        return resolve(context, intent).getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000f;
    }

    public static String getVoltageUnit(Context context) {
        return context.getString(R.string.unitVolt);
    }

    /** One decimal: 30.16 shows as "30.2". */
    public static String formatTemperature(float temperature) {
        // Rounding is half-even, and the default locale picks the separator, so it may show a
        // comma.
        return new DecimalFormat("0.#").format(temperature);
    }

    /** Up to two decimals: 4.012 shows as "4.01". */
    public static String formatVoltage(float voltage) {
        return new DecimalFormat("0.##").format(voltage);
    }

    /** The health (BATTERY_HEALTH_*) the intent reports, read from /sys when the intent knows none. */
    public static int getHealth(Context context, Intent intent) {
        return HealthEnum.Companion.fromBatteryIntent(context, intent).getBatteryValue();
    }

    /** The label of a BATTERY_HEALTH_* value; values outside them read as an error. */
    public static String getHealthName(Context context, int health) {
        // Only an exact match counts; 0 or an unknown code falls through to the error label.
        for (HealthEnum value : HealthEnum.values()) {
            if (value.getBatteryValue() == health) {
                return value.getLabel(context);
            }
        }
        return HealthEnum.HEALTH_ERROR.getLabel(context);
    }
}
