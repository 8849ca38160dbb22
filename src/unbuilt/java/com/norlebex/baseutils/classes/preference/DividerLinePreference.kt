/*
 * A preference row that draws a horizontal divider line, with its height and color read from XML
 * attributes. Without those attributes it falls back to one density-scaled pixel in light gray.
 * The constructor reads the styled attributes once. Each bind then removes any divider views it
 * added earlier, found by their tag, and appends a fresh view, so recycled rows never stack
 * several lines.
 */
package com.norlebex.baseutils.classes.preference

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.preference.Preference
import com.melviria.ampere.R
import unnamed.PreferenceRowHolder
import unnamed.roundToInt
import unnamed.toRoundedInt

class DividerLinePreference @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : Preference(context, attrs) {

    companion object {
        val defaultHeight = (1 * Resources.getSystem().displayMetrics.density).roundToInt()
        private const val TAG = "CUSTOM_DIVIDER_TAG"
    }

    var height = defaultHeight
    var color = Color.LTGRAY

    init {
        // Turn the inherited flag off and notify the change
        if (p) {
            p = false
            h()
        }

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DividerLinePreference,
            0,
            0
        ).apply {
            // coerceAtLeast(1) keeps the line visible even when the attribute gives a height under
            // one pixel.
            height = getDimension(R.styleable.DividerLinePreference_dlpHeight, height.toFloat()).toRoundedInt().coerceAtLeast(1)
            color = getColor(R.styleable.DividerLinePreference_dlpColor, color)

            recycle()
        }
    }

    override fun l(holder: PreferenceRowHolder) {

        super.l(holder)

        val vrp = holder.itemView as? ViewGroup ?: return

        // Walking backwards keeps the indices of children not yet checked valid while views are
        // removed.
        for (i in vrp.childCount - 1 downTo 0) {
            if (TAG == vrp.getChildAt(i).tag) {
                vrp.removeViewAt(i)
            }
        }

        vrp.addView(
            View(a).apply {
                tag = TAG
                setBackgroundColor(this@DividerLinePreference.color)
                // -1 is MATCH_PARENT, so the line spans the full width of the row.
                layoutParams = ViewGroup.MarginLayoutParams(-1, this@DividerLinePreference.height)
            }
        )
    }
}
