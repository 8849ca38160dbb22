package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

/**
 * Applies the language the user chose to a context's resources.
 */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    /**
     * Sets the locale of the context's resources to language and country. An empty language
     * leaves the device's locale in place. The second argument is not used.
     */
    @SuppressWarnings("deprecation")
    public static void applyLocale(Context context, Object unused, String language, String country) {
        if (language == null || language.isEmpty()) {
            return;
        }
        final Locale locale = new Locale(language, country == null ? "" : country);
        final Resources resources = context.getResources();
        final Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // updateConfiguration changes these Resources in place, so everything already using this
        // context sees the new locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** The locale the app shows: the chosen language, else the device's. */
    public static Locale getAppLocale(Context context) {
        final String language = AppPreferences.getLocaleLanguage(context);
        // An empty stored language means no choice was made, so the device's locale is used.
        if (language.isEmpty()) {
            return AppLocales.primaryLocale(context);
        }
        // For example, language "de" with country "" gives the locale de with no country.
        return new Locale(language, AppPreferences.getLocaleCountry(context));
    }

    /** The first locale of a configuration. */
    public static Locale getConfigLocale(Configuration configuration) {
        final Locale locale = ConfigurationCompat.getLocales(configuration).get(0);
        // Falls back to the JVM default when the configuration has no first locale.
        return locale == null ? Locale.getDefault() : locale;
    }

    /** The locale the context's resources use. */
    public static Locale getLocale(Context context) {
        return getConfigLocale(context.getResources().getConfiguration());
    }
}
