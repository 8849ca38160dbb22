/*
 * Stores rounded bounds and, only when Launcher.isSimple rejects them, an outline path built from
 * those bounds. Equality and hash depend on the bounds alone, so the path plays no part in
 * comparisons. getFontCache returns a new BoundsRect with the same four edges on each call.
 */
package unnamed;

public final class WindowMetricsFontLoader extends TypefaceCompatBase {
    public final OutlinePath typeface;
    public final RoundedBounds bounds;

    public WindowMetricsFontLoader(RoundedBounds bounds) {
        super(0);
        this.bounds = bounds;
        // Stays null for simple bounds, so code reading typeface must handle null.
        OutlinePath typeface = null;
        // A path is only built when the bounds are not simple.
        if (!Launcher.isSimple(bounds)) {
            OutlinePath a = OutlinePaths.create();
            // The fresh path receives the rounded outline before it is stored in the field.
            OutlinePath.addRoundedBounds(a, bounds);
            typeface = a;
        }
        this.typeface = typeface;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WindowMetricsFontLoader)) {
            return false;
        }
        // Two loaders with equal bounds are equal whether or not either has built a path.
        return this.bounds.equals(((WindowMetricsFontLoader) other).bounds);
    }

    @Override
    public final int hashCode() {
        return this.bounds.hashCode();
    }

    @Override
    public final BoundsRect getFontCache() {
        return new BoundsRect(this.bounds.left, this.bounds.top, this.bounds.right, this.bounds.bottom);
    }
}
