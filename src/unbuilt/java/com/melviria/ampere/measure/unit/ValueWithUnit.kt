/*
 * Holds a measurement as an integer count of thousandths together with its UnitEnum, and formats
 * it in base or milli units. getValuePartsAuto chooses the scale by magnitude, and getValueParts
 * builds the number string and the label. The format methods join the two parts. In a Parcel the
 * value comes first, then the unit's name.
 */
package com.melviria.ampere.measure.unit

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import kotlin.math.abs
import unnamed.AppUtils
import unnamed.ParcelCreator
import unnamed.StringBuilderUtils
import unnamed.TypeUtils
import unnamed.UnitType

data class ValueWithUnit(
        val valueInMillis: Int,
        val unit: UnitEnum
): Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ValueWithUnit> = ParcelCreator(13)
    }

    /**
     * trimSpace is false in both format methods, so the label keeps any surrounding whitespace
     * when joined.
     */
    fun formatWithUnit(context: Context, unitType: UnitType): String =
            getValueParts(context, unitType, false).let { StringBuilderUtils.join(it.first, it.second) }
    fun formatAuto(context: Context): String =
            getValuePartsAuto(context, false).let { StringBuilderUtils.join(it.first, it.second) }

    fun getValueParts(context: Context, codeUnitType: UnitType, trimSpace: Boolean): Pair<String, String> {

        val strValue = when (codeUnitType) {
            UnitType.BASE_UNIT -> {
                // Dividing by 1000f turns 1500 into 1.5 before formatting.
                TypeUtils.formatBaseValue(valueInMillis / 1000f, context)
            }
            UnitType.MILLIS_UNIT -> {
                AppUtils.formatInteger(valueInMillis, context, 6)
            }
        }
        val label = unit.getLabel(context, codeUnitType, trimSpace)

        return Pair(strValue, label)
    }

    fun getValuePartsAuto(context: Context, trimSpace: Boolean) : Pair<String, String> {
        // abs picks the scale by size, so -999 and 999 stay in milli units, while -1000 and 1500
        // switch to base units.
        return if (abs(valueInMillis) < 1000) {
            getValueParts(context, UnitType.MILLIS_UNIT, trimSpace)
        } else {
            getValueParts(context, UnitType.BASE_UNIT, trimSpace)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(valueInMillis)
        // Delegates to the enum, so the unit's name follows the int in the same parcel.
        unit.writeToParcel(dest, flags)
    }
}
