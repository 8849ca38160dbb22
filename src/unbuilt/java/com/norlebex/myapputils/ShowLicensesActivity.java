/*
 * Hosts a license list screen. createIntent packs the license entries and optional settings into
 * the launch extras, and attachBaseContext wraps the base context with two settings. onCreate
 * applies a configured theme, inflates the layout and adds a ShowLicensesFragment built from
 * ActivitySettings. The action bar's Up item finishes the activity, and onResume re-applies the
 * configured title each time the screen comes back.
 */
package com.norlebex.myapputils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.norlebex.myapputils.classes.LicenseInfo;

import unnamed.ActivitySettings;
import unnamed.AppUtilsResources;
import unnamed.ContextWrapperFactory;
import unnamed.ShowLicensesFragment;

@SuppressWarnings({"unused", "WeakerAccess"})
@SuppressLint({"Registered", "InconsistentOverloads"})
public class ShowLicensesActivity extends AppCompatActivity {

    // Returns null when no licenses are given, so callers must check before starting the activity;
    // otherwise the licenses are stored under LicenseInfo's bundle key next to whatever
    // infoHolder's bundle already holds.
    public static Intent createIntent(Activity sourceActivity, ActivitySettings infoHolder, LicenseInfo... licenses) {
        if (licenses == null) return null;
        if (licenses.length == 0) return null;
        Bundle bundle = infoHolder == null ? new Bundle() : infoHolder.getBundle();
        LicenseInfo.putInBundle(bundle, licenses);

        Intent intent = new Intent(sourceActivity, ShowLicensesActivity.class);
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

        // setTheme runs before setContentView so the layout is inflated with that theme; 0 means
        // no theme was configured, and the manifest theme stays.
        final int theme = helper.getThemeResId();
        if (theme != 0) {
            setTheme(theme);
        }

        setContentView(AppUtilsResources.layout.showlicense_activity);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayUseLogoEnabled(false);
        }

        // On recreation the fragment manager restores the existing fragment, so the fragment is
        // built and added only on first creation to avoid a second copy.
        if (savedInstanceState == null) {
            ShowLicensesFragment licenseFragment = ShowLicensesFragment.newInstance(helper);

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(AppUtilsResources.id.content, licenseFragment)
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
        // A title id of 0 leaves the action bar's current title unchanged.
        int title = helper.getTitleResId();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && title != 0) {
            actionBar.setTitle(title);
        }
    }

}
