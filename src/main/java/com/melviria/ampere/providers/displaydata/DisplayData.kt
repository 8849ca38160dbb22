/*
 * Wraps the ordered list of cells for one display and writes it to a Parcel as a count followed by
 * each cell's own fields.
 */
package com.melviria.ampere.providers.displaydata

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import unnamed.ParcelCreator2

data class DisplayData(
        val cellDataList: ArrayList<CellData>
): Parcelable {

    /**
     * Returns the backing list itself as a read-only List, so changes made through cellDataList
     * show up here.
     */
    fun getCells(): List<CellData> = cellDataList

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so a reader knows how many cell records follow; an empty list
        // writes just 0.
        dest.writeInt(cellDataList.size)
        cellDataList.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DisplayData> = ParcelCreator2(12)
    }
}
