/*
 * Holds a value string, a suffix, a sign flag and a unit. It can write them into a Parcel. It also
 * renders the value and suffix as text into a small square, alpha-only bitmap, wrapped as an
 * IconResource. createIcon draws the value near the middle and the suffix along the bottom edge,
 * using two paints that the caller supplies.
 */
package com.melviria.ampere.notification

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import androidx.core.graphics.drawable.IconCompat
import com.norlebex.baseutils.classes.resources.IconResource
import kotlin.math.roundToInt
import unnamed.ParcelCreator2

data class IconValueStr(
        val value: String,
        val suffix: String,
        val isNegative: Boolean,
        val unit: String,

        ): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeString(suffix)
        // The flag is stored as an int, 1 for negative and 0 otherwise, so a reader takes four
        // slots in this order.
        dest.writeInt(if (isNegative) {1} else {0})
        dest.writeString(unit)
    }

    fun createIcon(
            mainTextPaint: Paint,
            suffixTextPaint: Paint,
    ): IconResource? {
        // Any exception while building the bitmap makes the method return null instead of
        // throwing.
        return runCatching {
            // The side is 24 dp converted with the system display density. At density 2.75 that is
            // 66 px, so cX is 33, the value baseline is 34 and the suffix baseline is 65.
            val bitmapSize = (24 * Resources.getSystem().displayMetrics.density).roundToInt()
            val bitmap: Bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ALPHA_8)
            val canvas = Canvas(bitmap)
            val canvasSize = bitmapSize.toFloat()
            // Clearing the transfer mode makes glyphs draw with the default source-over blending;
            // this changes the caller's own paint objects.
            mainTextPaint.xfermode = null
            suffixTextPaint.xfermode = null

            val cX: Float = canvasSize / 2
            val cY: Float = cX + 1

            // An empty value or suffix is skipped, so with both empty the icon is a blank bitmap.
            if (value.isNotEmpty()) {
                canvas.drawText(value, cX, cY, mainTextPaint)
            }

            if (suffix.isNotEmpty()) {
                canvas.drawText(suffix, cX, canvasSize - 1, suffixTextPaint)
            }

            IconResource.ByIcon(IconCompat.createWithBitmap(bitmap))
        }.getOrNull()
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<IconValueStr> = ParcelCreator2(15)
    }
}
