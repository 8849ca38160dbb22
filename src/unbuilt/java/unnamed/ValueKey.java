/*
 * Abstract base class whose equals, hashCode and toString all come from the descriptor returned by
 * getKey. As a result, instances of any two ValueKey subclasses with equal descriptors compare
 * equal.
 */
package unnamed;

public abstract class ValueKey {

    public ValueKey() {
    }

    public abstract ValueDescriptor getKey();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj instanceof ValueKey)
            return this.getKey().equals(((ValueKey) obj).getKey());

        return false;
    }

    @Override
    public final int hashCode() {
        return this.getKey().hashCode();
    }

    @Override
    public final String toString() {
        ValueDescriptor key = this.getKey();

        return DescriptorFormatter.format(key);
    }

    public ValueKey(int i) {
    }
}
