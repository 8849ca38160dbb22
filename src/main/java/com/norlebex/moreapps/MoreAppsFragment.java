/*
 * Lists a set of apps as tappable cards, each opening that app's store page. newInstance stores an
 * optional array of app IDs. onCreate falls back to MoreAppsData.DEFAULT_APP_IDS when none or an
 * empty array is given, keeps only IDs whose minimum SDK is met, and fills appIds. onCreateView
 * hands that list to AppAdapter, which looks up each ID's row in MoreAppsData.APPS for the title,
 * description and icon resources. A tap travels from AppViewHolder through OnAppClickListener back
 * to the adapter, which builds the package name and launches the store.
 */
package com.norlebex.moreapps;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melviria.ampere.R;

import java.util.ArrayList;

import unnamed.MoreAppsData;

public class MoreAppsFragment extends Fragment {

    public static final String TAG = MoreAppsFragment.class.getName();
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    /**
     * Filled in onCreate and shared by reference with the adapter, so the adapter shows exactly
     * the filtered IDs.
     */
    public final ArrayList<Integer> appIds = new ArrayList<>();

    public static @NonNull
    MoreAppsFragment newInstance(@Nullable int[] appsToDisplay) {
        final MoreAppsFragment fragment = new MoreAppsFragment();
        // With null no arguments are set at all, and onCreate then uses the default IDs.
        if (appsToDisplay != null) {
            final Bundle arguments = new Bundle();
            arguments.putIntArray("keyAppsToDisplay", appsToDisplay);
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance skips onCreate on configuration changes, so appIds is built once and
        // not filled a second time.
        setRetainInstance(true);

        final Bundle arguments = getArguments();
        int[] appsToDisplay = MoreAppsData.DEFAULT_APP_IDS;
        if (arguments != null) {
            int[] apps = arguments.getIntArray("keyAppsToDisplay");
            if (apps != null && apps.length > 0) {
                appsToDisplay = apps;
            }
        }

        // Only allow the apps to display called by their IDs and if they match the app's minSDK
        // E.g. only display a button for an app if its minSDK value is met.
        for (int app : appsToDisplay) {
            // Column 4 of an app's row holds its minimum SDK: an ID whose row has 21 there is
            // skipped on an API 19 device and kept on API 21 or later. Each ID must be a valid row
            // index of APPS, or this lookup throws.
            final int appMinSdk = MoreAppsData.APPS[app][4];
            if (Build.VERSION.SDK_INT >= appMinSdk) {
                appIds.add(app);
            }
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate layout
        final ViewGroup view = (ViewGroup) inflater.inflate(R.layout.moreapps_fragment, container, false);

        // Initialize recyclerView
        recyclerView = view.findViewById(R.id.moreapps_fragment_recview);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Bind cards with recyclerView
        recyclerView.setAdapter(new AppAdapter(appIds));

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public static class AppAdapter extends RecyclerView.Adapter<AppViewHolder> implements AppViewHolder.OnAppClickListener {

        /**
         * Holds the fragment's list itself, not a copy.
         */
        public final ArrayList<Integer> appIds;

        public AppAdapter(@NonNull ArrayList<Integer> apps) {
            this.appIds = apps;
        }

        @NonNull
        @Override
        public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final Context context = parent.getContext();
            final View view = LayoutInflater.from(context).inflate(R.layout.moreapps_cell_card, parent, false);
            // The adapter passes itself as click listener, so every card's tap comes back to
            // onAppClick.
            return new AppViewHolder(view, this);
        }

        @Override
        public void onBindViewHolder(@NonNull AppViewHolder viewHolder, int position) {
            // Columns 0, 1 and 2 of the app's row are used as resource IDs: two strings for the
            // title and description and a drawable for the icon.
            final int[] appData = MoreAppsData.APPS[appIds.get(position)];
            viewHolder.title.setText(appData[0]);
            viewHolder.description.setText(appData[1]);
            viewHolder.icon.setImageResource(appData[2]);
        }

        @Override
        public int getItemCount() {
            return appIds.size();
        }

        /**
         * Starts PlayStore to open the clicked app's page
         *
         * @param context  context to run the PlayStore intent with
         * @param position the clicked item's position
         */
        @Override
        public void onAppClick(@NonNull Context context, int position) {
            // Column 3 is a string resource holding the last part of the package name, which is
            // appended to the fixed prefix.
            final String packageName = "com.example." + context.getText(MoreAppsData.APPS[appIds.get(position)][3]);

            try {
                // Market App
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The market: scheme needs an installed store app; if no activity handles it, the
                // same page is retried as a web URL.
                intent.setData(Uri.parse("market://details?id=" + packageName));
                context.startActivity(intent);
            } catch (ActivityNotFoundException notFound) {
                try {
                    // Browser
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // If neither intent can be handled, the tap only logs the error.
                    Log.e(TAG, e.getMessage());
                }
            }
        }
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView icon;
        public TextView title;
        public TextView description;

        @Nullable
        public AppViewHolder.OnAppClickListener clickListener = null;

        public AppViewHolder(@NonNull View itemView, @Nullable AppViewHolder.OnAppClickListener clickListener) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.moreapps_moreapps_cell_card_img);
            this.title = itemView.findViewById(R.id.moreapps_moreapps_cell_card_title);
            this.description = itemView.findViewById(R.id.moreapps_moreapps_cell_card_txt);

            this.clickListener = clickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(@NonNull View view) {
            if (clickListener == null) {
                return;
            }
            // A holder no longer bound to an adapter position ignores the tap, so no stale
            // position reaches the listener.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            clickListener.onAppClick(view.getContext(), getAdapterPosition());
        }

        public interface OnAppClickListener {
            void onAppClick(@NonNull Context context, int position);
        }
    }
}
