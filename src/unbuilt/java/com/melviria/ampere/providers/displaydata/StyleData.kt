/*
 * Pairs two color ints, one named for dark use, and writes them to a Parcel in declaration order
 * with color first, so a reader must take them in that order.
 */
package com.melviria.ampere.providers.displaydata

import android.os.Parcel
import android.os.Parcelable
import unnamed.ParcelCreator

data class StyleData(
        val color: Int,
        val colorDark: Int) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(color)
        dest.writeInt(colorDark)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<StyleData> = ParcelCreator(4)
    }
}
