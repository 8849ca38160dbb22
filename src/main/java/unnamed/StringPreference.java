package unnamed;

import android.content.SharedPreferences;

/**
 * A nullable string stored in shared preferences under the key its supplier gives for the property.
 */
public final class StringPreference {
    public final SharedPreferences preferences;
    public final UnaryFunction keyProvider;
    public final byte flags;

    public StringPreference(SharedPreferences preferences, UnaryFunction keyProvider, byte flags) {
        this.preferences = preferences;
        this.keyProvider = keyProvider;
        this.flags = flags;
    }

    public Object getValue(Object thisRef, PropertyMetadata property) {
        return preferences.getString((String) keyProvider.invoke(property), null);
    }
}
