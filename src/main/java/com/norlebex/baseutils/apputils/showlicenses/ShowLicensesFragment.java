/*
 * Shows a scrolling list of license entries, optionally followed by one button row. newInstance
 * packs an optional base bundle, the button info and the license list into the fragment arguments.
 * onViewCreated reads them back and wraps each non-null license as a row of view type 0 and the
 * button as a final row of type 1. It hands those rows to LicenseAdapter, which picks the holder
 * class by type in onCreateViewHolder and casts to it in onBindViewHolder. Both switch statements
 * must therefore stay in step with the row types assigned here.
 */
package com.norlebex.baseutils.apputils.showlicenses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melviria.ampere.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BundleFactory;
import unnamed.ButtonViewHolder;
import unnamed.LicenseRow;
import unnamed.LicenseViewHolder;

public class ShowLicensesFragment extends Fragment {

    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView recyclerView;
    public LicenseAdapter adapter;

    public static @NonNull
    ShowLicensesFragment newInstance(@Nullable BundleFactory bundleFactory,
                                     @Nullable ButtonInfo buttonInfo,
                                     @Nullable LicenseInfo... licensesList) {
        final ShowLicensesFragment fragment = new ShowLicensesFragment();
        // When a factory is given, its bundle is the base, so its entries travel alongside the
        // button and license data written into that same bundle.
        final Bundle arguments = bundleFactory == null ?
                new Bundle() :
                bundleFactory.toBundle();

        if (buttonInfo != null) {
            buttonInfo.addToBundle(arguments);
        }
        // An empty or null varargs call writes no license entry at all, so LicenseInfo.fromBundle
        // later decides what an absent list yields.
        if (licensesList != null && licensesList.length > 0) {
            LicenseInfo.putInBundle(arguments, Arrays.asList(licensesList));
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.showlicense_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialize recyclerView
        recyclerView = view.findViewById(R.id.recyclerView);
        // Rows stack vertically; the layout manager is kept in a field next to the view and the
        // adapter.
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Bind licensesList with recyclerView
        final Bundle arguments = getArguments();

        LicenseInfo[] licensesList = LicenseInfo.fromBundle(arguments).toArray(new LicenseInfo[0]);
        if (licensesList == null) {
            licensesList = new LicenseInfo[0];
        }

        final List<LicenseRow> items = new ArrayList<>();
        for (LicenseInfo licenseInfo : licensesList) {
            if (licenseInfo != null) {
                // Null entries are dropped, so adapter positions count only real licenses.
                items.add(new LicenseRow(licenseInfo, 0));
            }
        }

        // The button row is appended after all licenses, so when present it is always the last
        // row.
        final ButtonInfo buttonInfo = ButtonInfo.fromBundle(arguments);
        if (buttonInfo != null) {
            items.add(new LicenseRow(buttonInfo, 1));
        }

        adapter = new LicenseAdapter(items);
        recyclerView.setAdapter(adapter);
    }

    public static class LicenseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<LicenseRow> items = new ArrayList<>();

        /**
         * Copies the given rows into the adapter's own list, so later adding or removing in the
         * caller's list does not reach the adapter.
         */
        public LicenseAdapter(@NonNull List<LicenseRow> licenses) {
            items.clear();
            items.addAll(licenses);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The row's own type decides the holder: 0 for licenses and 1 for the button, as
            // assigned in onViewCreated.
            return items.get(position).getViewType();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final int viewType = items.get(position).getViewType();
            switch (viewType) {
                // The holder's class was chosen from this same type in onCreateViewHolder, so the
                // cast matches; each holder gets the whole list plus its position rather than a
                // single row.
                case 0:
                    ((LicenseViewHolder) holder).bind(position, items);
                    break;
                case 1:
                    ((ButtonViewHolder) holder).bind(position, items);
                    break;
                default:
                    throw new RuntimeException("Unknown viewType!");
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    return new LicenseViewHolder(LicenseViewHolder.create(parent));
                case 1:
                    return new ButtonViewHolder(ButtonViewHolder.create(parent));
                default:
                    // Any type other than 0 or 1 fails at once instead of producing a holder
                    // nothing can bind.
                    throw new RuntimeException("Unknown viewType!");
            }
        }
    }
}
