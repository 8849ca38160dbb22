/*
 * Builds and shows AlertDialogs with an optional title, icon, theme, button texts and callbacks,
 * and caps a window's size against the screen. showDialogFromResIds turns nonzero string ids into
 * text and hands everything to showDialog, and showClosableMessage passes one block as both the
 * click and the dismiss callback to showMessageWithButton. A zero theme or icon id means the
 * default is used, and a null button text falls back to the platform OK or Cancel string.
 * MaxEdgeSize carries a dp cap and a screen percentage cap as a Parcelable, and applyMaxEdgeSize
 * applies the smaller of the two to each edge.
 */
package com.norlebex.baseutils.utils

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.Window
import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import kotlin.math.min
import unnamed.DisplayUtils
import unnamed.MathUtils

object MyDialogUtils2
{
        // Pairs a dp limit with a percentage of the screen; IntRange only marks 0..100 for tools,
        // and applyMaxEdgeSize clamps the value itself.
        class MaxEdgeSize(val dp: Int, @IntRange(
                from = 0, to = 100
        ) val percentage: Int): Parcelable
        {
                override fun describeContents(): Int = 0

                override fun writeToParcel(dest: Parcel, flags: Int)
                {
                        // dp is written first, then percentage; MaxEdgeSizeCreator reads them back
                        // in this same order, so both must change together.
                        dest.writeInt(dp)
                        dest.writeInt(percentage)
                }

                override fun equals(other: Any?): Boolean
                {
                        if (this === other) return true
                        if (other !is MaxEdgeSize) return false
                        if (dp != other.dp) return false
                        return percentage == other.percentage
                }

                override fun hashCode(): Int
                {
                        // Combines the same two fields that equals compares, so equal sizes hash
                        // alike; dp=300 and percentage=80 give 31*300+80 = 9380.
                        var result = dp
                        result = 31 * result + percentage
                        return result
                }

                override fun toString(): String =
                        "MaxEdgeSize(dp=$dp, percentage=$percentage)"

                class MaxEdgeSizeCreator: Parcelable.Creator<MaxEdgeSize>
                {
                        /**
                         * Kotlin evaluates arguments left to right, so the first readInt fills dp
                         * and the second fills percentage, matching writeToParcel.
                         */
                        override fun createFromParcel(source: Parcel) =
                                MaxEdgeSize(source.readInt(), source.readInt())

                        override fun newArray(size: Int) =
                                arrayOfNulls<MaxEdgeSize?>(size)
                }

                companion object{
                        /**
                         * Android looks up a static field named CREATOR to rebuild parcels, and
                         * JvmField exposes it as a plain static field rather than a companion
                         * getter.
                         */
                        @JvmField
                        val CREATOR: Parcelable.Creator<MaxEdgeSize> = MaxEdgeSizeCreator()
                }
        }

        // JvmOverloads generates Java overloads that drop trailing defaulted parameters, so Java
        // callers can pass a leading subset of the arguments.
        @JvmStatic
        @JvmOverloads
        fun showDialog(
                context: Context,
                message: CharSequence,
                title: CharSequence? = null,
                positiveBtnTxt: CharSequence? = null,
                negativeBtnTxt: CharSequence? = null,
                @StyleRes themeResId: Int = 0,
                @DrawableRes iconResId: Int = 0,
                onPositiveBlock: (() -> Unit)? = null,
                onNegativeBlock: (() -> Unit)? = null,
                onCancellBlock: (() -> Unit)? = null,
                onDismissedBlock: (() -> Unit)? = null,
        ): AlertDialog
        {
                // A theme id of 0 means no override, so the one-argument builder is used.
                val builder = themeResId.takeIf { it != 0 }?.let { AlertDialog.Builder(context, it) }
                        ?: AlertDialog.Builder(context)
                builder.setTitle(title)
                builder.setMessage(message)
                if (iconResId != 0) builder.setIcon(iconResId)
                // Add the buttons
                val positiveTxt = positiveBtnTxt ?: context.getText(android.R.string.ok)
                // Both buttons are always added; a null text falls back to the platform OK string
                // here and to Cancel below.
                builder.setPositiveButton(positiveTxt) { _, _ -> onPositiveBlock?.invoke() }

                val negativeTxt = negativeBtnTxt ?: context.getText(android.R.string.cancel)
                builder.setNegativeButton(negativeTxt) { _, _ -> onNegativeBlock?.invoke() }
                // Cancel covers back press and outside touch; the dismiss listener runs after
                // every close, so a button click can trigger both its block and onDismissedBlock.
                builder.setOnCancelListener { onCancellBlock?.invoke() }
                builder.setOnDismissListener { onDismissedBlock?.invoke() }

                // Create the AlertDialog
                return builder.show()
        }

        @JvmStatic
        @JvmOverloads
        fun showDialogFromResIds(
                context: Context,
                @StringRes messageId: Int,
                @StringRes titleId: Int = 0,
                @StringRes positiveBtnTxtId: Int = 0,
                @StringRes negativeBtnTxtId: Int = 0,
                @StyleRes themeResId: Int = 0,
                @DrawableRes iconResId: Int = 0,
                onPositiveBlock: (() -> Unit)? = null,
                onNegativeBlock: (() -> Unit)? = null,
                onCancellBlock: (() -> Unit)? = null,
                onDismissedBlock: (() -> Unit)? = null,
        ): AlertDialog
        {
                // Zero string ids become null so showDialog treats them as absent and uses its
                // defaults; messageId is always looked up.
                return showDialog(
                        context,
                        context.getText(messageId),
                        titleId.takeIf { it != 0 }?.let { context.getText(it) },
                        positiveBtnTxtId.takeIf { it != 0 }?.let { context.getText(it) },
                        negativeBtnTxtId.takeIf { it != 0 }?.let { context.getText(it) },
                        themeResId,
                        iconResId,
                        onPositiveBlock,
                        onNegativeBlock,
                        onCancellBlock,
                        onDismissedBlock
                )
        }

