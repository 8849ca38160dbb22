/*
 * Shows translator credits as one row per locale, with a button that opens a prefilled email.
 * onViewCreated sets up a vertical RecyclerView with dividers and an empty adapter. A background
 * thread then copies the fixed TRANSLATORS table, sorts it by locale display name in the app's
 * language, and posts the sorted list back to the main thread for the adapter. Each row title is
 * the locale's display name with its first letter upper-cased. The comparator applies the same
 * transformation, so the list order matches the titles shown.
 */
package com.melviria.ampere.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melviria.ampere.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityStateChecker;
import unnamed.EmailHelper;
import unnamed.FragmentContainerActivity;
import unnamed.LocaleHelper;
import unnamed.TranslatorEntry;

public class Fragment_ShowTranslators extends Fragment
{
    /**
     * Created in onViewCreated; null before the view exists.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Assigned in onViewCreated; loadTranslators uses it to post results back to the main thread.
     */
    public RecyclerView recyclerView;

    /**
     * Receives the adapter position of a clicked row.
     */
    @FunctionalInterface
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds the current list and renders each TranslatorEntry. locale is the language display
     * names are written in, not the entry's own locale.
     */
    public static class TranslatorAdapter extends RecyclerView.Adapter<TranslatorViewHolder> implements ItemClickListener {
        public List<TranslatorEntry> items;
        public final Locale locale;

        public TranslatorAdapter(@NonNull List<TranslatorEntry> items, @NonNull Locale locale)
        {
            this.items = items;
            this.locale = locale;
        }

