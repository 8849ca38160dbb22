/*
 * Wraps a color given either as a color resource id or as a literal ARGB int, so it can travel
 * through a Parcel and be turned into a concrete color later. resolveColor picks the branch by
 * subtype: a resource id is looked up through the Context at call time, and a literal color is
 * returned unchanged. Each subtype writes its single int to the parcel, and its CREATOR reads it
 * back. Equality and hashing compare only that int.
 */
package com.norlebex.baseutils.classes.resources

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

sealed class ColorResource : Parcelable {

    /**
     * The when needs no else branch because the class is sealed, so adding another subtype stops
     * this from compiling until it is handled here.
     */
    fun resolveColor(context: Context): Int {
        return when (this) {
            is ByResId -> context.getColor(this.resId)
            is ByColor -> this.color
        }
    }

    class ByResId(@ColorRes val resId: Int) : ColorResource(), Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ByResId> = ColorByResIdCreator()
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
            return resId.hashCode()
        }
    }

    class ByColor(@ColorInt val color: Int) : ColorResource(), Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ByColor> = ColorByColorCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(color)
        }

        override fun toString(): String {
            return "ByColor(color=$color)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ByColor) return false

            if (color != other.color) return false

            return true
        }

        override fun hashCode(): Int {
            return color.hashCode()
        }
    }
}
