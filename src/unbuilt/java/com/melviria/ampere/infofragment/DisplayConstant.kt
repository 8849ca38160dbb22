/*
 * Pairs each info display type with the class that renders it, in a fixed table whose array
 * positions act as indices. indexOf turns a type into its position in that table. Instances can be
 * written to and rebuilt from a Parcel, so the write and read sides must use the same field order:
 * type, debug name, class.
 */
package com.melviria.ampere.infofragment

import android.os.Parcel
import android.os.Parcelable
import com.melviria.ampere.infodisplay.InfoDisplayType
import unnamed.BaseInfoDisplay
import unnamed.IconGridInfoDisplay
import unnamed.IconListInfoDisplay
import unnamed.InfoDisplaySettings
import unnamed.RoundedBarsInfoDisplay
import unnamed.SimpleGridInfoDisplay
import unnamed.SimpleListInfoDisplay

data class DisplayConstant(
    val type: InfoDisplayType,
    val debugname: String = type.name,
    val clazz: Class<out BaseInfoDisplay>
) : Parcelable {
    companion object COMPANION {

        @JvmField
        val CREATOR: Parcelable.Creator<DisplayConstant> = ParcelCreator()

        @JvmField
        val constants = arrayOf(
            DisplayConstant(
                InfoDisplayType.SIMPLE_LIST,
                clazz = SimpleListInfoDisplay::class.java
            ),
            DisplayConstant(
                InfoDisplayType.SIMPLE_GRID,
                clazz = SimpleGridInfoDisplay::class.java
            ),
            DisplayConstant(
                InfoDisplayType.ICON_LIST,
                clazz = IconListInfoDisplay::class.java
            ),
            DisplayConstant(
                InfoDisplayType.ROUNDED_BARS,
                clazz = RoundedBarsInfoDisplay::class.java
            ),
            DisplayConstant(
                InfoDisplayType.ICON_GRID,
                clazz = IconGridInfoDisplay::class.java
            )
        )

        @JvmStatic
        fun indexOf(type: InfoDisplayType): Int {
            // Searching element of type
            for ((idx, value) in constants.withIndex()) {
                if (type == value.type) {
                    return idx
                }
            }

            // Couldn't find element with wanted type; returning index of the default type
            for ((idx, value) in constants.withIndex()) {
                // Reached only when the requested type has no entry. If the default type is
                // ICON_LIST, this returns 2.
                if (InfoDisplaySettings.instance.defaultInfoDisplayType() == value.type) {
                    return idx
                }
            }

            // Shouldn't happen; returning the first element
            return 0
        }

    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        type.writeToParcel(out, flags)
        out.writeString(debugname)
        // The Class object is stored as a Serializable value, and createFromParcel casts it back
        // without a runtime check.
        out.writeSerializable(clazz)
    }

    private class ParcelCreator : Parcelable.Creator<DisplayConstant> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(`in`: Parcel) = DisplayConstant(
            InfoDisplayType.CREATOR.createFromParcel(`in`),
            `in`.readString()!!,
            `in`.readSerializable() as Class<out BaseInfoDisplay>
        )

        override fun newArray(size: Int): Array<DisplayConstant?> = arrayOfNulls(size)

    }

}
