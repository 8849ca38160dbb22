/*
 * Snapshot of a current and power measurement, together with battery state and the display
 * resources for it, parceled by hand in a fixed field order. withValues returns a copy filled with
 * new measured numbers and marked valid. isMeasurementValid and isIdleState derive yes/no
 * judgements from the stored fields. The CREATOR reads the fields back positionally in the same
 * order writeToParcel wrote them.
 */
package com.melviria.ampere.measure

import android.os.Parcel
import android.os.Parcelable
import com.melviria.ampere.measure.unit.UnitEnum
import com.melviria.ampere.measure.unit.ValueWithUnit
import com.melviria.ampere.readers.healthReaders.HealthEnum
import com.melviria.ampere.services.measureservice.averageengine.AverageResult
import unnamed.AppSettings
import unnamed.PluggedState

data class CurrentInfo(
        val batteryManagerStatus: Int,
        val batteryHealth: HealthEnum,
        val pluggedState: PluggedState,
        val chargingState: BatteryStateEnum,
        val chargingStateStr: String,
        val currentDirection: Int,
        val textColor:Int,
        val textColorDark:Int,
        val drawableWidget1x1Header:Int,
        val errorStr: String?,
        val isValid: Boolean,
        val current: ValueWithUnit,
        val maxCurrentInMilliAmps: Int,
        val minCurrentInMilliAmps: Int,
        val wattage: ValueWithUnit,
        val minPowerInMilliWatts: Int,
        val maxPowerInMilliWatts: Int,
        val ignoreBatteryHealth: Boolean,
        val debugAverageResult: AverageResult?
) : Parcelable {
    /**
     * Returns false when wattage is zero but current is not; for example, current 500 with wattage
     * 0 gives false. In every other case the result is AppSettings.doNotHaveStrictRN, whatever the
     * measured values are.
     */
    fun isMeasurementValid(): Boolean {
        if (wattage.valueInMillis == 0) {
            if (current.valueInMillis != 0) {
                return false
            }
        }
        return AppSettings.doNotHaveStrictRN
    }

    /**
     * Wraps the current and wattage Ints in ValueWithUnit with AMPERE and WATT, passes the min and
     * max bounds through unchanged and forces isValid to true. Every other field, such as
     * chargingState and the colours, is kept from this instance.
     */
    fun withValues(current: Int, minCurrentInMilliAmps: Int, maxCurrentInMilliAmps: Int, wattage: Int, minPowerInMilliWatts: Int, maxPowerInMilliWatts: Int): CurrentInfo {
        return this.copy(isValid = true, current = ValueWithUnit(current, UnitEnum.AMPERE),
                maxCurrentInMilliAmps = maxCurrentInMilliAmps, minCurrentInMilliAmps = minCurrentInMilliAmps,
                wattage = ValueWithUnit(wattage, UnitEnum.WATT), minPowerInMilliWatts = minPowerInMilliWatts, maxPowerInMilliWatts = maxPowerInMilliWatts)
    }

    /**
     * The when is exhaustive over all four constants, so a new constant needs its own branch.
     * CHARGING and DISCHARGING are never idle and OTHER always is. NOT_CHARGING counts as idle
     * only when not running on an emulator.
     */
    fun isIdleState(isRunningOnEmulator:Boolean):Boolean {
        return when(this.chargingState){
            BatteryStateEnum.CHARGING,BatteryStateEnum.DISCHARGING -> false
            BatteryStateEnum.NOT_CHARGING -> !isRunningOnEmulator
            BatteryStateEnum.OTHER -> true
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the wire format that CREATOR reads positionally, so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(batteryManagerStatus)
        batteryHealth.writeToParcel(parcel, flags)
        parcel.writeString(pluggedState.name)
        chargingState.writeToParcel(parcel, flags)
        parcel.writeString(chargingStateStr)
        parcel.writeInt(currentDirection)
        parcel.writeInt(textColor)
        parcel.writeInt(textColorDark)
        parcel.writeInt(drawableWidget1x1Header)
        // errorStr is written directly with no presence flag, because writeString accepts null and
        // the CREATOR reads it back as nullable. By contrast, chargingStateStr is read with !! and
        // must be non-null.
        parcel.writeString(errorStr)
        parcel.writeInt(if (isValid) 1 else 0)
        current.writeToParcel(parcel, flags)
        parcel.writeInt(maxCurrentInMilliAmps)
        parcel.writeInt(minCurrentInMilliAmps)
        wattage.writeToParcel(parcel, flags)
        parcel.writeInt(minPowerInMilliWatts)
        parcel.writeInt(maxPowerInMilliWatts)
        parcel.writeInt(if (ignoreBatteryHealth) 1 else 0)
        // A 0 means no debug result. A 1 is followed by the AverageResult's own parcel data.
        if(debugAverageResult==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            debugAverageResult.writeToParcel(parcel, flags)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrentInfo> = object : Parcelable.Creator<CurrentInfo> {
            override fun createFromParcel(parcel: Parcel): CurrentInfo = CurrentInfo(
                    parcel.readInt(),
                    HealthEnum.CREATOR.createFromParcel(parcel),
                    PluggedState.valueOf(parcel.readString()!!),
                    BatteryStateEnum.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    ValueWithUnit.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt(),
                    ValueWithUnit.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else AverageResult.CREATOR.createFromParcel(parcel)
            )

            // Creates an empty array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<CurrentInfo?> = arrayOfNulls(size)
        }
    }
}
