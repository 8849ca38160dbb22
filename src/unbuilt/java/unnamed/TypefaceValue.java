/*
 * Wraps a Typeface as a value source that reports itself loaded from the start and returns the
 * typeface unchanged from getValue.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceValue implements ValueSource {
    public final Object value;
    public final boolean isLoaded = true;

    public TypefaceValue(Typeface typeface) {
        this.value = typeface;
    }

    @Override // unnamed.ValueSource
    public final Object getValue() {
        return this.value;
    }
}
