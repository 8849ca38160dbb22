/*
 * Lets the user choose one current-reading interface from a list of candidates. onCreate gets the
 * saved entry number and the candidates' indexes into PreLollipopEntries.ENTRIES from
 * PreLollipopMeasure, and passes both to InterfaceAdapter. The adapter shows one row per candidate
 * with its file path and multiplier, and highlights the row whose table index equals the saved
 * number. A tap goes from InterfaceViewHolder through ItemClickListener to the adapter, which
 * stores the chosen entry's key and finishes with RESULT_OK. Back and the up arrow finish with
 * RESULT_CANCELED and leave preferences untouched.
 */
package com.melviria.ampere.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.melviria.ampere.BaseActivity;
import com.melviria.ampere.R;
import com.melviria.ampere.readers.PreLollipopEntry;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.PreLollipopEntries;
import unnamed.PreLollipopMeasure;

public class SelectInterfaceActivity extends BaseActivity {

    private static final String CLASS_NAME = "com.melviria.ampere.settings.SelectInterfaceActivity";

    private RecyclerView recyclerView = null;
    private LinearLayoutManager layoutManager = null;
    private InterfaceAdapter adapter = null;

    @Override
    public void onBackPressed() {
        // The caller can tell a cancelled visit from a saved choice by this result. Nothing is
        // written to preferences on this path.
        this.setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_selectinterface); // Activity.setContentView

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayUseLogoEnabled(false);
        }

        // notify RecyclerView if items have a fixed size.
        // This enables some optimizations

        // Activity.findViewById
        recyclerView = findViewById(R.id.selectinterface_recview);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // data structure in the recycler view (list, grid, ..)
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Fill-in data to be shown by adapter
        final int selectedInterfaceIndex = new PreLollipopMeasure().savedEntryNr;
        // Each element is an index into PreLollipopEntries.ENTRIES, and the list order sets the
        // row order. An empty list gives an empty screen with nothing to tap.
        ArrayList<Integer> interfaces = PreLollipopMeasure.findInterfaceIndexes();
        adapter = new InterfaceAdapter(this, interfaces, selectedInterfaceIndex);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow is handled exactly like the back button.
        if (id == android.R.id.home) {
            this.setResult(Activity.RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebinds every row when the activity comes back after being stopped. The item list itself
        // is not reloaded.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setTitle(R.string.str_pref_selectinterface_title);
        }
    }


    /**
     * Acts as its own click listener for the holders it creates. The item list and the selected
     * index are fixed when the adapter is constructed.
     */
    static class InterfaceAdapter extends RecyclerView.Adapter<InterfaceViewHolder> implements ItemClickListener {
        private final Activity activity;
        private final int highlightColor;

        private final List<Integer> items;
        private final int selectedIndex;

        InterfaceAdapter(Activity activity, List<Integer> items, int selectedIndex) {
            this.activity = activity;
            // Resolved once here and reused for every highlighted row.
            this.highlightColor = ContextCompat.getColor(activity, R.color.AccentChargingDark);
            this.items = items;
            this.selectedIndex = selectedIndex;
        }

        @Override
        public InterfaceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.entry_selectinterface, viewGroup, false);
            return new InterfaceViewHolder(itemView, this);
        }

        @Override
        public void onItemClick(int position) {
            // The list position is first mapped through items to a table index. Position 0 is the
            // first candidate, not PreLollipopEntries.ENTRIES[0].
            final int interfaceIndex = items.get(position);
            final PreLollipopEntry entry = PreLollipopEntries.ENTRIES[interfaceIndex];

            // Stores the key computed from the entry, not the list position or the table index.
            AppPreferences.setSelectedInterface(activity, entry.computeKey());

            // The result must be set before finish() so that it reaches the caller.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }


        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(InterfaceViewHolder holder, int position) {
            final int interfaceIndex = items.get(position);
            final PreLollipopEntry entry = PreLollipopEntries.ENTRIES[interfaceIndex];

            // Shows the 1-based list position, so the third row reads "3" whatever its table index
            // is.
            holder.numberView.setText(Integer.toString(position + 1));

            // For example, with items [4, 7] and a saved entry number of 7, only the row labelled
            // "2" gets the accent background.
            if (selectedIndex == interfaceIndex) {
                holder.numberView.setBackgroundColor(highlightColor);
            }

            // Only the localized caption is wrapped in bold tags. The file path follows the
            // closing tag and is rendered as plain text.
            String labelText = "<b>" + activity.getText(R.string.str_pref_interface) + "</b>" + entry.filePath;
            Spanned interfaceLabel = HtmlCompat.fromHtml(labelText, HtmlCompat.FROM_HTML_MODE_LEGACY);
            holder.interfaceView.setText(interfaceLabel);

            // Float.toString renders a multiplier of 1 as "1.0".
            String labelTextMultiplier = "<b>" + activity.getText(R.string.str_pref_multiplier) + "</b>" + Float.toString(entry.multiplier);
            Spanned multiplierLabel = HtmlCompat.fromHtml(labelTextMultiplier, HtmlCompat.FROM_HTML_MODE_LEGACY);
            holder.multiplierView.setText(multiplierLabel);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }

    /**
     * Forwards clicks on the whole row view to the listener, passing the row's current adapter
     * position.
     */
    static class InterfaceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ItemClickListener listener = null;
        TextView numberView;
        TextView interfaceView;
        TextView multiplierView;

        InterfaceViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            numberView = itemView.findViewById(R.id.entry_selectinterface_nr);
            interfaceView = itemView.findViewById(R.id.entry_selectinterface_interface);
            multiplierView = itemView.findViewById(R.id.entry_selectinterface_multiplier);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (null == listener) return;
            // The position is read at click time. It is NO_POSITION while the row is being removed
            // or the adapter is between updates, and such clicks are ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            listener.onItemClick(getAdapterPosition());
        }
    }

    interface ItemClickListener {
        void onItemClick(int position);
    }

}
