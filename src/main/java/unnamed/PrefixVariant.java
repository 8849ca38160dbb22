/*
 * Named constants for four prefix variants; each is a single shared instance compared by identity,
 * and toString returns the name given when it was constructed.
 */
package unnamed;

public final class PrefixVariant {
    public final String name;
    public static final PrefixVariant TINK = new PrefixVariant("TINK");
    public static final PrefixVariant CRUNCHY = new PrefixVariant("CRUNCHY");
    public static final PrefixVariant LEGACY = new PrefixVariant("LEGACY");
    public static final PrefixVariant NO_PREFIX = new PrefixVariant("NO_PREFIX");

    public PrefixVariant(String str) {
        this.name = str;
    }

    public final String toString() {
        return this.name;
    }
}
