/*
 * Holds banner settings: a size, separate ad unit ids for personalised and non-personalised
 * requests, an optional content rating, an optional child-directed flag and a fallback switch. It
 * is written to and read from a Parcel field by field. The size and the rating are handled by the
 * parcel code of their own enum types.
 */
package com.norlebex.admobutils2.admob

import android.os.Parcel
import android.os.Parcelable

data class AdmobBannerData(
    val bannerSize: AdmobBannerSizeEnum,
    val personalisedAdUnitId: String,
    val nonPersonalisedAdUnitId: String,
    val maxAdContentRating: AdmobContentLevelEnum? = null,
    val isChildrenDirected: Boolean? = null,
    val doEnabeFallbackAdds: Boolean,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AdmobBannerData> {
        /**
         * Each nullable field is preceded by a 0/1 marker. A marker of 0 means null and no value
         * follows it, so a null rating takes one int, while a set rating takes the marker plus the
         * enum's own data. The read order must match writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): AdmobBannerData {
            return AdmobBannerData(
                AdmobBannerSizeEnum.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else AdmobContentLevelEnum.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<AdmobBannerData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        bannerSize.writeToParcel(parcel, flags)
        parcel.writeString(this.personalisedAdUnitId)
        parcel.writeString(this.nonPersonalisedAdUnitId)
        if (this.maxAdContentRating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.maxAdContentRating.writeToParcel(parcel, flags)
        }
        if (isChildrenDirected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isChildrenDirected) 1 else 0)
        }
        parcel.writeInt(if (doEnabeFallbackAdds) 1 else 0)
    }
}
