package com.norlebex.baseutils.utils

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.Window
import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import com.norlebex.baseutils.classes.resources.ResourceHelper
import com.norlebex.baseutils.classes.resources.StringResource
import kotlin.math.roundToInt
import unnamed.DisplayUtils
import unnamed.IconDefaults
import unnamed.IconSource

object MyDialogUtils {
    /**
     * Upper bound for one window edge: the smaller of dp converted to pixels and percentage of the
     * display size.
     */
    data class MaxEdgeSize(
            val dp : Int,
            @IntRange(from = 0, to = 100) val percentage : Int
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeInt(dp)
                writeInt(percentage)
            }
        }

        companion object CREATOR : Parcelable.Creator<MaxEdgeSize> {
            override fun createFromParcel(parcel: Parcel): MaxEdgeSize {
                // Fields are read in the order writeToParcel writes them, dp then percentage.
                return MaxEdgeSize(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<MaxEdgeSize?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     *
     * @param maxWidth - null keeps the window's current width
     * @param maxHeight - null keeps the window's current height
     */
    @JvmOverloads
    @JvmStatic
    fun setWindowMaxSize(
            window: Window,
            maxWidth: MaxEdgeSize? = null,
            maxHeight: MaxEdgeSize? = null
    ) {
        // With neither bound there is nothing to change, so the layout stays as it is.
        if (maxWidth == null && maxHeight == null) return

        val context = window.context ?: return
        val resources = context.resources
        val displaySize = DisplayUtils.getDisplaySize(window.context)
        val windowColWidth = maxWidth?.run {
            val defaultWidth = displaySize.x
            // Example: on a 1080 px wide display at density 3, dp 400 gives 1200 px, which is
            // capped to 1080.
            val calculatedWidth = Math.min(defaultWidth.toFloat(), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics))
            // Out-of-range values are clamped, so 150 acts as 100 and a negative value as 0.
            val percentage = percentage.coerceIn(0, 100)
            // With percentage 90 this is 972 px, so in that example the final width is 972.
            val relativeWidth = percentage / 100f * defaultWidth.toFloat()
            val finalWidth = Math.min(calculatedWidth, relativeWidth)
            finalWidth.roundToInt()
        }
        val windowColHeight = maxHeight?.run {
            val defaultHeight = displaySize.y
            val calculatedHeight = Math.min(defaultHeight.toFloat(), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics))
            val percentage = percentage.coerceIn(0, 100)
            val relativeHeight = percentage / 100f * defaultHeight.toFloat()
            val finalHeight = Math.min(calculatedHeight, relativeHeight)
            finalHeight.roundToInt()
        }
        // A missing bound falls back to the current layout value, which may be MATCH_PARENT or
        // WRAP_CONTENT rather than a pixel size.
        val xWidth = windowColWidth ?: window.attributes.width
        val xHeight = windowColHeight ?: window.attributes.height
        window.setLayout(xWidth, xHeight)
    }

    /**
     * use this to quickly show a fully customizable dialog
     * onDismissedBlock is called after the dialog is dismissed
     * @param message source of the message to be shown
     * @param positiveBtnTxt string to be used as positive btn text ; if set to null hides the btn
     * @param negativeBtnTxt string to be used as negative btn text ; if set to null hides the btn
     * @param neutralBtnTxt string to be used as neutral btn text ; if set to null hides the btn
     * @param iconRes accepts both a resource id or a drawable
     * @param isCancelable dialog can be cancelled, e.g. via back button ; default true
     **/
    @JvmOverloads
    @JvmStatic
    fun showStringResourceDialog(
            ctx: Context,
            message: StringResource,
            title: StringResource? = null,
            positiveBtnTxt: StringResource? = ResourceHelper.stringResource(android.R.string.ok),
            negativeBtnTxt: StringResource? = ResourceHelper.stringResource(android.R.string.cancel),
            neutralBtnTxt: StringResource? = null,
            @StyleRes themeResId: Int = 0,
            iconRes: IconSource? = null,
            isCancelable: Boolean = true,
            onPositiveBlock: (() -> Unit)? = null,
            onNegativeBlock: (() -> Unit)? = null,
            onNeutralBlock: (() -> Unit)? = null,
            onCancellBlock: (() -> Unit)? = null,
            onDismissedBlock: (() -> Unit)? = null
    ): AlertDialog {
        // Theme id 0 selects the builder's default theme.
        val dialogBuilder: AlertDialog.Builder = when (themeResId) {
            0 -> AlertDialog.Builder(ctx)
            else -> AlertDialog.Builder(ctx, themeResId)
        }

        // Title and message resolve against the builder's themed context, while the button texts
        // below resolve against ctx.
        dialogBuilder.setTitle(title?.resolve(dialogBuilder.context))
        dialogBuilder.setMessage(message.resolve(dialogBuilder.context))
        dialogBuilder.setCancelable(isCancelable)
        when (iconRes) {
            is IconSource.ResourceIcon -> iconRes.resId().let(dialogBuilder::setIcon)
            is IconSource.DrawableIcon -> iconRes.drawable().let(dialogBuilder::setIcon)
            null -> IconDefaults.applyDefault()
        }
        // A null text, or one that resolves to null, leaves the button out. A click runs its
        // block, then the dialog dismisses itself, so onDismissedBlock runs too.
        positiveBtnTxt?.resolve(ctx)?.let {
            dialogBuilder.setPositiveButton(it) { _, _ ->
                onPositiveBlock?.invoke()
            }
        }
        negativeBtnTxt?.resolve(ctx)?.let {
            dialogBuilder.setNegativeButton(it) { _, _ ->
                onNegativeBlock?.invoke()
            }
        }
        neutralBtnTxt?.resolve(ctx)?.let {
            dialogBuilder.setNeutralButton(it) { _, _ ->
                onNeutralBlock?.invoke()
            }
        }
        // Cancelling runs onCancellBlock and then, through the dismiss that follows,
        // onDismissedBlock.
        dialogBuilder.setOnCancelListener { onCancellBlock?.invoke() }
        dialogBuilder.setOnDismissListener { onDismissedBlock?.invoke() }

        val dialog = dialogBuilder.show()
        return dialog
    }

    /**
     * shows a simple dialog with an OK button, which is not closed by touching outside of it
     */
    @JvmOverloads
    @JvmStatic
    fun showOkDialog(context: Context, msg: CharSequence, title: CharSequence?, @DrawableRes iconResId: Int, onClickedBlock: (() -> Unit)?, onDismissedBlock: (() -> Unit)?): AlertDialog {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(msg)
        // An icon id of 0 shows no icon.
        if (iconResId != 0) builder.setIcon(iconResId)

        builder.setNegativeButton(android.R.string.ok) { dialog, _ ->
            dialog.cancel()
            onClickedBlock?.invoke()
        }

        val dialog = builder.create()
        // Only touches outside are ignored. The back button still cancels, because the builder is
        // cancelable by default.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnDismissListener { onDismissedBlock?.invoke() }
        dialog.show()
        return dialog
    }

    /**
     * shows a dialog with a single positive button whose text can be set ; defaults to OK
     */
    @JvmOverloads
    @JvmStatic
    fun showCustomButtonDialog(context: Context, message: CharSequence, title: CharSequence?, button: CharSequence?, @StyleRes themeResId: Int, onClickedBlock: (() -> Unit)?, onDismissedBlock: (() -> Unit)?): AlertDialog {
        val builder = when (themeResId) {
            0 -> AlertDialog.Builder(context)
            else -> AlertDialog.Builder(context, themeResId)
        }
        builder.setTitle(title)
        builder.setMessage(message)
        // A null button text falls back to the platform OK string.
        val btnText: CharSequence = button ?: context.getText(android.R.string.ok)
        builder.setPositiveButton(btnText) { _, _ ->
            onClickedBlock?.invoke()
        }
        builder.setOnDismissListener { onDismissedBlock?.invoke() }

        val dialog = builder.show()
        return dialog
    }

    /**
     * shows a dialog with an OK button ; onClosedBlock runs both on click and on dismiss
     */
    @JvmStatic
    fun showClosableDialog(context: Context, message: CharSequence, onClosedBlock: (() -> Unit)?): AlertDialog {
        // The same block handles click and dismiss, so a button click runs it twice: once for the
        // click and once for the dismiss that follows.
        return showCustomButtonDialog(context, message, null, null, 0, onClosedBlock, onClosedBlock)
    }
}
