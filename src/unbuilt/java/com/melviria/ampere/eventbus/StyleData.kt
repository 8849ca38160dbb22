/*
 * Holds a normal and a dark color and flattens them into a Parcel as two ints, color first.
 * DisplayData calls both writeToParcel and the creator directly to embed these colors in its own
 * parcel.
 */
package com.melviria.ampere.eventbus

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.ColorInt

data class StyleData(@ColorInt val color: Int, @ColorInt val colorDark: Int): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(color)
        parcel.writeInt(colorDark)
    }

    companion object {
        @JvmField val CREATOR = StyleDataCreator()
    }

    class StyleDataCreator : Parcelable.Creator<StyleData> {
        override fun createFromParcel(parcel: Parcel): StyleData {
            // Kotlin evaluates arguments left to right, so the first int read becomes color, which
            // matches the write order.
            return StyleData(parcel.readInt(), parcel.readInt())
        }
        override fun newArray(size: Int): Array<StyleData?> {
            return arrayOfNulls(size)
        }
    }
}
