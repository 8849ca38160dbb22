/*
 * Lists the battery charging states, each carrying a direction sign plus light and dark text
 * colour and widget header resource ids. Only the constant's name is parceled, and the resource
 * ids come back from the constant when it is read.
 */
package com.melviria.ampere.measure

import android.os.Parcel
import android.os.Parcelable
import com.melviria.ampere.R

enum class BatteryStateEnum(val direction: Int,val textColor:Int,val textColorDark:Int,val drawableWidgetHeader:Int):Parcelable {
    CHARGING(+1,R.color.AccentCharging,R.color.AccentChargingDark,R.drawable.widget_header_charging),
    /**
     * NOT_CHARGING shares direction -1 with DISCHARGING but uses the neutral accent colours and
     * header.
     */
    DISCHARGING(-1,R.color.AccentDischarging,R.color.AccentDischargingDark,R.drawable.widget_header_discharging),
    NOT_CHARGING(-1,R.color.Accent,R.color.AccentDark,R.drawable.widget_header),
    OTHER(0,R.color.Accent,R.color.AccentDark,R.drawable.widget_header);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the name is written. The CREATOR maps it back through valueOf, which throws for an
        // unknown name.
        parcel.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BatteryStateEnum> = object : Parcelable.Creator<BatteryStateEnum> {
            override fun createFromParcel(parcel: Parcel): BatteryStateEnum = BatteryStateEnum.valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<BatteryStateEnum?> = arrayOfNulls(size)
        }

    }

}
