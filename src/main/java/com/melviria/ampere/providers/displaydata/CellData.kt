/*
 * Describes one cell of a display page: a header, a value text, two icon resource ids, a color, an
 * optional error color and a placeholder flag. It writes them into a Parcel. The getters below
 * expose the same fields under other names, so several getters return one field.
 */
package com.melviria.ampere.providers.displaydata

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import unnamed.ParcelCreator2

data class CellData(
        val header: CharSequence,
        val value: CharSequence,
        val iconResId: Int,
        val iconBigResId: Int,
        val changingColor: Int,
        val errorColor: Int? = null,
        val isPlaceholderCell: Boolean = false) : Parcelable {

    // The names the display pages read.
    val label: CharSequence get() = header
    val valueStr: CharSequence get() = value
    val color: Int get() = changingColor
    val highlightedColor: Int? get() = errorColor
    /**
     * valueColor and highlightedColor both read errorColor, so they are always null together.
     */
    val valueColor: Int? get() = errorColor
    val drawableRes: Int get() = iconResId
    val listIconResId: Int get() = iconResId
    val gridIconResId: Int get() = iconBigResId
    val isHidden: Boolean get() = isPlaceholderCell

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // TextUtils.writeToParcel keeps parcelable styling spans of the CharSequence rather than
        // only its plain characters.
        TextUtils.writeToParcel(header, dest, flags)
        TextUtils.writeToParcel(value, dest, flags)
        dest.writeInt(iconResId)
        dest.writeInt(iconBigResId)
        dest.writeInt(changingColor)

        // presence flag, followed by the value when set
        if (errorColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, a set errorColor writes 1 and then the color, while null writes only 0,
            // so the record is one int shorter.
            dest.writeInt(errorColor)
        }

        // The last int is 1 for a placeholder cell and 0 otherwise.
        dest.writeInt(if (isPlaceholderCell) {1} else {0})
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CellData> = ParcelCreator2(8)
    }
}
