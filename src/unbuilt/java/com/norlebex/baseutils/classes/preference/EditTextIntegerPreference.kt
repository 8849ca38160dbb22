/*
 * An edit-text preference that keeps its value as a nullable Int rather than a string, with the
 * editor limited to number input. The text accessor is derived from value, so setting text stores
 * the parsed number and the string is rebuilt from that number.
 */
package com.norlebex.baseutils.classes.preference

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.preference.EditTextPreference
import com.melviria.ampere.R
import unnamed.parseIntOrNull

class EditTextIntegerPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextPreferenceStyle,
    defStyleRes: Int = 0
) : EditTextPreference(context, attrs, defStyleAttr, defStyleRes) {

    var value: Int? = null

    init {
        T = EditTextPreference.OnBindEditTextListener {
            it.inputType = InputType.TYPE_CLASS_NUMBER
        }
    }

    override fun A(): String? {
        return value?.toString()
    }

    override fun B(text: String?) {
        val lastNulity = x()
        value = text?.parseIntOrNull()
        t(A())
        val newNulity = x()
        // Only a change between the two x() results is passed on, so a set that leaves it the same
        // sends nothing.
        if (lastNulity != newNulity) {
            i(newNulity)
        }
    }
}
