/*
 * Holds one battery reading and writes it to a Parcel by hand. createFromParcel must read the
 * fields in exactly the order and encoding that writeToParcel uses. Booleans travel as 1/0 ints,
 * each nullable field gets a presence int before its value, and the plugged state travels as its
 * enum name.
 */
package com.melviria.ampere.measure

import android.os.Parcel
import android.os.Parcelable
import com.melviria.ampere.measure.unit.ValueWithUnit
import com.melviria.ampere.readers.healthReaders.HealthEnum
import com.melviria.ampere.settings.TemperatureValue
import unnamed.PluggedState

data class BatteryInfo(
        val isSuccessful: Boolean,
        val isCharging: Boolean,
        val voltage: ValueWithUnit,
        val levelUnit: String,
        val calculatedLevel: Int,
        val statusRaw: Int,
        val status: Int,
        val health: HealthEnum,
        val healthRaw: Int?,
        val plugged: PluggedState,
        val temperature: TemperatureValue?,
        val technology: String,
        val cycleCountApi34: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format, so adding, removing or reordering a field needs the
     * same change in CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isSuccessful) 1 else 0)
        parcel.writeInt(if (isCharging) 1 else 0)
        voltage.writeToParcel(parcel, flags)
        parcel.writeString(levelUnit)
        parcel.writeInt(calculatedLevel)
        parcel.writeInt(statusRaw)
        parcel.writeInt(status)
        health.writeToParcel(parcel, flags)
        // A 0 marks an absent healthRaw, and a 1 is followed by the value. For example, healthRaw
        // 2 writes 1 then 2, while null writes only 0.
        if(healthRaw==null){
            parcel.writeInt(0)

        }else{
            parcel.writeInt(1)
            parcel.writeInt(healthRaw)
        }
        // Written by name, so reading uses valueOf, which throws IllegalArgumentException for a
        // name PluggedState does not contain.
        parcel.writeString(plugged.name)
        // Same presence-flag scheme as healthRaw; the temperature body follows only after a 1.
        if(temperature==null){
            parcel.writeInt(0)

        }else{
            parcel.writeInt(1)
            temperature.writeToParcel(parcel,flags)
        }
        parcel.writeString(technology)
        parcel.writeInt(cycleCountApi34)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BatteryInfo> = object : Parcelable.Creator<BatteryInfo> {
            // Kotlin evaluates the arguments left to right, so each read consumes the parcel in
            // write order. Each readString()!! requires the string written at that position to be
            // non-null.
            override fun createFromParcel(parcel: Parcel): BatteryInfo = BatteryInfo(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    ValueWithUnit.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    HealthEnum.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    PluggedState.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else TemperatureValue.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readInt()
            )

            // Creates an empty array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<BatteryInfo?> = arrayOfNulls(size)
        }
    }
}
