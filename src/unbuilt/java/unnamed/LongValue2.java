/*
 * ValueNode wrapping one long: getValue returns it boxed as a Long, and two instances are equal,
 * with equal hash codes, exactly when their longs are equal.
 */
package unnamed;

public final class LongValue2 extends ValueNode {
    public final long value;

    public LongValue2(long value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LongValue2)) return false;
        LongValue2 other = (LongValue2) obj;
        return value == other.value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }
}
