/*
 * Stores one float as a one-component vector. Index 0 reads and writes value, any other index
 * reads 0.0f and ignores writes, and reset sets value back to 0.0f. Two instances are equal when
 * their values compare equal with ==, and the hash comes from Float.hashCode of the same value.
 */
package unnamed;

public final class FloatVector1D extends Duration2 {
    public float value;

    public FloatVector1D(float f) {
        this.value = f;
    }

    @Override
    public final float get(int i) {
        if (i == 0) {
            return this.value;
        }
        return 0.0f;
    }

    @Override
    public final void reset() {
        this.value = 0.0f;
    }

    @Override
    public final void set(float f, int i) {
        if (i == 0) {
            this.value = f;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof FloatVector1D) && ((FloatVector1D) obj).value == this.value;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "AnimationVector1D: value = " + this.value;
    }
}
