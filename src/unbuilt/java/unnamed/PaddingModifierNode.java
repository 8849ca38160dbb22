/*
 * Measures one child with the padding removed from the incoming constraints, then reports the
 * child size plus padding clamped to those constraints and places the child offset by the left and
 * top insets.
 */
package unnamed;

/**
 * Modifier node that measures its content inset by {@link #padding}, honouring the layout direction.
 */
public final class PaddingModifierNode extends ModifierNode implements MeasureModifier {

    public PaddingValues padding;

    @Override
    public MeasureResult measure(MeasureScope measure, Measurable measurement, long constraints) {
        PaddingValues paddingValues = this.padding;
        LayoutDirection layoutDir = measure.getLayoutDirection();
        // Start and end become left and right by direction: in Rtl with start 4 and end 8, the
        // left inset is 8 and the right 4.
        float paddingStart = layoutDir == LayoutDirection.Ltr ? paddingValues.start : paddingValues.end;
        float paddingTop = this.padding.top;
        float paddingRight = measure.getLayoutDirection() == LayoutDirection.Ltr ?  this.padding.end : this.padding.start;
        float paddingBottom = this.padding.bottom;

        // The non-short-circuit & evaluates all four comparisons; any negative side triggers the
        // assertion.
        if (!((FloatCompare.compare(paddingStart, 0.0f) >= 0) & (FloatCompare.compare(paddingTop, 0.0f) >= 0)
                & (FloatCompare.compare(paddingRight, 0.0f) >= 0) & (FloatCompare.compare(paddingBottom, 0.0f) >= 0))) {
            Assertions.check("Padding must be non-negative");
        }
        int startPadding = measure.roundToPx(paddingStart);
        int horizontalPadding = measure.roundToPx(paddingRight) + startPadding;
        int topPadding = measure.roundToPx(paddingTop);
        int verticalPadding = measure.roundToPx(paddingBottom) + topPadding;
        Placeable placeable = measurement.measure(ConstraintsUtils.deflate(-horizontalPadding, -verticalPadding, constraints));
        // A child 100 wide with insets 8 and 4 asks for 112, which constrainWidth then fits into
        // the constraints.
        int width = ConstraintsUtils.constrainWidth(placeable.width + horizontalPadding, constraints);
        int height = ConstraintsUtils.constrainHeight(placeable.height + verticalPadding, constraints);
        PlacementBlock placement = new PlacementBlock(placeable, startPadding, topPadding, (byte) 2);
        return measure.layout(width, height, EmptyAlignmentLines.INSTANCE, placement);
    }
}
