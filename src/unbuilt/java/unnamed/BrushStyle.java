/*
 * Holds a shader brush and an alpha as a style and reports the unspecified colour value, since the
 * colour comes from the brush. Two styles are equal when they hold the identical brush object and
 * the same alpha.
 */
package unnamed;

public final class BrushStyle implements StyleProvider {

    public final ShaderBrush brush;
    public final float alpha;

    public BrushStyle(ShaderBrush value, float alpha) {
        this.brush = value;
        this.alpha = alpha;
    }

    @Override
    public final InsetsControllerHolder getBrush() {
        return this.brush;
    }

    @Override
    public final float getAlpha() {
        return this.alpha;
    }

    @Override
    public final long getColor() {
        int tag = ColorKt.unspecifiedTag;
        return ColorKt.unspecifiedValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if ((obj instanceof BrushStyle)) {
                // Brushes are compared by reference while hashCode uses the brush's own hashCode;
                // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
                return this.brush == ((BrushStyle)obj).brush && Float.compare(this.alpha, ((BrushStyle)obj).alpha) == 0;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int result = this.brush.hashCode();
        result = result * 31 + Float.hashCode(this.alpha);
        return result;
    }

    @Override
    public final String toString() {
        return "BrushStyle(value=" + this.brush + ", alpha=" + this.alpha + ")";
    }
}
