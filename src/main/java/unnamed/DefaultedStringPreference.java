/*
 * Backs a read-only Kotlin delegated property with a string in SharedPreferences, taking the key
 * from keyProvider on each read.
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * A string stored in shared preferences that reads as its default while unset.
 */
public final class DefaultedStringPreference {
    public final SharedPreferences preferences;
    public final Function1 keyProvider;
    public final String defaultValue;
    public final boolean commit;

    public DefaultedStringPreference(SharedPreferences preferences, Function1 keyProvider, String defaultValue, boolean commit) {
        this.preferences = preferences;
        this.keyProvider = keyProvider;
        this.defaultValue = defaultValue;
        this.commit = commit;
    }

    public Object getValue(Object thisRef, KProperty property) {
        final String value = preferences.getString((String) keyProvider.invoke(property), null);
        // A missing key and a stored empty string both read as defaultValue, so an empty string is
        // never returned.
        return (value == null || value.isEmpty()) ? defaultValue : value;
    }
}
