/*
 * Shows the license text. A pre-text and seven bulleted item strings are joined into one string.
 * The result is passed to MarkupText.format together with the resolved AccentDark color and shown
 * in a text view. The home button just closes the screen.
 */
package com.melviria.ampere.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatTextView;
import android.view.MenuItem;

import com.melviria.ampere.R;

import unnamed.BaseActivity;
import unnamed.ColorResolver;
import unnamed.MarkupText;

public class ShowEulaActivity extends BaseActivity
{
    public static Intent createIntent(Context context)
    {
        Intent intent=new Intent();
        intent.setClass(context,ShowEulaActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showeula);

        ActionBar actionBar=getSupportActionBar();
        if (actionBar!=null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayUseLogoEnabled(false);
        }

        // The leading "**" is part of the string handed to MarkupText.format.
        String resText="**"+getString(R.string.eula_pre_text)+"\n";
        resText+="\n";
        // Each item starts with a U+25CF black circle as its bullet and ends with a blank line, so
        // the items are spaced apart.
        resText+="\u25CF "+getString(R.string.eula_text01)+"\n\n";
        resText+="\u25CF "+getString(R.string.eula_text02)+"\n\n";
        resText+="\u25CF "+getString(R.string.eula_text03)+"\n\n";
        resText+="\u25CF "+getString(R.string.eula_text04)+"\n\n";
        resText+="\u25CF "+getString(R.string.eula_text05)+"\n\n";
        resText+="\u25CF "+getString(R.string.eula_text06)+"\n\n";
        resText+="\u25CF "+getString(R.string.eula_text07)+"\n\n";
        resText+="\n";

        int highlightColor=ColorResolver.resolve(this,R.color.AccentDark);
        AppCompatTextView eulaTextBody=(AppCompatTextView)findViewById(R.id.eulaTextBody);
        eulaTextBody.setText(MarkupText.format(resText,highlightColor));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case (android.R.id.home):
            {
                // Closes the screen without setting a result.
                finish();
                return true;
            }

            default:
            {
                return super.onOptionsItemSelected(item);
            }
        }
    }
}
