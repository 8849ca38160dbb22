/*
 * Parcelable holder for the settings used to show a wrapped fragment: title, back icon id, app bar
 * flag, tag, fragment class, its arguments and an optional request key. writeToParcel writes the
 * fields in a fixed order, and any reader of the parcel must consume them in that same order.
 */
package com.melviria.ampere.classes.fragmentwrapper

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import unnamed.ParcelCreator2

data class FragmentWrapperData(
    val title: String,
    val backNavigationIconId: Int,
    val hideAppBar: Boolean,
    val tag: String,
    val fragmentClass: Class<*>,
    val fragmentArguments: Bundle,
    val requestKey: String?
) : Parcelable {

    /**
     * Shorter form that uses icon id 0, keeps the app bar shown and sets no request key.
     */
    constructor(
        title: String,
        tag: String,
        fragmentClass: Class<*>,
        fragmentArguments: Bundle
    ) : this(title, 0, false, tag, fragmentClass, fragmentArguments, null)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(backNavigationIconId)
        // The flag is written as an int, 1 for true and 0 for false.
        dest.writeInt(if (hideAppBar) 1 else 0)
        dest.writeString(tag)
        dest.writeSerializable(fragmentClass)
        dest.writeBundle(fragmentArguments)
        // The request key may be null, and writeString accepts null.
        dest.writeString(requestKey)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FragmentWrapperData> = ParcelCreator2(13)
    }
}
