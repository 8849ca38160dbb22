package com.melviria.ampere;

import android.os.Bundle;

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
}
