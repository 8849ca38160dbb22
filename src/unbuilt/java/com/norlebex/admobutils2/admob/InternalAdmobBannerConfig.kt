/*
 * Holds the settings for one banner request, with a single chosen ad unit id and a personalised
 * flag, built from AdmobBannerData by create. Its parcel layout matches AdmobBannerData's, except
 * that one id string plus a 0/1 personalised int takes the place of the two id strings.
 */
package com.norlebex.admobutils2.admob

import android.os.Parcel
import android.os.Parcelable

data class InternalAdmobBannerConfig(
    val bannerSize: AdmobBannerSizeEnum,
    val adUnitId: String,
    val isPersonalisedAd: Boolean,
    val maxAdContentRating: AdmobContentLevelEnum?,
    val isChildrenDirected: Boolean?,
    val doEnabeFallbackAdds: Boolean,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<InternalAdmobBannerConfig> {
        /**
         * Reads the values in writeToParcel's order. For the child-directed field it reads a
         * marker and then a value: a marker of 1 followed by 0 gives false, and a marker of 0
         * gives null with no further int read.
         */
        override fun createFromParcel(parcel: Parcel): InternalAdmobBannerConfig {
            return InternalAdmobBannerConfig(
                AdmobBannerSizeEnum.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else AdmobContentLevelEnum.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) (parcel.readInt() != 0) else null,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<InternalAdmobBannerConfig?> {
            return arrayOfNulls(size)
        }

        /**
         * Copies every field from data and picks the ad unit id by the flag. Passing true gives
         * data.personalisedAdUnitId. Passing false gives data.nonPersonalisedAdUnitId, with
         * isPersonalisedAd stored as false.
         */
        fun create(data: AdmobBannerData, isPersonalisedAd: Boolean): InternalAdmobBannerConfig {
            val bannerSize = data.bannerSize
            val adUnitId = if (isPersonalisedAd) {
                data.personalisedAdUnitId
            } else {
                when (isPersonalisedAd) {
                    else -> data.nonPersonalisedAdUnitId
                }
            }
            val maxAdContentRating = data.maxAdContentRating
            val isChildrenDirected = data.isChildrenDirected
            val doEnabeFallbackAdds = data.doEnabeFallbackAdds
            return InternalAdmobBannerConfig(bannerSize, adUnitId, isPersonalisedAd, maxAdContentRating, isChildrenDirected, doEnabeFallbackAdds)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        bannerSize.writeToParcel(parcel, flags)
        parcel.writeString(this.adUnitId)
        parcel.writeInt(if (this.isPersonalisedAd) 1 else 0)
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
