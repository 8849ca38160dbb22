/*
 * Moves a list of license entries, each a title and a text string resource id, through a Bundle.
 * putInBundle stores them as a Parcelable array under a private key, and fromBundle turns that
 * array back into a list. Each entry parcels as two Ints, read back in the order they were
 * written.
 */
package com.norlebex.baseutils.apputils.showlicenses

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

class LicenseInfo(
        @StringRes val titleResId: Int,
        @StringRes val textResId: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(titleResId)
        dest.writeInt(textResId)
    }

    companion object {
        private const val KEY_ARGS_LICENSE_INFO_LIST = "KEY_ARGS_LICENSE_INFO_LIST"

        @JvmField
        val CREATOR: Parcelable.Creator<LicenseInfo> = ParcelCreator()

        @JvmStatic
        fun fromBundle(bundle: Bundle?): List<LicenseInfo> {
            // A null bundle, a missing key or an exception all end in an empty list rather than
            // null.
            return runCatching {
                // Only API levels above 33 use the typed overload. On 33 and below the untyped
                // array is read, and each element is kept only if it is a LicenseInfo.
                if (SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    bundle?.getParcelableArray(KEY_ARGS_LICENSE_INFO_LIST, LicenseInfo::class.java)?.filterNotNull()
                }
                else
                    bundle?.getParcelableArray(KEY_ARGS_LICENSE_INFO_LIST)?.mapNotNull {
                        if(it is LicenseInfo) it
                        else null
                    }
            }.getOrNull() ?: listOf()
        }

        @JvmStatic
        fun putInBundle(bundle: Bundle, licenseInfos: List<LicenseInfo>) {
            bundle.putParcelableArray(KEY_ARGS_LICENSE_INFO_LIST, licenseInfos.toTypedArray())
        }
    }

    private class ParcelCreator : Parcelable.Creator<LicenseInfo> {
        override fun createFromParcel(`in`: Parcel): LicenseInfo {
            return LicenseInfo(`in`.readInt(), `in`.readInt())
        }

        override fun newArray(size: Int): Array<LicenseInfo?> {
            return arrayOfNulls(size)
        }
    }
}
