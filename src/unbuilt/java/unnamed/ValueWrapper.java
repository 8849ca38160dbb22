/*
 * Base class holding one value, where equality, hashing and toString all go through getValue(), so
 * a subclass that overrides getValue() changes all three together.
 */
package unnamed;

public abstract class ValueWrapper {
    public final Object value;

    public ValueWrapper(Object obj) {
        this.value = obj;
    }

    /**
     * Requires the stored value to be a TypeSource; the resolver is only checked for null by
     * getClass().
     */
    public AbstractKotlinType resolveType(TypeResolver resolver) {
        resolver.getClass();
        return ((TypeSource) this.value).getType();
    }

    public Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        Object objValue = getValue();
        if (objValue != null) {
            return objValue.hashCode();
        }
        // A null value hashes to 0, matching equals, which treats two null values as equal.
        return 0;
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // A non-wrapper is compared as if its value were null. Example: a wrapper holding null
            // compared with any non-wrapper object returns true.
            return Objects2.areEqual(getValue(), other instanceof ValueWrapper ? ((ValueWrapper) other).getValue() : null);
        }
        return true;
    }
}
