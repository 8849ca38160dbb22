package com.melviria.ampere.widgets.classes

import android.os.Parcel
import android.os.Parcelable
import com.melviria.ampere.widgets.WidgetEnum
import unnamed.ParcelCreator

data class WidgetTypeAndId(
    val widgetEnum: WidgetEnum,
    val widgetId: Int
) : Parcelable {
    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is written before the id, and CREATOR must read the fields back in this same
        // order.
        widgetEnum.writeToParcel(parcel, flags)
        parcel.writeInt(widgetId)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetTypeAndId> =
            ParcelCreator(15) as Parcelable.Creator<WidgetTypeAndId>
    }
}
