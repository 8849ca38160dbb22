/*
 * Wraps an icon given either as a drawable resource id or as an IconCompat, so either can travel
 * through a Parcel. Unlike the color and string wrappers it has no resolve method, so callers
 * branch on the subtype themselves. ByResId writes one int and ByIcon writes the icon's bundle,
 * and each subtype's CREATOR has to read back that same format.
 */
package com.norlebex.baseutils.classes.resources

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.IconCompat

sealed class IconResource : Parcelable {

    class ByResId(@DrawableRes val resId: Int) : IconResource() {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ByResId> = IconByResIdCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(resId)
        }

        override fun toString(): String {
            return "ByResId(resId=$resId)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ByResId) return false

            if (resId != other.resId) return false

            return true
        }

        override fun hashCode(): Int {
            return resId
        }
    }

    /**
     * As a data class it gets equals, hashCode and toString generated from icon alone.
     */
    data class ByIcon(val icon: IconCompat) : IconResource() {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ByIcon> = IconByIconCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // IconCompat is not Parcelable itself, so it goes into the parcel as its bundle.
            dest.writeBundle(this.icon.toBundle())
        }
    }
}
