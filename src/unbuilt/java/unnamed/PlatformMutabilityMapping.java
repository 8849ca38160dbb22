/*
 * Immutable triple of ArrayElementType values with field-by-field equality, hashing and string
 * form.
 */
package unnamed;

/**
 * A simple data structure to model mappings of Java class to Kotlin read-only / mutable declarations.
 */
public final class PlatformMutabilityMapping {
    public final ArrayElementType javaClass;
    public final ArrayElementType kotlinReadOnly;
    public final ArrayElementType kotlinMutable;

    public PlatformMutabilityMapping(
            final ArrayElementType javaClass,
            final ArrayElementType kotlinReadOnly,
            final ArrayElementType kotlinMutable
    ) {
        this.javaClass = javaClass;
        this.kotlinReadOnly = kotlinReadOnly;
        this.kotlinMutable = kotlinMutable;
    }

    @Override
    public final boolean equals(final Object other) {
        // equals is called on each field of this object, so none of them may be null.
        return this == other ||
                other instanceof PlatformMutabilityMapping
                        && this.javaClass.equals(((PlatformMutabilityMapping) other).javaClass)
                        && this.kotlinReadOnly.equals(((PlatformMutabilityMapping) other).kotlinReadOnly)
                        && this.kotlinMutable.equals(((PlatformMutabilityMapping) other).kotlinMutable);
    }

    @Override
    public final int hashCode() {
        // Combines the three hashes as (a*31 + b)*31 + c. For field hashes 1, 2 and 3 that gives
        // (31 + 2)*31 + 3 = 1026.
        return (((this.javaClass.hashCode() * 31
                + this.kotlinReadOnly.hashCode()) * 31)
                + this.kotlinMutable.hashCode());
    }

    @Override
    public final String toString() {
        // Prints all three fields in declaration order, inside PlatformMutabilityMapping(...).
        return "PlatformMutabilityMapping(javaClass="
                + this.javaClass
                + ", kotlinReadOnly="
                + this.kotlinReadOnly
                + ", kotlinMutable="
                + this.kotlinMutable
                + ')';
    }
}
