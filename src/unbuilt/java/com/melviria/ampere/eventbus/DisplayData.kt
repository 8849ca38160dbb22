/*
 * Bundles battery readings with a pair of colors so both can travel together through a Parcel. The
 * BatteryData is written as a parcelable and the StyleData fields follow inline, and
 * DisplayDataCreator reads them back in that same order.
 */
package com.melviria.ampere.eventbus

import android.os.Parcel
import android.os.Parcelable

data class DisplayData(val batteryData: BatteryData, val styleData: StyleData): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(batteryData, flags)
        // StyleData is written inline with no class header, so reading must call its creator
        // directly rather than readParcelable.
        styleData.writeToParcel(parcel, 0)
    }

    companion object {
        @JvmField val CREATOR = DisplayDataCreator()
    }

    class DisplayDataCreator : Parcelable.Creator<DisplayData> {
        override fun createFromParcel(parcel: Parcel): DisplayData {
            // The !! throws if the parcel held a null BatteryData.
            return DisplayData(parcel.readParcelable(DisplayData::class.java.classLoader)!!, // reads the BatteryData
                               StyleData.CREATOR.createFromParcel(parcel))
        }
        override fun newArray(size: Int): Array<DisplayData?> {
            return arrayOfNulls(size)
        }
    }
}
