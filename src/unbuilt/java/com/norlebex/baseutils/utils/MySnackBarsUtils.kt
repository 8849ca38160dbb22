/*
 * Builds and shows Material snackbars styled from a parcelable config. SnackBarConfig carries the
 * text, colours, line limit, action label and duration, and can be passed through a Parcel.
 * createSnackBar resolves each resource against the anchor view's context, styles the snackbar's
 * own message and action views, and routes action taps, show events and dismiss events to a
 * SnackBarListener. showSnackBar is createSnackBar followed by show, and hasSnackBar checks an
 * activity's view tree for a snackbar message view.
 */
package com.norlebex.baseutils.utils

import android.app.Activity
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import com.norlebex.baseutils.classes.resources.ColorResource
import com.norlebex.baseutils.classes.resources.StringResource
import com.norlebex.baseutils.classes.resources.colorOf
import com.norlebex.baseutils.classes.resources.resource
import com.google.android.material.snackbar.Snackbar

object MySnackBarsUtils {
    /**
     * Every field except text has a default, so a config can be built from text alone; length
     * takes a Snackbar duration constant such as LENGTH_LONG.
     */
    data class SnackBarConfig(
        val text: StringResource,
        val textColor: ColorResource = 0xFFFFFFFF.colorOf(),
        val maxTextLines: Int = 4,
        val actionText: StringResource = DEFAULT_ACTION_TEXT,
        val actionTextColor: ColorResource = 0xFFFFFFFF.colorOf(),
        val backgrounColor: ColorResource = 0xFFB00000.colorOf(),
        val length: Int = Snackbar.LENGTH_LONG
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SnackBarConfig> = object : Parcelable.Creator<SnackBarConfig> {
                // Reads values in the same order writeToParcel writes them: two parcelables, an
                // Int, three parcelables, an Int. The !! turns a null parcelable into an exception
                // here.
                override fun createFromParcel(source: Parcel) = SnackBarConfig(
                    source.readParcelable(SnackBarConfig::class.java.classLoader)!!,
                    source.readParcelable(SnackBarConfig::class.java.classLoader)!!,
                    source.readInt(),
                    source.readParcelable(SnackBarConfig::class.java.classLoader)!!,
                    source.readParcelable(SnackBarConfig::class.java.classLoader)!!,
                    source.readParcelable(SnackBarConfig::class.java.classLoader)!!,
                    source.readInt()
                )

                override fun newArray(size: Int): Array<SnackBarConfig?> = arrayOfNulls(size)
            }

            private val DEFAULT_ACTION_TEXT = android.R.string.ok.resource
        }

        override fun describeContents() = 0

        /**
         * A Parcel holds values by position, not by name, so any change to the order or types
         * written here must be mirrored in createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeParcelable(text, flags)
            writeParcelable(textColor, flags)
            writeInt(maxTextLines)
            writeParcelable(actionText, flags)
            writeParcelable(actionTextColor, flags)
            writeParcelable(backgrounColor, flags)
            writeInt(length)
        }
    }

    interface SnackBarListener {
        fun onDismissed2(event: Int)
        fun onShown2(sckBar: Snackbar)
        fun onAction(sckBar: Snackbar)
    }

    open class DefaultSnackBarListener : SnackBarListener {
        override fun onDismissed2(event: Int) = Unit
        override fun onShown2(sckBar: Snackbar) = Unit
        override fun onAction(sckBar: Snackbar) = Unit
    }

    @JvmStatic
    fun hasSnackBar(act: Activity): Boolean {
        // True when a view with the Material snackbar text id is found anywhere in the activity's
        // view hierarchy.
        return act.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null
    }

    @JvmOverloads
    @JvmStatic
    fun createSnackBar(
        view: View,
        config: SnackBarConfig,
        font: Typeface?,
        listener: SnackBarListener,
    ): Snackbar {

        val context = view.context

        val mySnackBar = Snackbar
            .make(view, config.text.getValue(context), config.length).apply {
                val snackBarView = this.view

                val textView = snackBarView
                    .findViewById<TextView>(com.google.android.material.R.id.snackbar_text)

                val actionView = snackBarView
                    .findViewById<TextView>(com.google.android.material.R.id.snackbar_action)

                // Colours and the line limit go straight onto the snackbar's own views, found by
                // their Material ids, so they apply to this one snackbar whatever the theme says.
                snackBarView.setBackgroundColor(config.backgrounColor.getValue(context))
                textView.setTextColor(config.textColor.getValue(context))
                textView.maxLines = config.maxTextLines
                // A null font leaves the message's typeface unchanged, while the action view
                // always gets bold, with the given font or, when it is null, the default family.
                font?.let {
                    textView.typeface = font
                }
                actionView.setTypeface(font, Typeface.BOLD)

                setActionTextColor(config.actionTextColor.getValue(context))

                // A tap on the action hands this snackbar to listener.onAction.
                setAction(config.actionText.getValue(context)) {
                    listener.onAction(this)
                }

                addCallback(object : Snackbar.Callback() {
                    override fun onDismissed(snackbar: Snackbar, event: Int) {
                        // Removing the callback on dismissal drops the snackbar's reference to the
                        // listener; onDismissed2 receives the Snackbar.Callback dismiss event
                        // constant.
                        snackbar.removeCallback(this)
                        super.onDismissed(snackbar, event)
                        listener.onDismissed2(event)
                    }

                    override fun onShown(snackbar: Snackbar) {
                        super.onShown(snackbar)
                        listener.onShown2(this@apply)
                    }
                })
            }

        return mySnackBar
    }

    @JvmOverloads
    @JvmStatic
    fun showSnackBar(
        view: View,
        config: SnackBarConfig,
        font: Typeface? = null,
        listener: SnackBarListener = DefaultSnackBarListener(),
    ): Snackbar {
        val mySnackBar = createSnackBar(view, config, font, listener)
        mySnackBar.show()
        return mySnackBar
    }
}
