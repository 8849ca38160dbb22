/*
 * An immutable value of four floats. Equality compares each float with Float.compare, the hash
 * combines all four with a multiplier of 31, and toString lists them in order.
 */
package unnamed;

public final class FloatQuad extends QuadBase {
    public final float value1;
    public final float value2;
    public final float value3;
    public final float value4;

    public FloatQuad(float value1, float value2, float value3, float value4) {
        super(1);
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FloatQuad)) return false;
        FloatQuad floatQuad = (FloatQuad) o;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==,
        // which keeps equals consistent with Float.hashCode.
        if (Float.compare(this.value1, floatQuad.value1) != 0) return false;
        if (Float.compare(this.value2, floatQuad.value2) != 0) return false;
        if (Float.compare(this.value3, floatQuad.value3) != 0) return false;
        return Float.compare(this.value4, floatQuad.value4) == 0;
    }

    @Override
    public int hashCode() {
        // The hash starts from Float.hashCode(value1) * 31, folds in value2 and value3 through
        // HashUtils.hashFloat with 31, and adds value4's Float.hashCode last with no further
        // multiply.
        int result = HashUtils.hashFloat(HashUtils.hashFloat(Float.hashCode(this.value1) * 31, this.value2, 31), this.value3, 31);
        return Float.hashCode(this.value4) + result;
    }

    @Override
    public String toString() {
        // Joins the four values in order through Strings.buildWithFloats and appends, and closes
        // with ')'.
        return Strings.buildWithFloats("", this.value1, "", this.value2, "").append(this.value3).append("").append(this.value4).append(")").toString();
    }
}
