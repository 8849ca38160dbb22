/*
 * Shows every entry of LanguageTable sorted by name and lets the user pick one as the app
 * language. onCreate copies the table, sorts the copy with a locale-aware Collator through
 * LanguageComparator, and hands it to LanguageAdapter. Each row shows a flag and the entry's name
 * together with its locale's display name. Tapping a row calls setLanguage, which saves language
 * and country, turns off following the system language and notifies MeasureService. The activity
 * then finishes with RESULT_OK; back and up finish with RESULT_CANCELED.
 */
package com.melviria.ampere.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melviria.ampere.BaseActivity;
import com.melviria.ampere.MeasureService;
import com.melviria.ampere.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import unnamed.AppPreferences;
import unnamed.LanguageEntry;
import unnamed.LanguageTable;
import unnamed.LocaleHelper;

public class SelectLanguageActivity extends BaseActivity {

    private static final String CLASS_NAME = "com.melviria.ampere.settings.SelectLanguageActivity";

    private ArrayList<LanguageEntry> languages = new ArrayList<>();

    private RecyclerView recyclerView = null;
    private LinearLayoutManager layoutManager = null;
    private LanguageAdapter adapter = null;
    private Collator collator = null;

    /**
     * Saves both codes and then disables system-language following. The service is notified only
     * after all three preferences are written. The method is static so it can be called without
     * this screen.
     */
    public static void setLanguage(Context context, String languageCode, String country) {
        AppPreferences.saveLanguage(context, languageCode);
        AppPreferences.saveCountry(context, country);
        AppPreferences.setFollowSystemLanguage(context, false);

        MeasureService.sendLocaleChanged(context);
    }

    @Override
    public void onBackPressed() {
        this.setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_selectlanguage); // Activity.setContentView

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayUseLogoEnabled(false);
        }

        // Fill-in data to be shown by adapter
        Collections.addAll(languages, LanguageTable.entries);

        // Prepare sorter
        collator = Collator.getInstance(LocaleHelper.getAppLocale(this));
        // PRIMARY strength ignores case and accent differences. Names that differ only in those
        // ways compare as equal and keep their table order, because Collections.sort is stable.
        collator.setStrength(Collator.PRIMARY);
        Collections.sort(languages, new LanguageComparator());

        // notify RecyclerView if items have a fixed size.
        // This enables some optimizations

        // Activity.findViewById
        recyclerView = findViewById(R.id.selectlanguage_recview);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // data structure in the recycler view (list, grid, ..)
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new LanguageAdapter(this, languages);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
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
        // Rebinds all rows on return. Display names are recomputed from the current configuration
        // locale in onBindViewHolder.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setTitle(R.string.str_pref_selectlanguage_title);
        }
    }

    /**
     * An inner class rather than a static one, because it uses the enclosing activity's collator.
     */
    class LanguageComparator implements Comparator<LanguageEntry> {

        private LanguageComparator() {
        }

        @Override
        public int compare(LanguageEntry o1, LanguageEntry o2) {
            return compareByName(o1, o2);
        }

        public int compareByName(LanguageEntry o1, LanguageEntry o2) {
            return collator.compare(o1.name, o2.name);
        }
    }

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        private View rowView;
        private ImageView flagView;
        private TextView titleView;

        LanguageViewHolder(View itemView) {
            super(itemView);
            rowView = itemView;
            flagView = itemView.findViewById(R.id.entry_selectlanguage_img);
            titleView = itemView.findViewById(R.id.entry_selectlanguage_title);
        }
    }

    public static class LanguageAdapter extends RecyclerView.Adapter<LanguageViewHolder> {

        private final Activity activity;
        private final List<LanguageEntry> items;
        private final Context context;

        public LanguageAdapter(Activity activity, List<LanguageEntry> items) {
            this.items = items;
            this.context = activity;
            this.activity = activity;
        }

        @Override
        public LanguageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.entry_selectlanguage, viewGroup, false);
            return new LanguageViewHolder(itemView);
        }

        /**
         * Persists the choice through setLanguage and then closes the screen with RESULT_OK.
         */
        public void selectItem(int position) {
            LanguageEntry entry = items.get(position);
            setLanguage(context, entry.language, entry.country);

            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }

        @Override
        public void onBindViewHolder(final LanguageViewHolder viewHolder, int i) {
            final LanguageEntry entry = items.get(i);
            // Display names are shown in the configuration's current locale, not in each entry's
            // own language.
            final Locale locale = LocaleHelper.getConfigLocale(context.getResources().getConfiguration());

            final String localizedName = entry.locale.getDisplayName(locale);
            // Upper-cases only the first character. For example, the French display name
            // "français" becomes "Français". The display name must be non-empty, because charAt(0)
            // throws on an empty string.
            final String title = Character.toUpperCase(localizedName.charAt(0)) + localizedName.substring(1);
            // The row reads as the entry's name, " / ", and then the capitalised display name.
            viewHolder.titleView.setText(entry.name + " / " + title);
            viewHolder.flagView.setImageResource(entry.flagResId);

            // Set an OnClick listener on the view.
            viewHolder.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectItem(viewHolder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }

}
