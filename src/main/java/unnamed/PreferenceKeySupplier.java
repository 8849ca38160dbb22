/*
 * Maps the type byte fixed at construction to one preference key, so one class serves as the key
 * function of several stored properties. invoke ignores the property it is passed.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Supplies the preference key of an {@link AppPreferences} property; the type picks which.
 */
public final class PreferenceKeySupplier implements Function1 {
    public final byte type;

    public PreferenceKeySupplier(byte type) {
        this.type = type;
    }

    @Override
    public Object invoke(Object property) {
        // Only types 15 to 22 have keys. Any other byte fails at the first invoke rather than at
        // construction; for example, type 14 throws "no key 14".
        switch (type) {
            case 15:
                return AppPreferences.KEY_STARTUP_TIP_SHOWN;
            case 16:
                return AppPreferences.KEY_RECENT_CHANGES_VERSION;
            case 17:
                return AppPreferences.KEY_LANGUAGE;
            case 18:
                return AppPreferences.KEY_COUNTRY;
            case 19:
                return AppPreferences.KEY_INTERFACE;
            case 20:
                return "key_infodisplay_help_shown";
            case 21:
                return "key_language_change_suggested";
            case 22:
                return AppPreferences.KEY_DISPLAY_MODE;
            default:
                throw new IllegalStateException("no key " + type);
        }
    }
}
