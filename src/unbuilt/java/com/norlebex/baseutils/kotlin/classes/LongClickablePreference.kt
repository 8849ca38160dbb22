package com.norlebex.baseutils.kotlin.classes

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.CallSuper
import androidx.preference.Preference
import unnamed.LongClickHandler
import unnamed.PreferenceRowHolder
import unnamed.TaskRunner

/**
 * Wrapper class to define if item is long clickable
 */
class LongClickablePreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Preference(context, attrs) {

    var longClickListener: TaskRunner? = null

    @CallSuper
    override fun l(holder: PreferenceRowHolder) {
        super.l(holder)

        // Each call sets a new handler on the row view and replaces any handler set before.
        holder.itemView.setOnLongClickListener(LongClickHandler(this, 1.toByte()))
    }
}
