/*
 * Builds one LanguageEntry per translator entry, in the same order, once when the class loads.
 * Each entry names its language in that language itself and takes its flag from the translator
 * entry.
 */
package unnamed;

import com.melviria.ampere.settings.Fragment_ShowTranslators;

import java.util.Locale;

/**
 * The languages the app is translated into, one per translation of the translators list.
 */
public final class LanguageTable {
    private LanguageTable() {
    }

    public static final LanguageEntry[] entries = build();

    private static LanguageEntry[] build() {
        final TranslatorEntry[] translations = Fragment_ShowTranslators.TRANSLATORS;
        final LanguageEntry[] result = new LanguageEntry[translations.length];
        for (int i = 0; i < translations.length; i++) {
            final TranslatorEntry t = translations[i];
            final Locale locale = t.getLocale();
            final String name = locale.getDisplayName(locale);
            // The display name comes from the locale in its own language and gets a capital first
            // letter, so French shows as "Français" rather than "français".
            result[i] = new LanguageEntry(Character.toUpperCase(name.charAt(0)) + name.substring(1),
                    t.language, t.country, locale, t.getImageRes());
        }
        return result;
    }
}
