/*
 * Pairs window bounds with a density value. It can be built either from an android Rect, which is
 * wrapped in WindowBounds, or from a WindowBounds directly. Equality needs the same exact class,
 * equal bounds and equal density. getBounds builds a new Rect on each call, so changing the
 * returned Rect does not touch this object's bounds.
 */
package unnamed;

import android.graphics.Rect;

public final class WindowMetrics {
    public final float density;
    public final WindowBounds bounds;

    public WindowMetrics(Rect bounds, float density) {
        this(new WindowBounds(bounds), density);
    }

    public WindowMetrics(WindowBounds bounds, float density) {
        this.bounds = bounds;
        this.density = density;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!WindowMetrics.class.equals(other != null ? other.getClass() : null)) {
            return false;
        }
        WindowMetrics metrics = (WindowMetrics) other;
        if (!Objects2.areEqual(this.bounds, metrics.bounds)) {
            return false;
        }
        // Density is compared with ==, not with Float.compare.
        return this.density == metrics.density;
    }

    @Override
    public final int hashCode() {
        // For a bounds hash b and a density hash d, the result is b * 31 + d.
        return Float.hashCode(this.density) + (this.bounds.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "WindowMetrics(_bounds=" + this.bounds + ", density=" + this.density + ")";
    }

    public final Rect getBounds() {
        WindowBounds c = this.bounds;
        // Fails with NullPointerException before any field is read if bounds is null.
        c.getClass();
        return new Rect(c.left, c.top, c.right, c.bottom);
    }
}
