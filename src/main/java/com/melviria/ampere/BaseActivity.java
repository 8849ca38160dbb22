package com.melviria.ampere;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: an {@link AppCompatActivity} with the app's action bar.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
