/*
 * Hosts a screen that shows a list of texts. createIntent stores the texts and an optional title
 * color in the launch extras along with the settings bundle. attachBaseContext wraps the base
 * context with two settings, and onCreate applies a configured theme, inflates the layout and, on
 * first creation, hands the settings, color and texts to a ShowTextsFragment. Up finishes the
 * activity, and onResume re-applies the configured title on every return.
 */
package com.norlebex.myapputils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import unnamed.ActivitySettings;
import unnamed.AppUtilsResources;
import unnamed.BundleUtils;
import unnamed.ContextWrapperFactory;
import unnamed.ShowTextsFragment;

@SuppressWarnings({"unused", "WeakerAccess"})
@SuppressLint({"Registered", "InconsistentOverloads"})
public class ShowTextsActivity extends AppCompatActivity {

    // Returns null for a null or empty text list. The color is written only when given, so a
    // missing key later reads back as null rather than as color 0.
    public static Intent createIntent(Context context, ActivitySettings infoHolder, Integer textTitleColor, String... texts) {
        if (texts == null) return null;
        if (texts.length == 0) return null;
        Bundle bundle = infoHolder == null ? new Bundle() : infoHolder.getBundle();
        bundle.putStringArray("KEY_ARGS_TEXTS", texts);
        if (textTitleColor != null) {
            bundle.putInt("KEY_ARGS_TEXT_TITLE_COLOR", textTitleColor);
        }

        Intent intent = new Intent(context, ShowTextsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextWrapperFactory.wrap(newBase,
                ActivitySettings.getPrimaryContextSetting(newBase),
                ActivitySettings.getSecondaryContextSetting(newBase)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySettings helper = new ActivitySettings(this);

        // The theme has to be set before setContentView inflates the layout; 0 keeps the manifest
        // theme.
        final int theme = helper.getThemeResId();
        if (theme != 0) {
            setTheme(theme);
        }

        setContentView(AppUtilsResources.layout.showtexts_activity);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayUseLogoEnabled(false);
        }

        // Only on first creation; after recreation the fragment manager restores the fragment it
        // already had. The two keys read here are the ones createIntent writes, and both default
        // to null when absent.
        if (savedInstanceState == null) {
            Bundle bundle = helper.getBundle();
            ShowTextsFragment textsFragment = ShowTextsFragment.newInstance(helper,
                    BundleUtils.getInteger(bundle, "KEY_ARGS_TEXT_TITLE_COLOR", (Integer) null),
                    BundleUtils.getStringArray(bundle, "KEY_ARGS_TEXTS", (String[]) null));

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(AppUtilsResources.id.content, textsFragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivitySettings helper = new ActivitySettings(this);
        // A title id of 0 leaves the action bar title unchanged.
        int title = helper.getTitleResId();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && title != 0) {
            actionBar.setTitle(title);
        }
    }

}
