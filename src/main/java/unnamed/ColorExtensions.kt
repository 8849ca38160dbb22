package unnamed

import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat

/** The colour the theme gives the attribute (a colour list's default), or null when it gives none. */
fun Resources.Theme.resolveColor(attr: Int): Int? {
    val value = TypedValue()
    // With resolveRefs true, resourceId is set when the attribute names a colour resource, which
    // may be a state list.
    if (!resolveAttribute(attr, value, true)) {
        return null
    }
    // A literal colour in the theme leaves resourceId 0 and the colour in data.
    return if (value.resourceId != 0) ResourcesCompat.getColor(resources, value.resourceId, this) else value.data
}

/** The colour with its alpha (0..255) replaced. */
fun Int.withAlpha(alpha: Int): Int = ColorUtils.setAlphaComponent(this, alpha)

fun View.setBackgroundTint(tint: ColorStateList) {
    ViewCompat.setBackgroundTintList(this, tint)
}

/** Adds the colour and its state to the lists, or nothing when the colour is null. */
fun addColorState(colors: MutableList<Int>, states: MutableList<Int>, color: Int?, state: Int) {
    // Keeps the two lists the same length and paired by index.
    if (color != null) {
        colors.add(color)
        states.add(state)
    }
}
