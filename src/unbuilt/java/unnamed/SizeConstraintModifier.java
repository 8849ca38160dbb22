/*
 * A layout modifier that turns optional min and max widths and heights into pixel constraints and
 * applies them to one child. A NaN value means the bound is unset. resolveConstraints converts the
 * four values with scope.roundToPx. In strict mode, measure clamps the resolved bounds into the
 * incoming constraints. Otherwise, set bounds win and unset ones fall back to the incoming values.
 * The intrinsic methods return a size fixed by the resolved constraints, or else clamp the child's
 * own intrinsic size.
 */
package unnamed;

public final class SizeConstraintModifier extends ModifierNode implements LayoutModifier {
    /**
     * Each bound is NaN when unset; resolveConstraints and measure test isNaN to tell which bounds
     * were given.
     */
    public float minWidth;
    public float minHeight;
    public float maxWidth;
    public float maxHeight;
    /**
     * When true, measure keeps the incoming constraints authoritative, and the intrinsic methods
     * pass the given size to the child without clamping it first.
     */
    public boolean strict;

    /**
     * Each set bound is rounded to pixels and floored at 0; an unset max becomes Integer.MAX_VALUE
     * and an unset min becomes 0. Each min is then capped at its max, so minWidth 50px with
     * maxWidth 30px gives 30..30.
     */
    public final long resolveConstraints(final MeasureScope scope) {
        final boolean maxWidthUnset = Float.isNaN(this.maxWidth);
        int minHeightPx = 0;
        final int flags = 4 | 0;
        int maxWidthPx;
        if (!maxWidthUnset) {
            maxWidthPx = scope.roundToPx(this.maxWidth);
            if (maxWidthPx < 0) {
                maxWidthPx = 0;
            }
        }
        else {
            maxWidthPx = Integer.MAX_VALUE;
        }
        int maxHeightPx;
        if (!Float.isNaN(this.maxHeight)) {
            maxHeightPx = scope.roundToPx(this.maxHeight);
            if (maxHeightPx < 0) {
                maxHeightPx = 0;
            }
        }
        else {
            maxHeightPx = Integer.MAX_VALUE;
        }
        int minWidthPx;
        if (!Float.isNaN(this.minWidth)) {
            minWidthPx = scope.roundToPx(this.minWidth);
            if (minWidthPx < 0) {
                minWidthPx = 0;
            }
            if (minWidthPx > maxWidthPx) {
                minWidthPx = maxWidthPx;
            }
            // A min capped to an unbounded max would equal Integer.MAX_VALUE, so it is reset to 0
            // instead of demanding an infinite minimum; the height check below does the same.
            if (minWidthPx == Integer.MAX_VALUE) {
                minWidthPx = 0;
            }
        }
        else {
            minWidthPx = 0;
        }
        if (!Float.isNaN(this.minHeight)) {
            int roundedMinHeight = scope.roundToPx(this.minHeight);
            if (roundedMinHeight < 0) {
                roundedMinHeight = 0;
            }
            if (roundedMinHeight > maxHeightPx) {
                roundedMinHeight = maxHeightPx;
            }
            if (roundedMinHeight != Integer.MAX_VALUE) {
                minHeightPx = roundedMinHeight;
            }
        }
        // ConstraintsUtil.create packs the four pixel values into a single long.
        return ConstraintsUtil.create(minWidthPx, maxWidthPx, minHeightPx, maxHeightPx);
    }

    @Override
    public int minIntrinsicHeight(final IntrinsicMeasureScope scope, final Measurable measurable, final int n) {
        final long resolveConstraints = this.resolveConstraints(scope);
        // When the resolved constraints fix the height, that height is returned without asking the
        // child.
        if (Constraints.hasFixedHeight(resolveConstraints)) {
            return Constraints.maxHeight(resolveConstraints);
        }
        int constrainWidth = n;
        // Unless strict, the width passed to the child is first clamped into the resolved width
        // range; the child's answer is always clamped into the resolved height range.
        if (!this.strict) {
            constrainWidth = ConstraintsUtil.constrainWidth(n, resolveConstraints);
        }
        return ConstraintsUtil.constrainHeight(measurable.minIntrinsicHeight(constrainWidth), resolveConstraints);
    }

    @Override
    public int minIntrinsicWidth(final IntrinsicMeasureScope scope, final Measurable measurable, final int n) {
        final long resolveConstraints = this.resolveConstraints(scope);
        // The width intrinsics mirror the height ones with the axes swapped.
        if (Constraints.hasFixedWidth(resolveConstraints)) {
            return Constraints.maxWidth(resolveConstraints);
        }
        int constrainHeight = n;
        if (!this.strict) {
            constrainHeight = ConstraintsUtil.constrainHeight(n, resolveConstraints);
        }
        return ConstraintsUtil.constrainWidth(measurable.minIntrinsicWidth(constrainHeight), resolveConstraints);
    }

