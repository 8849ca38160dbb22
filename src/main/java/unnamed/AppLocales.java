package unnamed;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

/**
 * The locales of the device.
 */
public final class AppLocales {
    private AppLocales() {
    }

    /** The first locale of the device's list; the context is not consulted, so an app locale does not count. */
    public static Locale primaryLocale(Context context) {
        // Resources.getSystem() carries the system configuration, not the app's. An empty list
        // gives null, and then the default locale.
        final Locale locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        return locale == null ? Locale.getDefault() : locale;
    }
}
