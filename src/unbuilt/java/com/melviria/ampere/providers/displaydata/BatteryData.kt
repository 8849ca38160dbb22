/*
 * Carries a battery snapshot as display-ready strings, plus an optional temperature and several
 * health fields, and writes it to a Parcel. toString prints the fields line by line and adds
 * whether a charge rate and a maximum USB current are present. writeToParcel fixes the field order
 * that a reader must follow.
 */
package com.melviria.ampere.providers.displaydata

import android.os.Parcel
import android.os.Parcelable
import com.melviria.ampere.settings.TemperatureValue
import unnamed.ParcelCreator2

data class BatteryData(
        val status: String,
        val plugged: String,
        val level: String,
        val health: String,
        val technology: String,
        val temperature: TemperatureValue?,
        val voltage: String,
        val chargeRate: String?,
        val maxUsbCurrent: String?,

        val ignoreBatteryHealth: Boolean,
        val isBatteryHealthError: Boolean,
        val batteryHealth: Int) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BatteryData> = ParcelCreator2(5)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // A null charge rate or maximum USB current counts as not visible; these flags are derived
        // here and not stored.
        val isChargeRateVisible = chargeRate != null
        val isMaxUsbCurrentVisible = maxUsbCurrent != null
        return "BatteryData{ status='$status'\n, plugged='$plugged'\n, level='$level'\n, health='$health'\n, " +
                "technology='$technology'\n, temperature='$temperature'\n, voltage='$voltage'\n, " +
                "chargeRate='$chargeRate'\n, isChargeRateVisible=$isChargeRateVisible\n, maxUsbCurrent='$maxUsbCurrent'\n, isMaxUsbCurrentVisible=$isMaxUsbCurrentVisible\n, ignoreBatteryHealth=$ignoreBatteryHealth\n, isBatteryHealthError=$isBatteryHealthError}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(plugged)
        dest.writeString(level)
        dest.writeString(health)
        dest.writeString(technology)

        // Temperature is optional, so a 0 or 1 flag precedes it, and its own fields follow only
        // when it is present.
        if (temperature == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            temperature.writeToParcel(dest, flags)
        }

        dest.writeString(voltage)
        // Parcel.writeString accepts null, so these nullable strings need no separate presence
        // flag.
        dest.writeString(chargeRate)
        dest.writeString(maxUsbCurrent)
        // Both booleans are stored as ints, 1 for true, and then the raw health number follows.
        dest.writeInt((if (ignoreBatteryHealth) {1} else {0}))
        dest.writeInt((if (isBatteryHealthError) {1} else {0}))
        dest.writeInt(batteryHealth)
    }
}
