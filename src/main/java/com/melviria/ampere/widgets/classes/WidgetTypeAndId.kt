/*
 * Pairs a widget type with an integer id so the pair can be passed through a Parcel.
 */
package com.melviria.ampere.widgets.classes

import android.os.Parcel
import android.os.Parcelable
import com.melviria.ampere.widgets.WidgetEnum
import unnamed.ParcelCreator2

data class WidgetTypeAndId(
    val type: WidgetEnum,
    val id: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The type is written first and the id second, the same order CREATOR reads them back;
        // changing either side alone corrupts the read.
        type.writeToParcel(parcel, flags)
        parcel.writeInt(id)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetTypeAndId> =
            ParcelCreator2 { WidgetTypeAndId(WidgetEnum.CREATOR.createFromParcel(it), it.readInt()) }
    }
}
