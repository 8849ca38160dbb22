/*
 * Shows a fixed list of social links and opens the chosen one with an ACTION_VIEW intent. Each
 * entry in links holds an icon, a title and an address string resource. LinksAdapter binds the
 * icon and title by position and also acts as the click listener for every row. LinkViewHolder
 * forwards a click's adapter position to the adapter. The adapter then looks up the address,
 * checks that the activity is alive, and starts the intent. If no app can open it, a toast is
 * shown.
 */
package com.melviria.ampere.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melviria.ampere.BaseActivity;
import com.melviria.ampere.R;

import unnamed.ActivityStateChecker;

public class SocialNetworksActivity extends BaseActivity
{
    private static final String className=SocialNetworksActivity.class.getName();
    /**
     * Each inner array has a fixed layout: index 0 is the icon, 1 the title and 2 the address
     * string. bindHolder reads 0 and 1, and onLinkClick reads 2. Outer array order is display
     * order.
     */
    private static final int[][] links={
            {R.drawable.img_social_blogger,R.string.social_blog,R.string.social_blog_addr},
            {R.drawable.img_social_gplus,R.string.social_betatester,R.string.social_betatester_addr},
            {R.drawable.img_social_xdadevel,R.string.social_xdadevelop,R.string.social_xdadevelop_addr},
            {R.drawable.img_social_facebook,R.string.social_facebook,R.string.social_facebook_addr},
            {R.drawable.img_social_twitter,R.string.social_twitter,R.string.social_twitter_addr},
                                      };

    private RecyclerView recyclerView=null;
    private LinearLayoutManager layoutManager=null;

    // Launcher
    public static Intent createIntent(Context context)
    {
        Intent intent=new Intent();
        intent.setClass(context,SocialNetworksActivity.class);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_socialnetworks);

        ActionBar actionBar=getSupportActionBar();
        if (actionBar!=null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayUseLogoEnabled(false);
        }

        recyclerView=findViewById(R.id.socialnetworks_recview);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Kept only in a local; the RecyclerView holds the sole reference.
        LinksAdapter adapter=new LinksAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case (android.R.id.home):
            {
                // Finishes without setting a result.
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
    protected void onResume()
    {
        super.onResume();

        ActionBar actionBar=getSupportActionBar();
        if (actionBar!=null)
            actionBar.setTitle(R.string.social_title);
    }

    /**
     * Passes itself to every holder it creates, so all row clicks come back to onLinkClick.
     */
    static class LinksAdapter extends RecyclerView.Adapter implements LinkClickListener
    {
        /**
         * An Activity rather than a plain Context, because onLinkClick starts activities from it
         * and checks its state.
         */
        private final Activity activity;

        LinksAdapter(Activity context)
        {
            activity=context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType)
        {
            return createHolder(parent,viewType);
        }

        public LinkViewHolder createHolder(ViewGroup parent,int viewType)
        {
            View root=LayoutInflater.from(parent.getContext()).inflate(R.layout.entry_socialnetworks,parent,false);
            return new LinkViewHolder(root,this);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,int position)
        {
            bindHolder((LinkViewHolder) holder,position);
        }

        public void bindHolder(LinkViewHolder holder,int position)
        {
            final int[] linkArr=links[position];

            holder.iconView.setImageResource(linkArr[0]);
            holder.titleView.setText(linkArr[1]);
        }

        @Override
        public int getItemCount()
        {
            return links.length;
        }

        @Override
        public void onLinkClick(int position)
        {
            // A click that arrives when ActivityStateChecker reports the activity unusable is dropped
            // before any intent is started.
            if (!ActivityStateChecker.isAlive(activity)) return;
            int[] linkArr=links[position];
            // The address string resource is parsed as-is into the intent's data URI.
            Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(linkArr[2])));
            // ActivityNotFoundException means no installed app handles the URI. The user gets a
            // toast instead of a crash.
            try { activity.startActivity(intent); }
            catch (ActivityNotFoundException e) { Toast.makeText(activity,R.string.error_browser_missing,Toast.LENGTH_LONG).show(); }
        }
    }
    
    /**
     * Registers itself as the click listener on the row's root view in the constructor.
     */
    static class LinkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        ImageView iconView=null; // icon
        TextView titleView=null; // title text
        private LinkClickListener clickListener=null;

        LinkViewHolder(View root,LinkClickListener listener)
        {
            super(root);
            iconView=root.findViewById(R.id.entry_socialnetworks_img);
            titleView=root.findViewById(R.id.entry_socialnetworks_title);
            clickListener=listener;
            root.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            if (clickListener==null) return;

            // getAdapterPosition returns NO_POSITION (-1) while the holder is being removed or
            // before a pending layout. Skipping the click avoids indexing links with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            clickListener.onLinkClick(getAdapterPosition());
        }
    }

    interface LinkClickListener
    {
        void onLinkClick(int position);
    }
}
