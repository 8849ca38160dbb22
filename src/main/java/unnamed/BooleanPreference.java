/*
 * Backs a Kotlin delegated property with a boolean in SharedPreferences. On each get and set it
 * asks keyProvider for the property's key, so one instance can serve several properties, each
 * under its own key.
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * A boolean stored in shared preferences under the key its supplier gives for the property.
 */
public final class BooleanPreference {
    public final SharedPreferences preferences;
    public final Function1 keyProvider;
    public final boolean defaultValue;
    /**
     * True writes with commit(), which blocks until the value is on disk. False uses apply(),
     * which updates memory at once and writes to disk in the background.
     */
    public final boolean commit;

    public BooleanPreference(SharedPreferences preferences, Function1 keyProvider, boolean defaultValue, boolean commit) {
        this.preferences = preferences;
        this.keyProvider = keyProvider;
        this.defaultValue = defaultValue;
        this.commit = commit;
    }

    public Object getValue(Object thisRef, KProperty property) {
        return preferences.getBoolean((String) keyProvider.invoke(property), defaultValue);
    }

    public void setValue(Object thisRef, KProperty property, Object value) {
        final SharedPreferences.Editor editor = preferences.edit().putBoolean((String) keyProvider.invoke(property), (Boolean) value);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
