/*
 * Shows the app's settings menu as a fixed vertical list, and either opens a follow-up screen or
 * returns a result to the caller. onCreate wires a RecyclerView to SettingsAdapter, which binds
 * rows by position from the static settingsItems array. Each row's click reaches openItem through
 * ItemClickListener with the row's id, and openItem maps that id to a launch method. A pro badge
 * click goes through ProClickListener to returnWithPro, the only path that sets RESULT_OK; back
 * and home set RESULT_CANCELED. onStart closes the screen whenever the user is not pro and consent
 * is not accepted.
 */
package com.melviria.ampere.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.gdprconsent2.GdprConsent2Result;
import com.norlebex.moreapps.MoreAppsActivity;
import com.melviria.ampere.BaseActivity;
import com.melviria.ampere.MyApplication;
import com.melviria.ampere.R;
import com.melviria.ampere.settings.about.AboutActivity;
import com.melviria.ampere.settings.basics.BasicSettingsActivity;
import com.melviria.ampere.settings.showeula.ShowEulaActivity;

import unnamed.AppPreferences;
import unnamed.RateHelper;

public class SettingsStartActivity extends BaseActivity
{
    private static final String className=SettingsStartActivity.class.getName();

    /**
     * Array order is display order, while id is what openItem switches on, so the two can differ:
     * the third row (index 2) has id 5 and opens notification settings. Ids must stay unique and
     * each needs a case in openItem, or tapping that row does nothing. A summaryRes of 0 means the
     * row has no summary, and showPro marks rows that get the pro badge for non-pro users.
     */
    private static final SettingsItem[] settingsItems=new SettingsItem[] {
            new SettingsItem(4,R.drawable.ic_cellphone_android_white_48dp,R.string.settings_basic,0,R.color.AccentDischargingDark,false),
            new SettingsItem(10,R.drawable.ic_lock_white_48dp,R.string.str_pref_privacy_settings_title,0,R.color.AccentDischargingDark,false),
            new SettingsItem(5,R.drawable.ic_message_processing_white_48dp,R.string.settings_notification,0,R.color.AccentDischargingDark,true),
            new SettingsItem(9,R.drawable.ic_alert_octagon_48dp,R.string.str_pref_alerts_title, R.string.str_pref_alerts_summary, R.color.AccentDischargingDark,true),
            new SettingsItem(1,R.drawable.ic_star_half_white_48dp,R.string.str_pref_rate_title, R.string.str_pref_rate_summary, R.color.AccentDark,false),
            new SettingsItem(3,R.drawable.ic_newspaper_white_48dp,R.string.social_title,0,R.color.AccentDark,false),
            new SettingsItem(2,R.drawable.ic_tooltip_white_48dp,R.string.str_pref_moreapps_title,R.string.str_pref_moreapps_summary,R.color.AccentDark,false),
            new SettingsItem(6,R.drawable.ic_license_white_48dp,R.string.str_pref_eula_title,R.string.str_pref_eula_summary,R.color.AccentChargingDark,false),
            new SettingsItem(7,R.drawable.ic_account_multiple_white_48dp,R.string.str_pref_translators_title,R.string.str_pref_translators_summary,R.color.AccentChargingDark,false),
            new SettingsItem(8,R.drawable.ic_information_white_48dp,R.string.str_pref_about,0,R.color.AccentChargingDark,false),
               };

    private RecyclerView recyclerView=null;
    private LinearLayoutManager layoutManager=null;
    /**
     * Created in onCreate; onRestart relies on it being set by then.
     */
    private SettingsAdapter adapter=null;

    /**
     * Receives the row's SettingsItem.id, not its adapter position.
     */
    private final ItemClickListener itemListener=new ItemClickListener()
    {
        @Override
        public void onItemClick(int itemId)
        {
            openItem(itemId);
        }
    };

    /**
     * The row id is ignored, so a badge click on any row ends the screen the same way.
     */
    private final ProClickListener proListener=new ProClickListener()
    {
        @Override
        public void onProClick(int itemId)
        {
            returnWithPro();
        }
    };

    // Launcher
    public static Intent createIntent(Context context)
    {
        Intent intent=new Intent();
        intent.setClass(context,SettingsStartActivity.class);

        return intent;
    }

