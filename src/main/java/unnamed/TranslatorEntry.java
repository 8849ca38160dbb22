package unnamed;

import java.util.Locale;

/**
 * A language the app is translated into: its flag, the string with its translators' names, and
 * its language and country codes.
 */
public final class TranslatorEntry {
    private final int imageRes;
    private final int namesRes;
    public final String language;
    public final String country;

    public TranslatorEntry(int imageRes, int namesRes, String language, String country) {
        this.imageRes = imageRes;
        this.namesRes = namesRes;
        this.language = language;
        this.country = country;
    }

    public Locale getLocale() {
        // Builds a new Locale on every call from the two codes as stored.
        return new Locale(language, country);
    }

    /** The string resource with the translators' names. */
    public int getNames() {
        // This is the resource id, not the text; resolve it with getString.
        return namesRes;
    }

    public int getImageRes() {
        return imageRes;
    }
}
