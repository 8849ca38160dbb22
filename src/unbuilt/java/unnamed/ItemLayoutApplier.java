/*
 * Lays out an array of nodes in one pass when invoked with a layout scope. Each node is placed
 * with the style at the same list index, plus the layout direction, width, height and option
 * value. Direction and sizes are read again for each node, so they reflect state at call time
 * rather than at construction.
 */
package unnamed;

import java.util.List;

public final class ItemLayoutApplier implements Function1 {
    public final LayoutNode[] nodes;
    public final List styles;
    public final LayoutDirectionSource layoutDirectionSource;
    public final SizeState widthState;
    public final SizeState heightState;
    public final LayoutOptions options;

    public ItemLayoutApplier(LayoutNode[] nodes, List styles, LayoutDirectionSource layoutDirectionSource, SizeState widthState, SizeState heightState, LayoutOptions options) {
        this.nodes = nodes;
        this.styles = styles;
        this.layoutDirectionSource = layoutDirectionSource;
        this.widthState = widthState;
        this.heightState = heightState;
        this.options = options;
    }

    @Override
    public final Object invoke(Object scope) {
        LayoutScope layoutScope = (LayoutScope) scope;
        int i = 0;
        for (final LayoutNode node : nodes) {
            // styles needs at least as many entries as there are nodes, because index i moves in
            // step with the array.
            StyleValue layoutStyle = (StyleValue) styles.get(i);
            LayoutDirection layoutDirection = layoutDirectionSource.getLayoutDirection();
            int value = widthState.value;
            int value2 = heightState.value;
            LayoutOptions options = this.options;

            ItemLayout.layoutItem(layoutScope, node, layoutStyle, layoutDirection, value, value2, options.value);

            i++;
        }
        return UnitValue.INSTANCE;
    }
}
