/*
 * Lists the available info layouts, each with a numeric id and the InfoDisplay subclass that
 * createView builds by reflection. Lookups work by list position (the ordinal) or by id, and both
 * return null when nothing matches.
 */
package com.melviria.ampere.infofragment.infodisplays

import android.os.Parcel
import android.os.Parcelable
import unnamed.IconGridDisplay
import unnamed.IconListDisplay
import unnamed.InfoDisplay
import unnamed.RoundedBarsDisplay
import unnamed.SimpleGridDisplay
import unnamed.SimpleListDisplay

enum class InfoDisplayType(val displayId: Int, private val viewClass: Class<out InfoDisplay>) : Parcelable {
    SIMPLE_LIST(100, SimpleListDisplay::class.java),
    SIMPLE_GRID(101, SimpleGridDisplay::class.java),
    ICON_LIST(102, IconListDisplay::class.java),
    ROUNDED_BARS(104, RoundedBarsDisplay::class.java),
    /**
     * Declared after ROUNDED_BARS, so its position is 4 while its id is 103. Reordering constants
     * changes positions but not ids.
     */
    ICON_GRID(103, IconGridDisplay::class.java);

    val position: Int get() = ordinal

    // Instantiates the display class through its no-arg constructor
    fun createView(): InfoDisplay {
        // getOrThrow rethrows the caught exception unchanged, so a class without a no-arg
        // constructor fails with NoSuchMethodException at the caller.
        return runCatching { viewClass.getDeclaredConstructor().newInstance() }.getOrThrow()

    }

    companion object {
        val DEFAULT = SIMPLE_LIST

        @JvmStatic
        fun fromPosition(position: Int): InfoDisplayType? {
            // A negative position or one of 5 or more yields null.
            return values().getOrNull(position)
        }

        @JvmStatic
        fun fromId(id: Int): InfoDisplayType? {
            return values().firstOrNull { it.displayId == id }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<InfoDisplayType> = object : Parcelable.Creator<InfoDisplayType> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<InfoDisplayType?>(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)
}