    @Override
    public int maxIntrinsicHeight(final IntrinsicMeasureScope scope, final Measurable measurable, final int n) {
        final long resolveConstraints = this.resolveConstraints(scope);
        if (Constraints.hasFixedHeight(resolveConstraints)) {
            return Constraints.maxHeight(resolveConstraints);
        }
        int constrainWidth = n;
        if (!this.strict) {
            constrainWidth = ConstraintsUtil.constrainWidth(n, resolveConstraints);
        }
        return ConstraintsUtil.constrainHeight(measurable.maxIntrinsicHeight(constrainWidth), resolveConstraints);
    }

    @Override
    public int maxIntrinsicWidth(final IntrinsicMeasureScope scope, final Measurable measurable, final int n) {
        final long resolveConstraints = this.resolveConstraints(scope);
        if (Constraints.hasFixedWidth(resolveConstraints)) {
            return Constraints.maxWidth(resolveConstraints);
        }
        int constrainHeight = n;
        if (!this.strict) {
            constrainHeight = ConstraintsUtil.constrainHeight(n, resolveConstraints);
        }
        return ConstraintsUtil.constrainWidth(measurable.maxIntrinsicWidth(constrainHeight), resolveConstraints);
    }

    @Override
    public MeasureScopeResult measure(final MeasureScope measureScope, final Measurable measurable, final long n) {
        final long resolveConstraints = this.resolveConstraints(measureScope);
        long n2;
        // Strict: each resolved bound is clamped into the incoming range for its axis. For
        // example, a resolved width of 100..200 with an incoming 0..150 gives 100..150.
        if (this.strict) {
            final int minWidth = Constraints.minWidth(n);
            final int maxWidth = Constraints.maxWidth(n);
            final int minHeight = Constraints.minHeight(n);
            int maxHeight = Constraints.maxHeight(n);
            int minWidth2;
            if ((minWidth2 = Constraints.minWidth(resolveConstraints)) < minWidth) {
                minWidth2 = minWidth;
            }
            if (minWidth2 > maxWidth) {
                minWidth2 = maxWidth;
            }
            int maxWidth2;
            if ((maxWidth2 = Constraints.maxWidth(resolveConstraints)) < minWidth) {
                maxWidth2 = minWidth;
            }
            if (maxWidth2 > maxWidth) {
                maxWidth2 = maxWidth;
            }
            int minHeight2;
            if ((minHeight2 = Constraints.minHeight(resolveConstraints)) < minHeight) {
                minHeight2 = minHeight;
            }
            if (minHeight2 > maxHeight) {
                minHeight2 = maxHeight;
            }
            int maxHeight2;
            if ((maxHeight2 = Constraints.maxHeight(resolveConstraints)) < minHeight) {
                maxHeight2 = minHeight;
            }
            // The incoming maxHeight variable itself is overwritten here, which gives the same
            // clamp as on the width side.
            if (maxHeight2 <= maxHeight) {
                maxHeight = maxHeight2;
            }
            n2 = ConstraintsUtil.create(minWidth2, maxWidth2, minHeight2, maxHeight);
        }
        else {
            // Not strict: a set bound uses the resolved value as is, and an unset one takes the
            // incoming value, raised or lowered so it does not cross the resolved opposite bound.
            // For example, with only minWidth set to 80px and an incoming 0..60, the width becomes
            // 80..80.
            int minWidth3;
            if (!Float.isNaN(this.minWidth)) {
                minWidth3 = Constraints.minWidth(resolveConstraints);
            }
            else {
                minWidth3 = Constraints.minWidth(n);
                final int maxWidth3 = Constraints.maxWidth(resolveConstraints);
                if (minWidth3 > maxWidth3) {
                    minWidth3 = maxWidth3;
                }
            }
            int maxWidth4;
            if (!Float.isNaN(this.maxWidth)) {
                maxWidth4 = Constraints.maxWidth(resolveConstraints);
            }
            else {
                maxWidth4 = Constraints.maxWidth(n);
                final int minWidth4 = Constraints.minWidth(resolveConstraints);
                if (maxWidth4 < minWidth4) {
                    maxWidth4 = minWidth4;
                }
            }
            int minHeight3;
            if (!Float.isNaN(this.minHeight)) {
                minHeight3 = Constraints.minHeight(resolveConstraints);
            }
            else {
                minHeight3 = Constraints.minHeight(n);
                final int maxHeight3 = Constraints.maxHeight(resolveConstraints);
                if (minHeight3 > maxHeight3) {
                    minHeight3 = maxHeight3;
                }
            }
            int maxHeight4;
            if (!Float.isNaN(this.maxHeight)) {
                maxHeight4 = Constraints.maxHeight(resolveConstraints);
            }
            else {
                maxHeight4 = Constraints.maxHeight(n);
                final int minHeight4 = Constraints.minHeight(resolveConstraints);
                if (maxHeight4 < minHeight4) {
                    maxHeight4 = minHeight4;
                }
            }
            n2 = ConstraintsUtil.create(minWidth3, maxWidth4, minHeight3, maxHeight4);
        }
        // The child is measured once with the combined constraints, and this node reports the
        // child's own size with no alignment lines.
        final Placeable measure = measurable.measure(n2);
        final int width = measure.width;
        final int height = measure.height;
        final PlacementAction placementAction = new PlacementAction(measure, (byte) 7);
        return measureScope.layout(width, height, EmptyAlignments.EMPTY, placementAction);
    }
}