    /**
     * An id with no case falls through the switch and the tap has no effect.
     */
    private void openItem(int id)
    {
        switch (id)
        {
        case 8: launchAbout(); break;
        case 4: launchSettingsBasic(); break;
        case 2: launchMoreApps(); break;
        case 1: launchRateApp(); break;
        case 6: launchEula(); break;
        case 5: launchSettingsNotification(); break;
        case 7: launchTranslators(); break;
        case 3: launchSocialNetworks(); break;
        case 9: launchSettingsAlerts(); break;
        case 10: launchPrivacy(); break;
        }
    }

    private void launchAbout()
    {
        startActivity(AboutActivity.createIntent(this));
    }

    private void launchMoreApps()
    {
    // The is_tablet resource flag is handed on as the enable-landscape argument.
    boolean enableLandscape=getResources().getBoolean(R.bool.is_tablet);
    int[] appsToDisplay=new int[] {2,8,5,1,3,6,4,7};
        startActivity(MoreAppsActivity.createIntent(this,enableLandscape,appsToDisplay));
    }

    private void launchRateApp()
    {
        RateHelper.rateApp(this);
    }

    private void launchSocialNetworks()
    {
        startActivity(SocialNetworksActivity.createIntent(this));
    }

    private void launchSettingsBasic()
    {
        startActivity(BasicSettingsActivity.createIntent(this));
    }

    private void launchSettingsNotification()
    {
        startActivity(Fragment_NotificationSettings.createIntent(this));
    }

    private void launchSettingsAlerts()
    {
        startActivity(Fragment_AlertsSettings.createStartIntent(this));
    }

    private void launchPrivacy()
    {
        startActivity(Fragment_PrivacySettings.createIntent(this));
    }

    private void launchEula()
    {
        startActivity(ShowEulaActivity.createIntent(this));
    }

    private void launchTranslators()
    {
        startActivity(Fragment_ShowTranslators.createIntent(this));
    }

