/*
 * A temperature unit choice, each constant carrying its label resource and parcelled by its
 * constant name.
 */
package com.melviria.ampere.settings

import android.os.Parcel
import android.os.Parcelable

import com.norlebex.baseutils.classes.resources.StringResource
import com.melviria.ampere.R

import unnamed.ParcelCreator2

enum class TemperatureUnitEnum(val labelResource: StringResource.ByResId) : Parcelable {
    CELSIUS(StringResource.ByResId(R.string.unitCelsius)),
    FAHRENHEIT(StringResource.ByResId(R.string.unitFahrenheit)),
    ;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        /**
         * Reads the name back with valueOf; a null string yields CELSIUS, while an unknown name
         * throws IllegalArgumentException.
         */
        @JvmField
        val CREATOR = ParcelCreator2 { parcel ->
            parcel.readString()?.let {
                valueOf(it)
            } ?: CELSIUS
        }
    }
}
