/*
 * The immutable result of a measure pass: width, height, alignment lines and a placement block. It
 * also holds the coordinators and callback that place() uses. place() picks either the owner's
 * lookahead placement or its regular placement and passes it to the callback.
 */
package unnamed;

import java.util.Map;

public final class MeasureResult implements MeasureScopeResult {
    public final Map alignmentLines;
    public final int height;
    public final TaggedFunction placementBlock;
    /**
     * Called by place() with the chosen placement object; it is separate from placementBlock,
     * which getPlacementBlock returns.
     */
    public final Function1 placementCallback;
    public final LookaheadScope lookaheadScope;
    public final OuterCoordinator outerCoordinator;
    public final int width;

    public MeasureResult(final int width, final int height, final Map alignmentLines, final TaggedFunction placementBlock, final OuterCoordinator outerCoordinator, final LookaheadScope lookaheadScope, final Function1 placementCallback) {
        this.width = width;
        this.height = height;
        this.alignmentLines = alignmentLines;
        this.placementBlock = placementBlock;
        this.outerCoordinator = outerCoordinator;
        this.lookaheadScope = lookaheadScope;
        this.placementCallback = placementCallback;
    }

    @Override
    public Map getAlignmentLines() {
        return this.alignmentLines;
    }

    @Override
    public Function1 getPlacementBlock() {
        return this.placementBlock;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public void place() {
        final NodeCoordinator coordinator = this.lookaheadScope.coordinator;
        // While looking ahead, the owner's lookahead placement is used if it exists; when it is
        // null, or when not looking ahead, the owner's regular placement is used.
        if (this.outerCoordinator.isLookingAhead()) {
            // The owner is cast to LayoutNodeWrapper, so any other owner type throws a
            // ClassCastException.
            final IntrinsicMeasureScope lookahead = ((LayoutNodeWrapper)coordinator.state.owner).lookahead;
            if (lookahead != null) {
                this.placementCallback.invoke(lookahead.placement);
                return;
            }
        }
        this.placementCallback.invoke(((LayoutNodeWrapper)coordinator.state.owner).placement);
    }
}
