/*
 * Singleton for widget settings. The static block creates three lazy settings and resolves the
 * second one immediately as the SharedPreferences behind the text-size delegate. The language
 * setting stays lazy until getLanguageSetting is first called.
 */
package unnamed;

import android.content.SharedPreferences;

public final class WidgetSettings {

    public static final PropertyMetadata[] PROPERTIES = {new ReflectedProperty(WidgetSettings.class, "widgetTextSizeInDp", "getWidgetTextSizeInDp()I", 0)};
    public static final WidgetSettings INSTANCE = new WidgetSettings();
    public static final LazyValue lazySetting;
    public static final LazyValue languageSetting;
    public static final SharedPreferencesDelegate widgetTextSizeDelegate;

    static {
        lazySetting = new LazyValue(new SettingProvider((byte) 21));
        LazyValue lazyValue = new LazyValue(new SettingProvider((byte) 22));
        languageSetting = new LazyValue(new SettingProvider((byte) 23));
        // getValue forces this lazy during class init, and getClass throws if it yields null,
        // which fails the whole class initialisation.
        Object value = lazyValue.getValue();
        value.getClass();
        widgetTextSizeDelegate = new SharedPreferencesDelegate((SharedPreferences) value, new WidgetTextSizeProvider((byte) 28), 11);
    }

    public static String getLanguageSetting() {
        return (String) languageSetting.getValue();
    }

    public final int getWidgetTextSizeInDp() {
        // PROPERTIES[0] describes widgetTextSizeInDp to the delegate, and the stored number is
        // narrowed to an int.
        return ((Number) widgetTextSizeDelegate.getValue(this, PROPERTIES[0])).intValue();
    }
}
