/*
 * Wraps a float as a ValueNode, boxing it when read, and compares instances by their exact float
 * bits.
 */
package unnamed;

public final class FloatValue extends ValueNode {
    public final float value;

    public FloatValue(float value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return Float.valueOf(value);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FloatValue)) {
            return false;
        }
        FloatValue value = (FloatValue) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which keeps
        // equals consistent with Float.hashCode.
        return Float.compare(this.value, value.value) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }
}
