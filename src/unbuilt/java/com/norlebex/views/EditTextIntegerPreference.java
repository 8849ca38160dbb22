/*
 * Edit-text preference limited to signed whole numbers. Each constructor switches its edit field
 * to signed numeric input, and setText keeps the parsed Integer and persists its canonical string,
 * so getText only ever reports text that parsed.
 */
package com.norlebex.views;

import android.content.Context;
import android.preference.EditTextPreference;
import android.text.InputType;
import android.util.AttributeSet;

@SuppressWarnings("unused")
public class EditTextIntegerPreference extends EditTextPreference {

    public EditTextIntegerPreference(Context context) {
        super(context);
        this.getEditText().setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Null before any text is set or after text that did not parse as an int.
     */
    private Integer value;

    public EditTextIntegerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.getEditText().setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
    }

    public EditTextIntegerPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.getEditText().setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, non-numeric or out-of-range input,
     * so "007" gives 7, while "12a" and "3000000000" give null.
     */
    private static Integer parseIntOrNull(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException nfe) {
            return null;
        }
    }

    @Override
    public String getText() {
        return this.value != null ? this.value.toString() : null;
    }

    @Override
    public void setText(String text) {
        // The blocking state is read before and after the value changes, so dependents are told
        // only when it actually flips.
        final boolean wasBlocking = shouldDisableDependents();
        this.value = parseIntOrNull(text);
        // Stores the canonical form, so "007" is persisted as "7"; unparseable text persists null.
        persistString(this.value != null ? this.value.toString() : null);
        final boolean isBlocking = shouldDisableDependents();
        if (isBlocking != wasBlocking) {
            notifyDependencyChange(isBlocking);
        }
    }
}
