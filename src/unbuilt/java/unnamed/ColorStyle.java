/*
 * Text style that carries one packed color value, from which it derives alpha. Its brush is always
 * null. Equality goes through ColorUtils.equalsColor, and hashCode hashes the raw long.
 */
package unnamed;

public final class ColorStyle implements TextStyle {

    public final long value;

    public ColorStyle(long value) {
        this.value = value;
        // The value 16 is refused through ValueChecks.fail, and the message points callers at
        // TextForegroundStyle.Unspecified instead. Any other value is accepted.
        if (value == 16) {
            ValueChecks.fail("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.");
        }
    }

    @Override
    public final float getAlpha() {
        return ColorKt.alpha(this.value);
    }

    @Override
    public final long getColor() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identical references are equal. Otherwise obj must be a ColorStyle whose value passes
        // equalsColor.
        if (this != obj) {
            if (obj instanceof ColorStyle) {
                long other = ((ColorStyle) obj).value;
                int i = ColorKt.marker;
                if (ColorUtils.equalsColor(this.value, other)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = ColorKt.marker;
        return Long.hashCode(this.value);
    }

    @Override
    public final ResultChecks getBrush() {
        return null;
    }

    @Override
    public final String toString() {
        // Renders as "ColorStyle(value=" followed by the color string and ")".
        return CryptoAndStringUtils.concatThree("ColorStyle(value=", ColorKt.toColorString(this.value), ")");
    }
}
