/*
 * Holds one shared StyleSet, built once at class initialization from StyleDefaults.DEFAULT.
 */
package unnamed;

public abstract class DefaultStyles {
    public static final StyleSet defaultStyle;

    static {
        StyleDefaults styleDefaults = StyleDefaults.DEFAULT;
        defaultStyle = new StyleSet(-91331245, false, styleDefaults);
    }
}
