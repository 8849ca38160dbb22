/*
 * Parcelable data for DialogFragmentWrapper: a tag, the fragment class, its arguments and a
 * DialogGeometry. DialogGeometry holds an optional width limit and height limit. writeToParcel
 * writes the fields in a fixed order and embeds the geometry directly.
 */
package com.melviria.ampere.classes.fragmentwrapper

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.norlebex.baseutils.utils.MyDialogUtils.MaxEdgeSize

data class DialogFragmentWrapperData(
    val tag: String,
    val fragmentClass: Class<*>,
    val fragmentArguments: Bundle,
    val dialogGeometry: DialogGeometry
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
        dest.writeSerializable(fragmentClass)
        dest.writeBundle(fragmentArguments)
        // Calling writeToParcel directly writes no class name ahead of the geometry, so the reader
        // must read it in place.
        dialogGeometry.writeToParcel(dest, flags)
    }

    data class DialogGeometry(
        val sizeW: MaxEdgeSize?,
        val sizeH: MaxEdgeSize?
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeParcelable accepts null, so either size can be left unset.
            dest.writeParcelable(sizeW, flags)
            dest.writeParcelable(sizeH, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DialogGeometry> = DialogGeometryCreator()
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogFragmentWrapperData> = DialogFragmentWrapperDataCreator()
    }
}
