/*
 * Pads a child by the insets that are still unconsumed. The child is measured within constraints
 * shrunk by that padding, and the node takes the child size plus the padding, clamped to the
 * original constraints. The child is placed at the left and top offsets.
 */
package unnamed;

public class PaddingLayoutModifier extends InsetsModifierNode implements LayoutModifier {
    public InsetValues padding;

    public PaddingLayoutModifier(InsetValues padding) {
        this.padding = padding;
    }

    @Override
    public final LayoutResult measure(MeasuringScope scope, MeasurableChild measurable, long constraints) {
        // Each side is the current inset minus the consumed one; for example, current left 24 and
        // consumed 8 leave 16 px.
        int left = currentInsets.getLeft(scope, scope.getLayoutDirection()) - consumedInsets.getLeft(scope, scope.getLayoutDirection());
        int top = currentInsets.getTop(scope) - consumedInsets.getTop(scope);
        int right = currentInsets.getRight(scope, scope.getLayoutDirection()) - consumedInsets.getRight(scope, scope.getLayoutDirection());
        int bottom = currentInsets.getBottom(scope) - consumedInsets.getBottom(scope);
        int horizontal = right + left;
        int vertical = bottom + top;
        // Negative offsets shrink the child's limits; for example, max width 300 with 40
        // horizontal padding gives the child at most 260.
        PlacedChild placed = measurable.measure(ConstraintUtils.offset(-horizontal, -vertical, constraints));
        int width = ConstraintUtils.constrainWidth(placed.width + horizontal, constraints);
        int height = ConstraintUtils.constrainHeight(placed.height + vertical, constraints);
        PaddedPlacement placement = new PaddedPlacement(placed, left, top, (byte) 0);
        return scope.layout(width, height, EmptyMaps.EMPTY, placement);
    }

    @Override
    public final ExcludedInsets createPaddingState(InsetValues insets) {
        InsetValues padding = this.padding;
        return new ExcludedInsets(insets, padding);
    }

    @Override
    public final void refreshLayout() {
        super.refreshLayout();
        // Invalidation runs after the superclass refresh so the next measure uses the new insets.
        NodeInvalidator.invalidateMeasurement(this);
    }
}