        // onDismissedBlock defaults to onClickedBlock, so a caller who passes only a click handler
        // also gets it run when the dialog is dismissed.
        @JvmStatic
        @JvmOverloads
        fun showMessageWithButton(
                context: Context,
                message: CharSequence,
                title: CharSequence? = null,
                button: CharSequence? = null,
                @StyleRes themeResId: Int = 0,
                onClickedBlock: (() -> Unit)? = null,
                onDismissedBlock: (() -> Unit)? = onClickedBlock
        ): AlertDialog
        {
                val builder = themeResId.takeIf { it != 0 }?.let { AlertDialog.Builder(context, it) }
                        ?: AlertDialog.Builder(context)
                builder.setTitle(title)
                builder.setMessage(message)
                val closeBtnTxt = button ?: context.getText(android.R.string.ok)
                // Only a positive button exists, its text defaulting to the platform OK string.
                builder.setPositiveButton(closeBtnTxt) { _, _ -> onClickedBlock?.invoke() }
                builder.setOnDismissListener { onDismissedBlock?.invoke() }
                return builder.show()
        }

        @JvmStatic
        fun showClosableMessage(
                context: Context,
                message: CharSequence,
                onClosedBlock: (() -> Unit)?
        ): AlertDialog
        {
                // Title, button text and theme keep their defaults; the one block goes in as both
                // click and dismiss callback.
                return showMessageWithButton(
                        context,
                        message,
                        onClickedBlock = onClosedBlock,
                        onDismissedBlock = onClosedBlock
                )
        }

        /**
         *  Displays simple dialog with message and "Ok" button which closes dialog when pressed
         */
        @JvmStatic
        @JvmOverloads
        fun showMessageDialog(
                context: Context,
                msg: CharSequence,
                title: CharSequence? = null,
                @DrawableRes iconResId: Int = 0,
                onClickedBlock: (() -> Unit)? = null,
                onDismissedBlock: (() -> Unit)? = null,
        ): AlertDialog
        {
                // Unlike the other dialogs, this one takes no theme and always uses the plain
                // builder.
                val builder = AlertDialog.Builder(context)
                builder.setTitle(title)
                builder.setMessage(msg)
                if (iconResId != 0) builder.setIcon(iconResId)
                // OK sits in the negative slot; cancel() closes the dialog, and since no cancel
                // listener is set, only onClickedBlock and the dismiss listener react.
                builder.setNegativeButton(android.R.string.ok) { dialog, _ ->
                        dialog.cancel()
                        onClickedBlock?.invoke()
                }

                val dialog = builder.create()
                // Touches outside do not close this dialog, while back press still cancels it.
                dialog.setCanceledOnTouchOutside(false)
                // The dismiss listener is set on the created dialog rather than the builder and
                // runs for every way the dialog closes.
                dialog.setOnDismissListener { onDismissedBlock?.invoke() }
                dialog.show()
                return dialog
        }

        /**
         *  Limits each given window edge to the smaller of its dp size and its percentage of the screen size
         */
        @JvmStatic
        @JvmOverloads
        fun applyMaxEdgeSize(
                window: Window,
                maxWidth: MaxEdgeSize? = null,
                maxHeight: MaxEdgeSize? = null,
        )
        {
                // Nothing to limit when both edges are null, and without a window context there
                // are no display metrics for the dp conversion.
                if (maxWidth == null && maxHeight == null) return
                val ctx = window.context ?: return
                val resources = ctx.resources
                val screenSize = DisplayUtils.getScreenSize(window.context)

                // Each edge takes the smallest of the screen size, the dp limit in pixels and the
                // clamped percentage of the screen; with screenSize.x 1080, 300dp at density 3
                // gives 900 and 80 percent gives 864, so the width is 864.
                val maxWidthInt = maxWidth?.let { width ->
                        MathUtils.floatToInt(min(
                                screenSize.x.toFloat(),
                                min(
                                        TypedValue.applyDimension(
                                                TypedValue.COMPLEX_UNIT_DIP,
                                                width.dp.toFloat(),
                                                resources.displayMetrics
                                        ),
                                        (width.percentage.coerceIn(0, 100).toFloat() / 100f) * screenSize.x
                                )
                        ))
                }

                // Height follows the same rule against screenSize.y; a percentage of 0 yields 0
                // and anything over 100 counts as 100.
                val maxHeightInt = maxHeight?.let { height ->
                        MathUtils.floatToInt(min(
                                screenSize.y.toFloat(),
                                min(
                                        TypedValue.applyDimension(
                                                TypedValue.COMPLEX_UNIT_DIP,
                                                height.dp.toFloat(),
                                                resources.displayMetrics
                                        ),
                                        (height.percentage.coerceIn(0, 100).toFloat() / 100f) * screenSize.y
                                )
                        ))
                }

                // An edge passed as null keeps the window's current layout width or height, so
                // only the given edges change.
                window.setLayout(
                        maxWidthInt ?: window.attributes.width,
                        maxHeightInt ?: window.attributes.height
                )
        }
}
