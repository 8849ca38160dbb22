/*
 * Maps the integer health code from a battery-changed broadcast to an enum constant that carries a
 * localized label resource. fromBatteryIntent matches EXTRA_HEALTH against batteryValue, and for
 * unknown or error codes it asks BatteryHealthReader for a second opinion. Parcelling writes the
 * constant name and restores it with valueOf, so renaming a constant makes previously written
 * parcels unreadable.
 */
package com.melviria.ampere.readers.healthReaders

import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Parcel
import android.os.Parcelable
import unnamed.BatteryHealthReader
import unnamed.BatteryStrings

enum class HealthEnum(val batteryValue: Int,
                      private val labelResId: Int) : Parcelable {

    HEALTH_ERROR(0, BatteryStrings.healthError),
    HEALTH_UNKNOWN(1, BatteryStrings.healthUnknown),
    HEALTH_GOOD(2, BatteryStrings.healthGood),
    HEALTH_OVERHEAT(3, BatteryStrings.healthOverheat),
    HEALTH_DEAD(4, BatteryStrings.healthDead),
    HEALTH_OVER_VOLTAGE(5, BatteryStrings.healthOverVoltage),
    HEALTH_UNSPECIFIED_FAILURE(6, BatteryStrings.healthUnspecifiedFailure),
    HEALTH_COLD(7, BatteryStrings.healthCold);

    fun getLabel(ctx: Context): String {
        return ctx.getString(labelResId)
    }

    val isGood: Boolean get() = this == HEALTH_GOOD

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HealthEnum> = object : Parcelable.Creator<HealthEnum> {
            // A null string fails at the !! check, and a name that is not a constant makes valueOf
            // throw IllegalArgumentException.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<HealthEnum?>(size)
        }

        // Unknown or error states from the intent fall back to the file-based reader
        fun fromBatteryIntent(ctx: Context, batteryChangedIntent: Intent): HealthEnum {
            // A missing extra defaults to 0, which is HEALTH_ERROR.
            val intExtra = batteryChangedIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, HEALTH_ERROR.batteryValue)
            // Codes with no constant, such as 9, also become HEALTH_ERROR.
            var he = values().firstOrNull { it.batteryValue == intExtra } ?: HEALTH_ERROR

            when (he) {
                // Elvis keeps the intent-derived constant when the reader returns null.
                HEALTH_UNKNOWN -> he = BatteryHealthReader.readHealth() ?: he
                HEALTH_ERROR -> he = BatteryHealthReader.readHealth() ?: he
                else -> {}
            }
    
            return he
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)
}
