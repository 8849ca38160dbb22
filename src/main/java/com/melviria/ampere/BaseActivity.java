package com.melviria.ampere;

import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.AppPreferences;
import unnamed.LocaleHelper;

/**
 * Base of the app's screens: an {@link AppCompatActivity} with the app's action bar, shown in the
 * theme and language the user chose.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (AppPreferences.isDarkTheme(this)) {
            setTheme(R.style.AppTheme_Dark);
        }
        LocaleHelper.applyLocale(this, null, AppPreferences.getLocaleLanguage(this), AppPreferences.getLocaleCountry(this));
        super.onCreate(savedInstanceState);
    }

    /** Whether the screen's theme (see the manifest) shows it as a floating dialog. */
    public boolean isDialogMode() {
        final TypedValue value = new TypedValue();
        return getTheme().resolveAttribute(android.R.attr.windowIsFloating, value, true) && value.data != 0;
    }
}
