/*
 * Holds a fixed table of translator credits, one TranslatorEntry per locale, for a settings screen
 * that lists translators. Each entry pairs a flag drawable and a names string resource with an int
 * and a language code plus an optional country code. A second list is built on demand with one
 * Hebrew entry added. Callers choose between the shared list and the extended copy.
 */
package unnamed;

import com.melviria.ampere.R;
import com.melviria.ampere.settings.showtranslators.config.TranslatorEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Never instantiated; it only groups static data and one helper.
 */
public abstract class TranslatorEntries {

    /**
     * Holds 52 entries, ordered by locale code. The third argument is 56 in every entry whose
     * country is null and 48 in each of the five entries with a country: es US, pt BR, pt PT, zh
     * CN and zh TW. The country code is the only thing that tells the es, pt and zh regional
     * entries apart from their shared language codes. Five entries pass 0 instead of a names
     * string resource: bn, fa, fil, ne and th. Code that reads these entries must handle 0 before
     * resolving a string. The list is created once, when the class is initialised, and the same
     * instance is shared by every reader.
     */
    public static final List translators = ApiModelBase.listOf(new TranslatorEntry[]{
            new TranslatorEntry(R.drawable.img_locale_ar, R.string.translators_ar_names, 56, "ar", null),
            new TranslatorEntry(R.drawable.img_locale_az, R.string.translators_az_names, 56, "az", null),
            new TranslatorEntry(R.drawable.img_locale_bg, R.string.translators_bg_names, 56, "bg", null),
            new TranslatorEntry(R.drawable.img_locale_bn, 0, 56, "bn", null),
            new TranslatorEntry(R.drawable.img_locale_bs, R.string.translators_bs_names, 56, "bs", null),
            new TranslatorEntry(R.drawable.img_locale_ca, R.string.translators_ca_names, 56, "ca", null),
            new TranslatorEntry(R.drawable.img_locale_cs, R.string.translators_cs_names, 56, "cs", null),
            new TranslatorEntry(R.drawable.img_locale_da, R.string.translators_da_names, 56, "da", null),
            new TranslatorEntry(R.drawable.img_locale_de, R.string.translators_de_names, 56, "de", null),
            new TranslatorEntry(R.drawable.img_locale_el, R.string.translators_el_names, 56, "el", null),
            new TranslatorEntry(R.drawable.img_locale_en, R.string.translators_en_names, 56, "en", null),
            new TranslatorEntry(R.drawable.img_locale_es, R.string.translators_es_names, 56, "es", null),
            new TranslatorEntry(R.drawable.img_locale_es_us, R.string.translators_es_us_names, 48, "es", "US"),
            new TranslatorEntry(R.drawable.img_locale_et, R.string.translators_et_names, 56, "et", null),
            new TranslatorEntry(R.drawable.img_locale_fa, 0, 56, "fa", null),
            new TranslatorEntry(R.drawable.img_locale_fi, R.string.translators_fi_names, 56, "fi", null),
            new TranslatorEntry(R.drawable.img_locale_fil, 0, 56, "fil", null),
            new TranslatorEntry(R.drawable.img_locale_fr, R.string.translators_fr_names, 56, "fr", null),
            new TranslatorEntry(R.drawable.img_locale_gl, R.string.translators_gl_names, 56, "gl", null),
            new TranslatorEntry(R.drawable.img_locale_hi, R.string.translators_hi_names, 56, "hi", null),
            new TranslatorEntry(R.drawable.img_locale_hr, R.string.translators_hr_names, 56, "hr", null),
            new TranslatorEntry(R.drawable.img_locale_hu, R.string.translators_hu_names, 56, "hu", null),
            new TranslatorEntry(R.drawable.img_locale_hy, R.string.translators_hy_names, 56, "hy", null),
            new TranslatorEntry(R.drawable.img_locale_in, R.string.translators_in_names, 56, "in", null),
            new TranslatorEntry(R.drawable.img_locale_it, R.string.translators_it_names, 56, "it", null),
            new TranslatorEntry(R.drawable.img_locale_ja, R.string.translators_ja_names, 56, "ja", null),
            new TranslatorEntry(R.drawable.img_locale_kk, R.string.translators_kk_names, 56, "kk", null),
            new TranslatorEntry(R.drawable.img_locale_ko, R.string.translators_ko_names, 56, "ko", null),
            new TranslatorEntry(R.drawable.img_locale_lt, R.string.translators_lt_names, 56, "lt", null),
            new TranslatorEntry(R.drawable.img_locale_mr, R.string.translators_mr_names, 56, "mr", null),
            new TranslatorEntry(R.drawable.img_locale_ms, R.string.translators_ms_names, 56, "ms", null),
            new TranslatorEntry(R.drawable.img_locale_ne, 0, 56, "ne", null),
            new TranslatorEntry(R.drawable.img_locale_nl, R.string.translators_nl_names, 56, "nl", null),
            new TranslatorEntry(R.drawable.img_locale_no, R.string.translators_no_names, 56, "no", null),
            new TranslatorEntry(R.drawable.img_locale_pl, R.string.translators_pl_names, 56, "pl", null),
            new TranslatorEntry(R.drawable.img_locale_pt_br, R.string.translators_pt_br_names, 48, "pt", "BR"),
            new TranslatorEntry(R.drawable.img_locale_pt_pt, R.string.translators_pt_pt_names, 48, "pt", "PT"),
            new TranslatorEntry(R.drawable.img_locale_ro, R.string.translators_ro_names, 56, "ro", null),
            new TranslatorEntry(R.drawable.img_locale_ru, R.string.translators_ru_names, 56, "ru", null),
            new TranslatorEntry(R.drawable.img_locale_sk, R.string.translators_sk_names, 56, "sk", null),
            new TranslatorEntry(R.drawable.img_locale_sl, R.string.translators_sl_names, 56, "sl", null),
            new TranslatorEntry(R.drawable.img_locale_sq, R.string.translators_sq_names, 56, "sq", null),
            new TranslatorEntry(R.drawable.img_locale_sr, R.string.translators_sr_names, 56, "sr", null),
            new TranslatorEntry(R.drawable.img_locale_sv, R.string.translators_sv_names, 56, "sv", null),
            new TranslatorEntry(R.drawable.img_locale_ur, R.string.translators_ta_names, 56, "ta", null),
            new TranslatorEntry(R.drawable.img_locale_th, 0, 56, "th", null),
            new TranslatorEntry(R.drawable.img_locale_tr, R.string.translators_tr_names, 56, "tr", null),
            new TranslatorEntry(R.drawable.img_locale_uk, R.string.translators_uk_names, 56, "uk", null),
            new TranslatorEntry(R.drawable.img_locale_ur, R.string.translators_ur_names, 56, "ur", null),
            new TranslatorEntry(R.drawable.img_locale_vi, R.string.translators_vi_names, 56, "vi", null),
            new TranslatorEntry(R.drawable.img_locale_zh_cn, R.string.translators_zh_cn_names, 48, "zh", "CN"),
            new TranslatorEntry(R.drawable.img_locale_zh_tw, R.string.translators_zh_tw_names, 48, "zh", "TW")
    });

    /**
     * Combines the shared list with a Hebrew entry through CollectionUtils.plus and returns the
     * result as an ArrayList. The Hebrew entry uses the img_locale_iw drawable and the
     * translators_iw_names string with language code "he". It follows the 56-with-null-country
     * pattern of the other entries.
     */
    public static ArrayList translatorsWithHebrew() {
        // A new Hebrew entry is built on every call, so each caller gets its own combination
        // result.
        return CollectionUtils.plus(
                translators,
                new TranslatorEntry(R.drawable.img_locale_iw, R.string.translators_iw_names, 56, "he", null)
        );
    }
}
