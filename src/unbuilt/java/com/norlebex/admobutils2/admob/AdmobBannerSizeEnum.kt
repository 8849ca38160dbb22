/*
 * Parcelable enum of banner size names that goes into a Parcel as its constant name and is rebuilt
 * through CREATOR.
 */
package com.norlebex.admobutils2.admob

import android.os.Parcel
import android.os.Parcelable

@Suppress("unused")
enum class AdmobBannerSizeEnum: Parcelable
{
        BANNER,
        FLUID,
        FULL_BANNER,
        LARGE_BANNER,
        LEADERBOARD,
        MEDIUM_RECTANGLE,
        SEARCH,
        SMART_BANNER,
        WIDE_SKYSCRAPER,
        ADAPTIVE_FULLWIDTH;

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int)
        {
                // The name is written rather than the ordinal, so constants can be reordered;
                // BannerSizeCreator looks it up with valueOf, which throws for a name that matches
                // no constant.
                dest.writeString(this.name)
        }

        class BannerSizeCreator: Parcelable.Creator<AdmobBannerSizeEnum>
        {
                override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<AdmobBannerSizeEnum?>(size)
        }

        companion object
        {
                @JvmField
                val CREATOR: Parcelable.Creator<AdmobBannerSizeEnum> = BannerSizeCreator()
        }
}
