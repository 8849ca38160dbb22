package unnamed;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * A nullable string stored in shared preferences under the key its supplier gives for the property.
 */
public final class StringPreference {
    public final SharedPreferences preferences;
    public final Function1 keyProvider;
    public final byte flags;

    public StringPreference(SharedPreferences preferences, Function1 keyProvider, byte flags) {
        this.preferences = preferences;
        this.keyProvider = keyProvider;
        this.flags = flags;
    }

    /**
     * The key is asked for on every read and must be a String, or the cast throws. A missing key
     * reads as null.
     */
    public Object getValue(Object thisRef, KProperty property) {
        return preferences.getString((String) keyProvider.invoke(property), null);
    }
}
