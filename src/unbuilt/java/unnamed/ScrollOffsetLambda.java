/*
 * Placement block that places a placeable with a graphics layer. It reads a packed offset from the
 * optional offset state and records it on the expandable state when that state is expanded. It
 * then adds the alignment delta from the layout state's aligner and places the placeable at the
 * new offset plus that total, using the captured layer handle.
 */
package unnamed;

public final class ScrollOffsetLambda extends LambdaBase implements Function1 {
    public final ItemAnimationState $layoutState;
    public final ValueState $offsetState;
    public final long $newConstraints;
    public final long $newOffset;
    public final Placeable $placeable;
    public final long $previousOffsetAfterLookaheadAdjustment;
    public final GraphicsLayerHandle $this_animateDisappearance;

    public ScrollOffsetLambda(ItemAnimationState layoutState, ValueState offsetState, long unusedOffset, long previousOffset, long constraints, Placeable placeable, long newOffset, GraphicsLayerHandle layerHandle) {
        super(1);
        this.$layoutState = layoutState;
        this.$offsetState = offsetState;
        this.$previousOffsetAfterLookaheadAdjustment = previousOffset;
        this.$newConstraints = constraints;
        this.$placeable = placeable;
        this.$newOffset = newOffset;
        this.$this_animateDisappearance = layerHandle;
    }

    @Override
    public final Object invoke(Object obj) {
        BaseLayoutModifier graphicsLayer = (BaseLayoutModifier) obj;
        long delta;
        long alignedDelta = 0L;
        ExpandableState expandableState = this.$layoutState.expandableState;

        ValueState offsetState = this.$offsetState;
        if (offsetState != null) {
            delta = ((LongValue) offsetState.getValue()).packed;
        } else {
            // Without an offset state, the animated offset is zero.
            delta = 0;
        }
        expandableState.isExpanded();
        expandableState.isExpanded();
        long delta2 = LongValue.add(delta, 0L);
        if (expandableState.isExpanded()) {
            expandableState.lastTimestamp = delta2;
        }

        Aligner animationSpec = this.$layoutState.aligner;
        if (animationSpec != null) {
            // The aligner receives the previous offset, the new constraints and left-to-right
            // direction; without an aligner, the alignment delta stays 0.
            alignedDelta = animationSpec.align(this.$previousOffsetAfterLookaheadAdjustment, this.$newConstraints, LayoutDirection.Ltr);
        }
        long delta3 = LongValue.add(alignedDelta, delta2);

        // Example: delta3 with x=5, y=-2 and pos with x=10, y=4 give x=15, y=2, which is then
        // added to placeable.positionOffset.
        long pos = this.$newOffset;
        Placeable placeable = this.$placeable;
        graphicsLayer.applyClip(placeable);
        // Sum the x (high 32 bits) and y (low 32 bits) parts separately and pack them again.
        placeable.placeWithLayer(LongValue.add(((long) ((int) (delta3 >> 32) + (int) (pos >> 32)) << 32) | ((((int) (delta3 & 0xffffffffL)) + ((int) (pos & 0xffffffffL))) & 0xffffffffL), placeable.positionOffset), 0.0f, this.$this_animateDisappearance);
        return UnitValue.INSTANCE;
    }
}
