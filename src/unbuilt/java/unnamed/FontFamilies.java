/*
 * Shared singletons created once at class load: four generic font families, each pairing a family
 * name with a display label, plus one font resolver.
 */
package unnamed;

public abstract class FontFamilies {
    public static final NamedFontFamily cursive;
    public static final FontResolver fontResolver;
    public static final NamedFontFamily monospace;
    public static final NamedFontFamily sansSerif;
    public static final NamedFontFamily serif;

    static {
        fontResolver = new FontResolver();
        sansSerif = new NamedFontFamily("sans-serif", "FontFamily.SansSerif");
        serif = new NamedFontFamily("serif", "FontFamily.Serif");
        monospace = new NamedFontFamily("monospace", "FontFamily.Monospace");
        cursive = new NamedFontFamily("cursive", "FontFamily.Cursive");
    }
}
