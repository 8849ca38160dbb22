/*
 * A Substitution whose lookups and flags depend on the kind byte and on a source object of the
 * matching shape. Kind 1 reports that defaults are not allowed and answers isEmpty from its map.
 * Every other kind uses the superclass for both.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public final class KindedSource extends Substitution {
    public final byte kind;
    public final Object source;

    public KindedSource(Object obj, byte kind) {
        this.kind = kind;
        this.source = obj;
    }

    @Override // unnamed.Substitution
    public final boolean allowsDefault() {
        switch (this.kind) {
            case 1:
                return false;
            default:
                return super.allowsDefault();
        }
    }

    @Override // unnamed.Substitution
    public final boolean isEmpty() {
        switch (this.kind) {
            case 1:
                return ((Map) this.source).isEmpty();
            default:
                return super.isEmpty();
        }
    }

    @Override // unnamed.Substitution
    public final SubstitutionValue get(SubstitutionKey key) {
        // Kind 0 holds a list of keys, every other kind a map of values.
        switch (this.kind) {
            case 0:
                break;
            default:
                // A map source returns the stored value, or null for a key with no entry.
                return (SubstitutionValue) ((Map) this.source).get(key);
        }
        // For a list source, a key that is present yields a value built from its descriptor, which
        // must be a ParameterDescriptor. A key that is absent yields null.
        return !((ArrayList) this.source).contains(key) ? null : Substitutions.fromParameter((ParameterDescriptor) key.getDescriptor());
    }
}
