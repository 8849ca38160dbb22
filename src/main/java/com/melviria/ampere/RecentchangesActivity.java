/*
 * Shows the recent-changes text in one of two forms, chosen by isDialogMode(). As a dialog, the
 * window is sized to the screen and has OK and never-again buttons. Otherwise it fills the screen
 * with a toolbar and up navigation. In both forms the text is colored with the theme's primary
 * text color and its size follows the font scale.
 */
package com.melviria.ampere;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.melviria.ampere.settings.ShowChangehistoryActivity;

import unnamed.AppPreferences;
import unnamed.DensityUtils;
import unnamed.DisplayUtils;
import unnamed.ThemeAttrResolver;

public class RecentchangesActivity extends BaseActivity
{

	private static final String TAG = RecentchangesActivity.class.getName(); //Debug

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_recentchanges);

		float titleSize;
		{
			int titleSizeDefault = 14;
			// Sizes are set in dip below, which ignores the font scale, so the scale is applied
			// here; e.g. scale 1.3 gives 18.2.
			titleSize = titleSizeDefault * DisplayUtils.getFontScale(this);
		}

		if( isDialogMode() )
		{
			DisplayMetrics dm;
			dm = new DisplayMetrics();
			getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
			int deltaPercent = 6;
			int screenHeight = dm.heightPixels;
			int screenWidth = dm.widthPixels;
			int max_dialog_width = DensityUtils.dpToPx(600);
			int max_dialog_height = DensityUtils.dpToPx(800);

			WindowManager.LayoutParams wmlp = getWindow().getAttributes();
			// Uses 94% of the screen, capped at 800dp high and 600dp wide; e.g. a 1080px-wide
			// screen gives 1015px when 600dp is wider than that.
			int calculatedHeight = (int)((float)screenHeight * (1f - ((float)deltaPercent / 100f)));
			wmlp.height = Math.min(calculatedHeight, max_dialog_height);
			int calculatedWidth = (int)((float)screenWidth * (1f - ((float)deltaPercent / 100f)));
			wmlp.width = Math.min(calculatedWidth, max_dialog_width);

			// The changed parameters only take effect once set back on the window.
			getWindow().setAttributes(wmlp);

			findViewById(R.id.recentchanges_button_ok).setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view)
				{
					RecentchangesActivity.this.finish();
				}
			});
			findViewById(R.id.recentchanges_button_neveragain).setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view)
				{
					// Persists the choice before closing so the screen is not shown again
					// automatically.
					AppPreferences.setShowRecentChanges(RecentchangesActivity.this, false);
					RecentchangesActivity.this.finish();
				}
			});

			// The dialog has its own buttons, so the toolbar is hidden.
			findViewById(R.id.recentchanges_toolbar).setVisibility(View.GONE);

			AppCompatButton okButton = findViewById(R.id.recentchanges_button_ok);
			okButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);

			AppCompatButton neveragainButton = findViewById(R.id.recentchanges_button_neveragain);
			neveragainButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);

		}
		else
		{
			ActionBar ab = getSupportActionBar();
			if( ab != null )
			{
				ab.setDisplayHomeAsUpEnabled(true);
				ab.setDisplayUseLogoEnabled(false);
			}

			Toolbar toolbar = findViewById(R.id.recentchanges_toolbar);
			if (toolbar != null)
			{
				// The toolbar becomes the new action bar, so up navigation is enabled again on it.
				setSupportActionBar(toolbar);

				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			}

			// Full-screen mode closes through up navigation, so the dialog buttons are hidden.
			findViewById(R.id.recentchanges_button_ok).setVisibility(View.GONE);
			findViewById(R.id.recentchanges_button_neveragain).setVisibility(View.GONE);
		}

		TextView recentchanges_textview = findViewById(R.id.recentchanges_txt);
		String recentchanges_text = getString(R.string.str_recent_changes);

		Integer color = ThemeAttrResolver.resolveColor(this, android.R.attr.textColorPrimary);
		// When the theme color cannot be resolved, the text view keeps the layout's text.
		if( color != null ) recentchanges_textview.setText(ShowChangehistoryActivity.toColoredHtml(recentchanges_text, color));

		recentchanges_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean ret = false;
		switch (item.getItemId())
		{
			case android.R.id.home:
			{
				// Up navigation just closes this screen.
				RecentchangesActivity.this.finish();
				ret = true;
			}break;
			default:
			{
				ret = super.onOptionsItemSelected(item);
			}
		}
		return ret;
	}

	@Override
	protected void onPostResume()
	{
		// Only defers to the base class.
		super.onPostResume();
	}

	@Override
	protected void onResume()
	{
		// Only defers to the base class.
		super.onResume();
	}
}
