/*
 * Builds a value key from a Preference's runtime class name and its D and E ints. Two preferences
 * with the same three values compare and hash as equal.
 */
package unnamed;

import android.text.TextUtils;

import androidx.preference.Preference;

public final class PreferenceTypeKey {
    public final String className;
    public final int orderKey;
    public final int layoutKey;

    /**
     * The values are copied once at construction, so later changes to the preference's D or E do
     * not alter an existing key.
     */
    public PreferenceTypeKey(Preference preference) {
        this.className = preference.getClass().getName();
        this.orderKey = preference.D;
        this.layoutKey = preference.E;
    }

    @Override
    public final boolean equals(Object that) {
        if (!(that instanceof PreferenceTypeKey)) {
            return false;
        }

        PreferenceTypeKey thatKey = (PreferenceTypeKey) that;
        // The cheap int comparisons run first. TextUtils.equals also treats two null names as
        // equal, though getClass().getName() never returns null.
        return this.orderKey == thatKey.orderKey &&
                this.layoutKey == thatKey.layoutKey &&
                TextUtils.equals(this.className, thatKey.className);
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with multiplier 31. For example, orderKey 1 and layoutKey 2 give
        // (17*31+1)*31+2 = 16370 before the class name's hash is mixed in.
        int result = 17;
        result = 31 * result + orderKey;
        result = 31 * result + layoutKey;
        result = 31 * result + className.hashCode();
        return result;
    }
}
