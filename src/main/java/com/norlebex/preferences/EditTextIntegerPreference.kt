/*
 * Replaces the text value of an EditTextPreference with a nullable Int. Text is read from
 * integerValue and parsed back into it on write, so input that is not a number is stored as null.
 */
package com.norlebex.preferences

import android.content.Context
import android.util.AttributeSet

import com.takisoft.preferencex.EditTextPreference


class EditTextIntegerPreference @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.preference.R.attr.editTextPreferenceStyle, defStyleRes: Int = 0
) : EditTextPreference(context, attrs, defStyleAttr, defStyleRes) {
    @JvmField
    var integerValue: Int? = null

    override fun getText(): String? {
        return integerValue?.toString()
    }

    /**
     * The disabled state is taken before and after parsing, and dependents are notified only when
     * it flips; for example, "12a" or an empty string parses to null, which persists null text.
     */
    override fun setText(text: String?) {
        val wasDisablingDependents = shouldDisableDependents()

        integerValue = text?.toIntOrNull()
        // Only the parsed integer is persisted
        persistString(getText())
        val disable = shouldDisableDependents()
        if(disable != wasDisablingDependents) {
            notifyDependencyChange(disable)
        }
    }
}
