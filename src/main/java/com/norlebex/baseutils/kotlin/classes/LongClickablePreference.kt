/*
 * A Preference whose row view gets its long-click listener set each time the row is bound. A new
 * onLongClickListener takes effect on the next bind, and null clears any listener a recycled row
 * view still held.
 */
package com.norlebex.baseutils.kotlin.classes

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.CallSuper
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

/**
 * Wrapper class to define if item is long clickable
 */
class LongClickablePreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Preference(context, attrs) {

    var onLongClickListener: View.OnLongClickListener? = null

    @CallSuper
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        holder.itemView.setOnLongClickListener(onLongClickListener)
    }
}
