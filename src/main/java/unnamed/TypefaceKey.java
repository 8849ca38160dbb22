/*
 * Value key built from a typeface, a name and a style, all final; equals and hashCode both use all
 * three fields, so keys built from equal parts match in hash maps.
 */
package unnamed;

import android.graphics.Typeface;

import java.util.Objects;

public final class TypefaceKey {
    public final String name;
    public final int style;
    public final Typeface typeface;

    public TypefaceKey(Typeface typeface, String name, int style) {
        this.typeface = typeface;
        this.name = name;
        this.style = style;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TypefaceKey) {
            TypefaceKey typefaceKey = (TypefaceKey) obj;
            // Objects.equals lets two null typefaces or two null names compare equal.
            return this.style == typefaceKey.style && Objects.equals(this.typeface, typefaceKey.typeface) && Objects.equals(this.name, typefaceKey.name);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.typeface, this.name, Integer.valueOf(this.style));
    }
}
