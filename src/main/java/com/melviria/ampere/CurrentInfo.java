package com.melviria.ampere;

import android.content.Context;
import android.os.BatteryManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.melviria.ampere.readers.healthReaders.HealthEnum;

import unnamed.AppPreferences;

/**
 * One reading of the battery as the app shows it: the charging state (0 unknown, 1 charging,
 * 2 discharging, 3 full or not charging), health and plug (a bad health is shown unless the user
 * ignores it), and, once the measuring has enough
 * samples, the averaged current with its min and max in mA (signed: negative while discharging).
 * The with* methods return a copy with the measuring's values added.
 */
public class CurrentInfo {

    public final int chargingState;
    public final int healthState;
    public final int pluggedState;
    /** The health problem shown instead of the current, or null while the battery is fine. */
    @Nullable
    public final String errorState;

    public boolean averageValid = false;
    /** The averaged current in mA, without sign. */
    public int averageCurrent = 0;
    /** The raw average as read, in the reader's unit. */
    @Nullable
    public Float rawAverage = null;
    @Nullable
    public Integer averageQueueCount = null;
    @Nullable
    public Integer averageSmoothingCount = null;

    public boolean hasMinMax = false;
    public int direction;
    public int current = 0;
    public int minCurrent = 0;
    public int maxCurrent = 0;

    private final String statusText;
    private final String pluggedText;
    private final String healthText;
    private final int color;
    private final int colorDark;

    public CurrentInfo(final int status, final int health, final int plugged, @NonNull final Context context) {
        chargingState = status;
        healthState = health;
        pluggedState = plugged;
        direction = (status == 1) ? 1 : -1;

        HealthEnum healthEnum = HealthEnum.HEALTH_ERROR;
        for (HealthEnum value : HealthEnum.values()) {
            if (value.getBatteryValue() == health) {
                healthEnum = value;
            }
        }
        healthText = healthEnum.getLabel(context);
        // An unreadable or unknown health is no problem of the battery; the others are shown.
        errorState = (healthEnum.isGood() || healthEnum == HealthEnum.HEALTH_UNKNOWN
                || healthEnum == HealthEnum.HEALTH_ERROR || AppPreferences.isIgnoreBatteryHealth()) ? null : healthText;

        switch (status) {
            case 1:
                statusText = context.getString(R.string.status_charging);
                break;
            case 2:
                statusText = context.getString(R.string.status_discharging);
                break;
            case 3:
                statusText = context.getString(R.string.status_not_charging);
                break;
            default:
                statusText = context.getString(R.string.status_unknown);
                break;
        }

        switch (plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                pluggedText = context.getString(R.string.plugged_ac);
                break;
            case BatteryManager.BATTERY_PLUGGED_USB:
                pluggedText = context.getString(R.string.plugged_usb);
                break;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                pluggedText = context.getString(R.string.plugged_wireless);
                break;
            default:
                pluggedText = context.getString(R.string.plugged_none);
                break;
        }

        final int colorRes;
        final int colorDarkRes;
        if (errorState != null) {
            colorRes = R.color.AccentError;
            colorDarkRes = R.color.AccentErrorDark;
        } else if (status == 1) {
            colorRes = R.color.AccentCharging;
            colorDarkRes = R.color.AccentChargingDark;
        } else if (status == 2) {
            colorRes = R.color.AccentDischarging;
            colorDarkRes = R.color.AccentDischargingDark;
        } else {
            colorRes = R.color.Accent;
            colorDarkRes = R.color.AccentDark;
        }
        color = ContextCompat.getColor(context, colorRes);
        colorDark = ContextCompat.getColor(context, colorDarkRes);
    }

    private CurrentInfo(@NonNull final CurrentInfo other) {
        chargingState = other.chargingState;
        healthState = other.healthState;
        pluggedState = other.pluggedState;
        errorState = other.errorState;
        averageValid = other.averageValid;
        averageCurrent = other.averageCurrent;
        rawAverage = other.rawAverage;
        averageQueueCount = other.averageQueueCount;
        averageSmoothingCount = other.averageSmoothingCount;
        hasMinMax = other.hasMinMax;
        direction = other.direction;
        current = other.current;
        minCurrent = other.minCurrent;
        maxCurrent = other.maxCurrent;
        statusText = other.statusText;
        pluggedText = other.pluggedText;
        healthText = other.healthText;
        color = other.color;
        colorDark = other.colorDark;
    }

    @NonNull
    public static CurrentInfo create(final int status, final int health, final int plugged, @NonNull final Context context) {
        return new CurrentInfo(status, health, plugged, context);
    }

    /** The average of the measuring, or null while it has too few samples; scaled to mA like min and max. */
    @NonNull
    public CurrentInfo withAverageCurrent(@Nullable final Float average) {
        final CurrentInfo copy = new CurrentInfo(this);
        copy.rawAverage = average;
        copy.averageValid = average != null;
        if (average != null) {
            copy.averageCurrent = Math.round(average > 5000 ? average / 1000 : average);
        }
        return copy;
    }

    @NonNull
    public CurrentInfo withSampleCount(final int count) {
        final CurrentInfo copy = new CurrentInfo(this);
        copy.averageQueueCount = count;
        return copy;
    }

    @NonNull
    public CurrentInfo withStableSampleCount(final int count) {
        final CurrentInfo copy = new CurrentInfo(this);
        copy.averageSmoothingCount = count;
        return copy;
    }

    /** The signed min, max and current in mA. */
    @NonNull
    public CurrentInfo withMinMaxCurrent(final int min, final int max, final int currentValue) {
        final CurrentInfo copy = new CurrentInfo(this);
        copy.hasMinMax = true;
        copy.minCurrent = min;
        copy.maxCurrent = max;
        copy.current = currentValue;
        return copy;
    }

    public int getStatus() {
        return chargingState;
    }

    /** +1 while charging, -1 otherwise. */
    public int getCurrentSign() {
        return direction;
    }

    public int getSign() {
        return direction;
    }

    @Nullable
    public String getMessage() {
        return errorState;
    }

    @Nullable
    public String getErrorText() {
        return errorState;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getPluggedText() {
        return pluggedText;
    }

    public String getHealthText() {
        return healthText;
    }

    /** BatteryManager's plug type: 1 AC, 2 USB, 4 wireless, 0 none. */
    public int getPlugType() {
        return pluggedState;
    }

    /** 1 while plugged, 0 otherwise. */
    public int getPlugState() {
        return isPlugged() ? 1 : 0;
    }

    public boolean isPlugged() {
        return pluggedState > 0;
    }

    public boolean hasCurrent() {
        return hasMinMax;
    }

    public int getCurrent() {
        return current;
    }

    public String getCurrentText() {
        return Integer.toString(current);
    }

    public String getMinText() {
        return Integer.toString(minCurrent);
    }

    public String getMaxText() {
        return Integer.toString(maxCurrent);
    }

    public int getColor() {
        return color;
    }

    public int getTextColor() {
        return color;
    }

    public int getIndicatorColor() {
        return colorDark;
    }

    public int getActiveBarRes() {
        if (errorState != null) {
            return R.drawable.sys_icon_bar_active_red;
        }
        switch (chargingState) {
            case 1:
                return R.drawable.sys_icon_bar_active_green;
            case 2:
                return R.drawable.sys_icon_bar_active_orange;
            default:
                return R.drawable.sys_icon_bar_active_blue;
        }
    }

    public int getInactiveBarRes() {
        return R.drawable.sys_icon_bar_inactive_blue;
    }
}