        /**
         * Replaces the whole list and redraws every row; it must run on the main thread, which is
         * why loadTranslators posts it.
         */
        public void updateItems(@NonNull List<TranslatorEntry> items)
        {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public void onItemClick(int position)
        {

        }

        @Override
        public int getItemCount()
        {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull TranslatorViewHolder holder, int position)
        {
            TranslatorEntry translatorEntry = items.get(position);

            // Example: an entry for "de" shown in French gives "allemand", which becomes
            // "Allemand"; "pt" with "BR" in English gives "Portuguese (Brazil)".
            String localeName = translatorEntry.getLocale().getDisplayName(locale);
            localeName = Character.toUpperCase(localeName.charAt(0)) + localeName
                    .substring(1);

            holder.titleView.setText(localeName);
            holder.namesView.setText(translatorEntry.getNames());
            holder.imageView.setImageResource(translatorEntry.getImageRes());
        }

        @NonNull
        @Override
        public TranslatorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.entry_showtranslators, parent, false);
            // Each holder gets this adapter as its click listener, so row clicks reach onItemClick
            // with the adapter position.
            return new TranslatorViewHolder(view, this);
        }
    }

    /**
     * Orders entries by the same capitalized display name the adapter shows, compared with a
     * Collator for the given locale instead of by raw character codes.
     */
    public static class TranslatorComparator implements Comparator<TranslatorEntry> {
        public final Locale locale;
        public final Collator collator;

        public TranslatorComparator(@NonNull Locale locale)
        {
            // PRIMARY strength compares base letters only, so differences of case and most accents
            // do not change the order.
            this(locale, Collator.PRIMARY);
        }

        public TranslatorComparator(Locale locale, int strength)
        {
            this.locale = locale;
            // The collator applies the locale's alphabet rules, whereas String.compareTo orders by
            // UTF-16 code units.
            collator = Collator.getInstance(locale);
            collator.setStrength(strength);
        }

        @Override
        public int compare(TranslatorEntry o1, TranslatorEntry o2)
        {
            String value1 = o1.getLocale().getDisplayName(locale);
            value1 = Character.toUpperCase(value1.charAt(0)) + value1.substring(1);

            String value2 = o2.getLocale().getDisplayName(locale);
            value2 = Character.toUpperCase(value2.charAt(0)) + value2.substring(1);

            return collator.compare(value1, value2);
        }
    }

    /**
     * Caches the three views of one row and forwards its clicks. The listener is fixed at
     * construction and may be null, in which case clicks are dropped.
     */
    public static class TranslatorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public ImageView imageView;
        public TextView titleView;
        public TextView namesView;

        @Nullable
        public final ItemClickListener listener;

        public TranslatorViewHolder(@NonNull View itemView, @Nullable ItemClickListener listener)
        {
            super(itemView);
            imageView = itemView.findViewById(R.id.entry_showtranslators_img);
            titleView = itemView.findViewById(R.id.entry_showtranslators_title);
            namesView = itemView.findViewById(R.id.entry_showtranslators_names);

            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            if(null == listener) {
                return;
            }
            // The position is RecyclerView.NO_POSITION (-1) during layout changes; such a click is
            // ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(getAdapterPosition());
        }
    }

    /**
     * Fixed credits table. Each entry gives a drawable, a names string resource and two strings
     * from which getLocale is formed; an empty second string means language only. Entries sharing
     * a language are told apart by the second string, e.g. "pt" with "BR" and "pt" with "PT".
     */
    public static final TranslatorEntry[] TRANSLATORS = {
            new TranslatorEntry(R.drawable.img_locale_ar, R.string.translators_ar_names, "ar", ""),
            new TranslatorEntry(R.drawable.img_locale_az, R.string.translators_az_names, "az", ""),
            new TranslatorEntry(R.drawable.img_locale_bg, R.string.translators_bg_names, "bg", ""),
            new TranslatorEntry(R.drawable.img_locale_bs, R.string.translators_bs_names, "bs", ""),
            new TranslatorEntry(R.drawable.img_locale_ca, R.string.translators_ca_names, "ca", ""),
            new TranslatorEntry(R.drawable.img_locale_cs, R.string.translators_cs_names, "cs", ""),
            new TranslatorEntry(R.drawable.img_locale_da, R.string.translators_da_names, "da", ""),
            new TranslatorEntry(R.drawable.img_locale_de, R.string.translators_de_names, "de", ""),
            new TranslatorEntry(R.drawable.img_locale_el, R.string.translators_el_names, "el", ""),
            new TranslatorEntry(R.drawable.img_locale_en, R.string.translators_en_names, "en", ""),
            new TranslatorEntry(R.drawable.img_locale_es, R.string.translators_es_names, "es", ""),
            new TranslatorEntry(R.drawable.img_locale_es_us, R.string.translators_es_us_names, "es", "US"),
            new TranslatorEntry(R.drawable.img_locale_et, R.string.translators_et_names, "et", ""),
            new TranslatorEntry(R.drawable.img_locale_fi, R.string.translators_fi_names, "fi", ""),
            new TranslatorEntry(R.drawable.img_locale_fr, R.string.translators_fr_names, "fr", ""),
            new TranslatorEntry(R.drawable.img_locale_gl, R.string.translators_gl_names, "gl", ""),
            new TranslatorEntry(R.drawable.img_locale_hi, R.string.translators_hi_names, "hi", ""),
            new TranslatorEntry(R.drawable.img_locale_hr, R.string.translators_hr_names, "hr", ""),
            new TranslatorEntry(R.drawable.img_locale_hu, R.string.translators_hu_names, "hu", ""),
            new TranslatorEntry(R.drawable.img_locale_hy, R.string.translators_hy_names, "hy", ""),
            new TranslatorEntry(R.drawable.img_locale_in, R.string.translators_in_names, "in", ""),
            new TranslatorEntry(R.drawable.img_locale_it, R.string.translators_it_names, "it", ""),
            new TranslatorEntry(R.drawable.img_locale_iw, R.string.translators_iw_names, "iw", ""),
            new TranslatorEntry(R.drawable.img_locale_ja, R.string.translators_ja_names, "ja", ""),
            new TranslatorEntry(R.drawable.img_locale_kk, R.string.translators_kk_names, "kk", ""),

            new TranslatorEntry(R.drawable.img_locale_ko, R.string.translators_ko_names, "ko", ""),
            new TranslatorEntry(R.drawable.img_locale_lt, R.string.translators_lt_names, "lt", ""),
            new TranslatorEntry(R.drawable.img_locale_mr, R.string.translators_mr_names, "mr", ""),
            new TranslatorEntry(R.drawable.img_locale_ms, R.string.translators_ms_names, "ms", ""),
            new TranslatorEntry(R.drawable.img_locale_nl, R.string.translators_nl_names, "nl", ""),
            new TranslatorEntry(R.drawable.img_locale_no, R.string.translators_no_names, "no", ""),
            new TranslatorEntry(R.drawable.img_locale_pl, R.string.translators_pl_names, "pl", ""),
            new TranslatorEntry(R.drawable.img_locale_pt_br, R.string.translators_pt_br_names, "pt", "BR"),
            new TranslatorEntry(R.drawable.img_locale_pt_pt, R.string.translators_pt_pt_names, "pt", "PT"),
            new TranslatorEntry(R.drawable.img_locale_ro, R.string.translators_ro_names, "ro", ""),
            new TranslatorEntry(R.drawable.img_locale_ru, R.string.translators_ru_names, "ru", ""),
            new TranslatorEntry(R.drawable.img_locale_sk, R.string.translators_sk_names, "sk", ""),
            new TranslatorEntry(R.drawable.img_locale_sl, R.string.translators_sl_names, "sl", ""),
            new TranslatorEntry(R.drawable.img_locale_sq, R.string.translators_sq_names, "sq", ""),
            new TranslatorEntry(R.drawable.img_locale_sr, R.string.translators_sr_names, "sr", ""),
            new TranslatorEntry(R.drawable.img_locale_sv, R.string.translators_sv_names, "sv", ""),
            new TranslatorEntry(R.drawable.img_locale_ur, R.string.translators_ta_names, "ta", ""),
            new TranslatorEntry(R.drawable.img_locale_tr, R.string.translators_tr_names, "tr", ""),
            new TranslatorEntry(R.drawable.img_locale_uk, R.string.translators_uk_names, "uk", ""),
            new TranslatorEntry(R.drawable.img_locale_ur, R.string.translators_ur_names, "ur", ""),
            new TranslatorEntry(R.drawable.img_locale_vi, R.string.translators_vi_names, "vi", ""),
            new TranslatorEntry(R.drawable.img_locale_zh_cn, R.string.translators_zh_cn_names, "zh", "CN"),
            new TranslatorEntry(R.drawable.img_locale_zh_tw, R.string.translators_zh_tw_names, "zh", "TW")
    };

    @NonNull
    public static Intent createIntent(@NonNull Context context)
    {
        return FragmentContainerActivity.buildIntent(context, Fragment_ShowTranslators.Activity_ShowTranslators.class);
    }

    /**
     * Runs off the main thread and copies TRANSLATORS into a new list, so the sort never reorders
     * the static array. The adapter update is posted through recyclerView so that it runs on the
     * main thread.
     */
    private void loadTranslators(Locale locale, final TranslatorAdapter adapter)
    {
        final List<TranslatorEntry> items = new ArrayList<>();
        Collections.addAll(items, TRANSLATORS);
        Collections.sort(items, new TranslatorComparator(locale));

        recyclerView.post(() -> {
            // Update the adapter and notify for a refresh
            adapter.updateItems(items);
        });
    }

    /**
     * Sends an email whose address, subject and body all come from string resources; nothing
     * happens once the activity is no longer alive.
     */
    private void onTranslateClicked(View view)
    {
        FragmentActivity activity = getActivity();
        if (!ActivityStateChecker.isAlive(activity)) {
            return;
        }

        EmailHelper.sendEmail(activity, new String[] { getString(R.string.norlebex_email)}, getString(R.string.translators_email_subject), getString(R.string.translators_email_body));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes. The views are still
        // recreated, so onViewCreated rebuilds and reloads the list each time.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_showtranslators, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        Context context = view.getContext();

        recyclerView = view.findViewById(R.id.fragment_showtranslators_recview);
        // Tells RecyclerView that its own size does not depend on adapter content, so item changes
        // need no relayout of the container.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(
                new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Read once and shared by the comparator and the adapter, so sort order and displayed
        // names use the same language.
        final Locale locale = LocaleHelper.getAppLocale(context);
        // Starts empty so the screen draws at once; the sorted list arrives later through
        // loadTranslators.
        final TranslatorAdapter adapter = new TranslatorAdapter(new ArrayList<>(), locale);
        recyclerView.setAdapter(adapter);

        // Sorting runs on a plain background thread, and its result reaches the UI only through
        // the post in loadTranslators.
        Thread th = new Thread(() -> {
            loadTranslators(locale, adapter);
        });
        th.start();

        View translateButton = view
                .findViewById(R.id.translate_button);
        translateButton.setOnClickListener(v -> {
            onTranslateClicked(v);
        });
    }

    /**
     * Host activity that supplies the title and the fragment class, and fades out on close.
     */
    public static class Activity_ShowTranslators extends FragmentContainerActivity<Fragment>
    {
        @Nullable
        @Override
        public CharSequence getTitle(@NonNull Context context)
        {
            return context.getText(R.string.translators_title);
        }

        @NonNull
        @Override
        public Class<? extends Fragment> getFragmentClass()
        {
            return Fragment_ShowTranslators.class;
        }

        @Override
        public void finish()
        {
            super.finish();
            overridePendingTransition(R.anim.my_fade_in, R.anim.my_fade_out);
        }
    }
}