    /**
     * Callers that start this screen for a result can tell a pro badge click from a plain exit:
     * they get RESULT_OK with the boolean extra "pro_button_clicked" set to true.
     */
    private void returnWithPro()
    {
        Intent intent=new Intent();
        intent.putExtra("pro_button_clicked",true);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onBackPressed()
    {
        // Back gives the same RESULT_CANCELED as the home button, so the caller sees one outcome
        // for both ways out.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settingsstart);

        ActionBar actionBar=getSupportActionBar();
        if (actionBar!=null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayUseLogoEnabled(false);
        }

        recyclerView=findViewById(R.id.settingsstart_recview);
        // The item count is the length of a static array and never changes, so a fixed size holds.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Both listeners are final fields set at construction, so they exist before onCreate
        // passes them in.
        adapter=new SettingsAdapter(this,itemListener,proListener);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case (android.R.id.home):
            {
                setResult(RESULT_CANCELED);
                finish();
                return true;
            }
            default:
            {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // Rebinds every row when returning from a launched screen. The adapter's isPro was
        // captured at construction, so this refresh does not change which badges are shown.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Set here rather than in onCreate, so the title is applied again each time the screen
        // comes back to the foreground.
        ActionBar actionBar=getSupportActionBar();
        if (actionBar!=null)
            actionBar.setTitle(R.string.settings);
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // Runs on every start, including the return from a launched screen such as privacy
        // settings. Pro users skip the consent check entirely.
        boolean isPro=AppPreferences.isPro(this);
        GdprConsent2Result gdprReply=MyApplication.getGdprConsentService().getGdprConsentResult();

        // Exit if came back with negative consent.
        if ((!isPro) && (!gdprReply.isAccepted()))
            finish();
    }

    /**
     * Uses a single view type. Adapter positions index settingsItems directly.
     */
    static class SettingsAdapter extends RecyclerView.Adapter
    {
        final Context context;
        final ItemClickListener itemListener;
        final ProClickListener proListener;
        /**
         * Read in bindHolder to decide whether rows marked showPro display the badge.
         */
        final boolean isPro;

        SettingsAdapter(Context context,ItemClickListener itemClickListener,ProClickListener proClickListener)
        {
            this.context=context;
            itemListener=itemClickListener;
            proListener=proClickListener;

            // The pro status is read once, when the adapter is created.
            isPro=AppPreferences.isPro(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return createHolder(parent,viewType);
        }

        public SettingsViewHolder createHolder(ViewGroup parent, int viewType)
        {
            View root=LayoutInflater.from(parent.getContext()).inflate(R.layout.entry_settingsstart,parent,false);
            return new SettingsViewHolder(root);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,int position)
        {
            bindHolder((SettingsViewHolder) holder,position);
        }

        public void bindHolder(SettingsViewHolder holder,int position)
        {
            // getItemCount returns the array length, so position is always a valid index here.
            final SettingsItem item=settingsItems[position];

            holder.iconView.setBackgroundResource(item.colorRes);
            holder.iconView.setImageResource(item.iconRes);

            holder.titleView.setText(item.titleRes);

            // Both branches set visibility because holders are recycled. A holder last used for a
            // row without a summary still has it hidden, so the else must make it visible again.
            if (item.summaryRes==0)
                holder.summaryView.setVisibility(View.GONE);
            else
            {
                holder.summaryView.setVisibility(View.VISIBLE);
                holder.summaryView.setText(item.summaryRes);
            }

            // The badge shows only when both hold. The notification row (showPro true) shows it to
            // non-pro users, and the basic row (showPro false) never does. The else hides it again
            // on recycled holders.
            if ((item.showPro) && (!isPro))
            {
                holder.proBadge.setVisibility(View.VISIBLE);
                int badgeTint=ContextCompat.getColor(context,R.color.AccentErrorDark);
                // SRC_ATOP paints the tint only over the image's opaque pixels, keeping its shape.
                holder.proBackground.setColorFilter(badgeTint, PorterDuff.Mode.SRC_ATOP);
            }
            else
                holder.proBadge.setVisibility(View.GONE);

            // Item/text click
            holder.rootView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Reports the id captured at this bind, not the position. The listener is
                    // replaced on every bind, so a recycled holder always reports the row it
                    // currently shows.
                    if (itemListener!=null)
                        itemListener.onItemClick(item.id);
                }
            });

            // Pro click
            holder.proButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (proListener!=null)
                        proListener.onProClick(item.id);
                }
            });
        }

        @Override
        public int getItemCount()
        {
            return settingsItems.length;
        }
    }

    /**
     * Looks up the row's child views once per inflated layout, so binding does no view searches.
     */
    static class SettingsViewHolder extends RecyclerView.ViewHolder
    {
        View rootView=null;
        ImageView iconView=null; // icon
        TextView titleView=null; // title text
        TextView summaryView=null; // summary text

        FrameLayout proBadge=null;
        ImageView proBackground=null;
        ImageView proButton=null;

        SettingsViewHolder(View root)
        {
            super(root);

            rootView=root;
            iconView=root.findViewById(R.id.entry_settingsstart_img);
            titleView=root.findViewById(R.id.entry_settingsstart_title);
            summaryView=root.findViewById(R.id.entry_settingsstart_summary);
            proBadge=root.findViewById(R.id.entry_settingsstart_pro);
            proBackground=root.findViewById(R.id.entry_settingsstart_probg);
            proButton=root.findViewById(R.id.entry_settingsstart_probutton);
        }
    }

    /**
     * Implemented by the activity's itemListener, which passes the id to openItem.
     */
    interface ItemClickListener
    {
        void onItemClick(int itemId);
    }

    interface ProClickListener
    {
        void onProClick(int itemId);
    }

    /**
     * An immutable row description holding resource ids plus the routing id and the pro flag.
     */
    static class SettingsItem
    {
        public final int id;
        public final int iconRes;
        public final int titleRes;
        public final int summaryRes;
        public final int colorRes;
        public final boolean showPro;

        private SettingsItem(int idItem, int idRawIcon, int idString, int idStringSummary, int idColor, boolean isPro)
        {
            id=idItem;
            iconRes=idRawIcon;
            titleRes=idString;
            summaryRes=idStringSummary;
            colorRes=idColor;
            showPro=isPro;
        }
    }
}
