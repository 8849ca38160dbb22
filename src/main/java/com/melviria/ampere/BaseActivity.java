package com.melviria.ampere;

import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: an {@link AppCompatActivity} with the app's action bar.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Whether the screen's theme (see the manifest) shows it as a floating dialog. */
    public boolean isDialogMode() {
        final TypedValue value = new TypedValue();
        return getTheme().resolveAttribute(android.R.attr.windowIsFloating, value, true) && value.data != 0;
    }
}
