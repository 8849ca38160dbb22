/*
 * Lists the measured quantities, each paired with string resources for its base and milli unit
 * labels. getLabel picks one of the two labels by UnitType and resolves it through a Context. The
 * enum is written to a Parcel by its constant name.
 */
package com.melviria.ampere.measure.unit

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.norlebex.baseutils.classes.resources.StringResource
import com.melviria.ampere.R
import unnamed.ParcelCreator
import unnamed.UnitType

enum class UnitEnum(
        val baseLabel: StringResource.ByResId,
        val milliLabel: StringResource.ByResId
): Parcelable {

    VOLT(StringResource.ByResId(R.string.unitVolt), StringResource.ByResId(R.string.unitMilliVolt)),
    AMPERE(StringResource.ByResId(R.string.unitAmpere), StringResource.ByResId(R.string.unitMilliAmpere)),
    WATT(StringResource.ByResId(R.string.unitWatt), StringResource.ByResId(R.string.unitMilliWatt)),
    BATTERY_CAPACITY(StringResource.ByResId(R.string.unitAmpHour), StringResource.ByResId(R.string.unitMilliAmpHour))
    ;

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UnitEnum> = ParcelCreator(11)
    }

    /**
     * With trimSpace set, leading and trailing whitespace is removed from the resolved label, so a
     * label such as " x" becomes "x"; otherwise it is returned unchanged.
     */
    fun getLabel(context: Context, codeUnitType: UnitType, trimSpace: Boolean): String {
        val original = when(codeUnitType) {
            UnitType.BASE_UNIT -> {
                baseLabel.resolveString(context)
            }
            UnitType.MILLIS_UNIT -> {
                milliLabel.resolveString(context)
            }
        }

        return if (trimSpace) original.trim() else original
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the constant name is written, so renaming a constant changes the parcelled form.
        dest.writeString(this.name)
    }
}
