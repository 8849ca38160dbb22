/*
 * Holds click and shown timestamps for one banner as longs and moves them through an Android
 * Parcel. It writes and reads them in the same order.
 */
package com.norlebex.bannerads2.preference.pojo

import android.os.Parcel
import android.os.Parcelable

class BannerPref(var clickedTimestamp: Long = 0, var shownTimestamp: Long = 0) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(clickedTimestamp)
        dest.writeLong(shownTimestamp)
    }

    companion object CREATOR : Parcelable.Creator<BannerPref>{
        override fun createFromParcel(source: Parcel): BannerPref{
            // Kotlin evaluates arguments left to right, so the first long read fills
            // clickedTimestamp, matching the order writeToParcel used.
            return BannerPref(source.readLong(), source.readLong())
        }

        override fun newArray(size: Int): Array<BannerPref?> {
            return arrayOfNulls(size)
        }

    }

    override fun toString(): String {
        return "BannerPref{ clickedTimestamp=$clickedTimestamp, shownTimestamp=$shownTimestamp }"
    }
}
