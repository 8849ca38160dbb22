/*
 * Corner size given as a percent of the shorter side of a packed size, converted to pixels on
 * demand.
 */
package unnamed;

public final class PercentCornerSize implements CornerSize {
    public final float percent;

    public PercentCornerSize(float f) {
        this.percent = f;
        // Values outside 0 to 100 are only reported and are still stored as given.
        if (f < 0.0f || f > 100.0f) {
            Logger.report("The percent should be in the range of [0, 100]");
        }
    }

    @Override // unnamed.CornerSize
    public final float toPx(long j, Density density) {
        // Example: 25 percent of a 200 by 80 size gives 0.25 * 80 = 20 px; density is not used.
        return (this.percent / 100.0f) * PackedOffset.minDimension(j);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PercentCornerSize)) {
            return false;
        }
        return Float.compare(this.percent, ((PercentCornerSize) other).percent) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.percent);
    }

    @Override
    public final String toString() {
        return "CornerSize(size = " + this.percent + "%)";
    }
}
