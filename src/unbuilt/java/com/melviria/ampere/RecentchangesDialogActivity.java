/*
 * Shows the recent-changes text from the string resources in one of two modes, chosen by
 * isShownAsDialog in onCreate. In dialog mode the window is resized, the toolbar is hidden, and OK
 * and never-again buttons close the activity; never-again also stores false through
 * AppSettings.setShowRecentChanges. In full-screen mode those buttons are hidden, the layout
 * toolbar becomes the support action bar, and its home item finishes the activity in
 * onOptionsItemSelected. Both modes scale text by DisplayUtils.getTextScale and pass the theme's
 * primary text color to TextFormatter.
 */
package com.melviria.ampere;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import unnamed.il;
import unnamed.DisplayUtils;
import unnamed.TextFormatter;
import unnamed.ThemeUtils;
import unnamed.BaseActivity;
import unnamed.AppSettings;

public class RecentchangesDialogActivity extends BaseActivity {
    private static final String CLASS_NAME = "com.melviria.ampere.RecentchangesDialogActivity";


    public RecentchangesDialogActivity() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recentchanges);

        // The mode must be known before any view is set up, because the two branches hide opposite
        // sets of views from the same layout.
        boolean showAsDialog = isShownAsDialog();
        final float dialogDensity = DisplayUtils.getTextScale(this);
        // The base size of 14 is multiplied by the scale, so a scale of 1.25 gives 17.5. It is
        // applied as DIP units to the body text and, in dialog mode, to both buttons.
        float textSizeSp = 14.0f * dialogDensity;

        if (showAsDialog) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenHeight = dm.heightPixels;
            int screenWidth = dm.widthPixels;

            int maxDialogWidth = (int) DisplayUtils.dpToPx(this, 600.0f);
            int maxDialogHeight = (int) DisplayUtils.dpToPx(this, 800.0f);

            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Each side is 94% of the screen but no more than its cap. On a 1080x1920 screen with
            // caps of 1800 and 2400 pixels, the width is min(1015, 1800) = 1015 and the height is
            // min(1804, 2400) = 1804.
            params.height=Math.min((int)(screenHeight*0.94f), maxDialogHeight);
            params.width=Math.min((int)(screenWidth*0.94f), maxDialogWidth);
            getWindow().setAttributes(params);

            findViewById(R.id.recentchanges_button_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            findViewById(R.id.recentchanges_button_neveragain).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppSettings.setShowRecentChanges(RecentchangesDialogActivity.this, false);
                    finish();
                }
            });
            findViewById(R.id.recentchanges_toolbar).setVisibility(View.GONE);
            AppCompatButton buttonOk = (AppCompatButton) findViewById(R.id.recentchanges_button_ok);
            buttonOk.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeSp);
            AppCompatButton buttonNeverAgain = (AppCompatButton) findViewById(R.id.recentchanges_button_neveragain);
            buttonNeverAgain.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSizeSp);
        } else {
            il actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.c(true);
                actionBar.a(false);
            }
            Toolbar toolbar = (Toolbar) findViewById(R.id.recentchanges_toolbar);
            // setSupportActionBar is only called when the layout actually contains the toolbar.
            if (toolbar != null) {
                setSupportActionBar(toolbar);
                il supportActionBar = getSupportActionBar();
                supportActionBar.c(true);
            }
            findViewById(R.id.recentchanges_button_ok).setVisibility(View.GONE);
            findViewById(R.id.recentchanges_button_neveragain).setVisibility(View.GONE);
        }

        String strRecentChanges =getString(R.string.str_recent_changes);

        // The color is resolved from the current theme attribute, so the formatted text matches
        // whichever theme is active.
        Integer textColorPrimary = ThemeUtils.getColorFromAttr(this,android.R.attr.textColorPrimary);

        TextView txtRecentChanges = (TextView) findViewById(R.id.recentchanges_txt);
        txtRecentChanges.setText(TextFormatter.format(strRecentChanges,textColorPrimary));
        txtRecentChanges.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSizeSp);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
