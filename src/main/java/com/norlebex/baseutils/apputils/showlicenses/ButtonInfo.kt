/*
 * Carries a button's string resource id and an activity class name through a Bundle as a
 * Parcelable: addToBundle stores the instance under a private key, and fromBundle reads it back
 * from that key. Parceling writes and then reads an Int followed by a String, in that order.
 */
package com.norlebex.baseutils.apputils.showlicenses

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import unnamed.getParcelableCompat

class ButtonInfo(
    @StringRes val buttonTextResId: Int,
    val activityClassName: String
) : Parcelable {

    fun addToBundle(bundle: Bundle) {
        bundle.putParcelable(KEY_ARGS_BUTTON_INFO, this)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(buttonTextResId)
        dest.writeString(activityClassName)
    }

    companion object {
        private const val KEY_ARGS_BUTTON_INFO = "KEY_ARGS_BUTTON_INFO"

        @JvmField
        val CREATOR: Parcelable.Creator<ButtonInfo> = ParcelCreator()

        @JvmStatic
        fun fromBundle(bundle: Bundle?): ButtonInfo? {
            // A null bundle yields null, and getOrNull turns any exception thrown while reading
            // into null, such as the null assertion on the string in createFromParcel.
            return runCatching {
                bundle?.getParcelableCompat(KEY_ARGS_BUTTON_INFO, ButtonInfo::class.java)
            }.getOrNull()
        }
    }

    private class ParcelCreator : Parcelable.Creator<ButtonInfo> {
        override fun createFromParcel(`in`: Parcel): ButtonInfo {
            return ButtonInfo(`in`.readInt(), `in`.readString()!!)
        }

        override fun newArray(size: Int): Array<ButtonInfo?> {
            return arrayOfNulls(size)
        }
    }
}
