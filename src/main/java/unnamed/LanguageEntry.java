package unnamed;

import java.util.Locale;

/**
 * A language the user can choose: its name in itself, codes, locale and flag.
 */
public final class LanguageEntry {
    public final String name;
    public final String language;
    public final String country;
    public final Locale locale;
    public final int flagResId;

    /**
     * Fields are stored as given, unchecked. LanguageTable builds each entry from one translator
     * entry.
     */
    public LanguageEntry(String name, String language, String country, Locale locale, int flagResId) {
        this.name = name;
        this.language = language;
        this.country = country;
        this.locale = locale;
        this.flagResId = flagResId;
    }
}
