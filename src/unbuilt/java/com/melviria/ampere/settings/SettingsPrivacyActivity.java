/*
 * Shows the privacy settings inside this activity's own toolbar. onCreate hides the support action
 * bar, inflates the shared settings layout, and gives the toolbar its title and a white-tinted
 * back arrow whose click calls navigateBack. It then puts a new PrivacySettingsFragment into the
 * container. createIntent supplies the intent that opens this screen.
 */
package com.melviria.ampere.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.melviria.ampere.R;

import unnamed.BaseActivity;
import unnamed.DrawableHelper;
import unnamed.PrivacySettingsFragment;

@SuppressWarnings("WeakerAccess")
public class SettingsPrivacyActivity extends BaseActivity {

    private Toolbar toolbar;

    public static Intent createIntent(Context context) {
        Intent i = new Intent();
        i.setClass(context, SettingsPrivacyActivity.class);
        return i;
    }

    /**
     * Takes a View so that it fits View.OnClickListener as a method reference.
     */
    public final void navigateBack(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar ab = getSupportActionBar();
        if (null != ab) {
            // Hidden because the layout's own Toolbar is used in its place.
            ab.hide();
        }

        setContentView(R.layout.activity_settings);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.str_pref_privacy_settings_title);
        toolbar.setTitleTextColor(0xccffffff);

        Drawable drawable = DrawableHelper.getDrawable(this, R.drawable.ic_arrow_back_white_24dp);
        // Tinting is skipped when no drawable is returned. setNavigationIcon then gets null, and
        // the toolbar shows no back arrow.
        if (null != drawable) {
            drawable.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
        }
        toolbar.setNavigationIcon(drawable);
        toolbar.setNavigationOnClickListener(this::navigateBack);

        FragmentManager fm = getSupportFragmentManager();
        // replace() drops anything already in the container before adding the new fragment.
        fm.beginTransaction().replace(R.id.container, new PrivacySettingsFragment()).commit();
    }

}
