/*
 * Lists the available info display layouts and ties each one to a numeric id and to a fragment
 * class that getFragment creates by reflection. Parcelling writes only the constant's name and
 * reads it back with valueOf.
 */
package com.melviria.ampere.infodisplay

import android.os.Parcel
import android.os.Parcelable

enum class InfoDisplayType(
    val id: Int,
    private val clazz: Class<out AbstractInfoDisplayBaseFragment>,
) : Parcelable {

    SIMPLE_LIST(100, InfoDisplaySimpleListFragment::class.java),
    SIMPLE_GRID(101, InfoDisplaySimpleGridFragment::class.java),
    ICON_LIST(102, InfoDisplayIconListFragment::class.java),
    ROUNDED_BARS(104, InfoDisplayRoundedBarsFragment::class.java),
    /**
     * Ids do not follow declaration order. position is the ordinal, so getByPosition(3) gives
     * ROUNDED_BARS with id 104, while findById(103) gives ICON_GRID at position 4.
     */
    ICON_GRID(103, InfoDisplayIconGridFragment::class.java);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<InfoDisplayType> = object : Parcelable.Creator<InfoDisplayType> {
            override fun createFromParcel(source: Parcel): InfoDisplayType {
                // Throws if the string read is null or names no constant.
                return valueOf(source.readString()!!)
            }

            override fun newArray(size: Int): Array<InfoDisplayType?> {
                return arrayOfNulls(size)
            }
        }

        val DEFAULT_INFO_DISPLAY_TYPE = SIMPLE_LIST

        @JvmStatic
        fun getByPosition(position: Int): InfoDisplayType? {
            return values().getOrNull(position)
        }

        @JvmStatic
        fun findById(id: Int): InfoDisplayType? {
            return values().firstOrNull { it.id == id }
        }
    }

    val position: Int
        get() = ordinal

    fun getFragment(): AbstractInfoDisplayBaseFragment {
        // Needs a no-argument constructor on the class, and any reflection failure is rethrown to
        // the caller.
        return kotlin.runCatching { clazz.getDeclaredConstructor().newInstance() }.getOrThrow()
    }
}
