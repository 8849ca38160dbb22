package unnamed;

import android.content.SharedPreferences;

/**
 * A string stored in shared preferences that reads as its default while unset.
 */
public final class DefaultedStringPreference {
    public final SharedPreferences preferences;
    public final UnaryFunction keyProvider;
    public final String defaultValue;
    public final boolean commit;

    public DefaultedStringPreference(SharedPreferences preferences, UnaryFunction keyProvider, String defaultValue, boolean commit) {
        this.preferences = preferences;
        this.keyProvider = keyProvider;
        this.defaultValue = defaultValue;
        this.commit = commit;
    }

    public Object getValue(Object thisRef, PropertyMetadata property) {
        final String value = preferences.getString((String) keyProvider.invoke(property), null);
        return (value == null || value.isEmpty()) ? defaultValue : value;
    }
}
