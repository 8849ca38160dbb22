/*
 * Describes one banner ad entry: the package it promotes, packages that must be present for it to
 * apply, and resource ids and colours for its icon, text and button. writeToParcel stores the
 * fields in declaration order and CREATOR reads them back in that same order, so the two must
 * always change together. Two helpers check installed packages through the Context extension
 * isAppInstalled.
 */
package com.norlebex.bannerads2

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import unnamed.isAppInstalled

data class BannerAdData(
    val packageName: String,
    val includeOnlyIfPackageNames: List<String> = emptyList(),
    @DrawableRes val icon: Int = 0,
    val isIconPadding: Boolean = true,
    val isIconRounded: Boolean = true,
    @StringRes val textResIds: List<Int> = emptyList(),
    @ColorInt val textColor: Int = 0xFF333333.toInt(),//#333333
    @ColorInt val bgColor: Int = 0xFFFFFFFF.toInt(),//#FFFFFf
    @StringRes val buttonText: Int = 0,
    @DrawableRes val buttonIcon: Int = 0,
    @ColorInt val buttonBgColor: Int = 0xFFBCBCBC.toInt(),//#BCBCBC
    @ColorInt val buttonTextColor: Int = 0xFFFFFFFF.toInt(),//#FFFFFf
) : Parcelable {
    /**
     * Calls isAppInstalled for each name in includeOnlyIfPackageNames and is true only if all
     * pass; with an empty list all() yields true, so an entry with no requirements always
     * qualifies.
     */
    fun isAllIncludedPackagesInstalled(ctx: Context) =
        includeOnlyIfPackageNames.all { ctx.isAppInstalled(it) }

    fun isPackageInstalled(ctx: Context) =
        ctx.isAppInstalled(packageName)

    companion object CREATOR : Parcelable.Creator<BannerAdData> {
        override fun createFromParcel(parcel: Parcel): BannerAdData {
            // Reads the values in the order writeToParcel writes them, and the !! calls throw if
            // the string or the list reads back as null. The booleans were stored as 1 or 0.
            // textResIds is read as a count followed by that many ints, so a count of 2 consumes
            // the next two ints.
            return BannerAdData(
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                List(parcel.readInt()) { parcel.readInt() },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BannerAdData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeStringList(includeOnlyIfPackageNames)
        parcel.writeInt(icon)
        parcel.writeInt(if (isIconPadding) 1 else 0)
        parcel.writeInt(if (isIconRounded) 1 else 0)
        // The size prefix tells the reader how many ints belong to the list before the colour
        // fields begin.
        parcel.writeInt(textResIds.size)
        textResIds.forEach {
            parcel.writeInt(it)
        }
        parcel.writeInt(textColor)
        parcel.writeInt(bgColor)
        parcel.writeInt(buttonText)
        parcel.writeInt(buttonIcon)
        parcel.writeInt(buttonBgColor)
        parcel.writeInt(buttonTextColor)
    }
}
