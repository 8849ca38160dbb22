/*
 * Computes a float each time invoke runs, from a PagingState and four observable values. It takes
 * the pager position as a fraction of the item count, then mirrors or rescales it using a start
 * value, an end value and a reverse flag. The result is 0 when there are no items, no visible
 * items or no PageInfo.
 */
package unnamed;

public final class ProgressCalculation extends ArityLambda implements ResultBlock {
    public final PagingState stateHolder;
    public final ObservableValue dataProvider;
    public final ObservableValue startValue;
    public final NumberObservableValue endValue;
    public final ObservableValue reverse;

    public ProgressCalculation(PagingState stateHolder, ObservableValue dataProvider, ObservableValue startValue, NumberObservableValue endValue, ObservableValue reverse) {
        super(0);
        this.stateHolder = stateHolder;
        this.dataProvider = dataProvider;
        this.startValue = startValue;
        this.endValue = endValue;
        this.reverse = reverse;
    }

    @Override // unnamed.ResultBlock
    public final Object invoke() {
        float scaled;
        float pageOffset = 0.0f;
        PagingState pagingState = this.stateHolder;
        PagingLayoutInfo layoutInfo = pagingState.getLayoutInfo();
        if (layoutInfo.itemCount != 0 && !layoutInfo.visibleItems.isEmpty()) {
            PageInfo pageInfo = (PageInfo) this.dataProvider.getValue();
            if (pageInfo != null) {
                int scrollOffset = pagingState.getScrollOffset();
                float offset = pageInfo.offset;
                int size = pageInfo.size;
                // The fraction is (offset + scrollOffset / size) / itemCount, where size 0 drops
                // the division term. For example, offset 2, scrollOffset 50, size 100 and
                // itemCount 10 give (2 + 0.5) / 10 = 0.25.
                pageOffset = (offset + (size == 0 ? 0.0f : (float) scrollOffset / size)) / layoutInfo.itemCount;
                // maxOffset is 1 minus the start value, clamped to the range 0 to 1.
                float maxOffset = RangeUtils.coerceIn(1.0f - ((Number) this.startValue.getValue()).floatValue(), 0.0f, 1.0f);
                // When start is at least end, the fraction is kept as is, or mirrored as maxOffset
                // minus pageOffset when reverse is true. Otherwise it is scaled instead.
                if (((Number) this.startValue.getValue()).floatValue() >= ((Number) this.endValue.getValue()).floatValue()) {
                    if (((Boolean) this.reverse.getValue()).booleanValue()) {
                        pageOffset = maxOffset - pageOffset;
                    }
                } else {
                    float remaining = 1.0f - ((Number) this.endValue.getValue()).floatValue();
                    if (((Boolean) this.reverse.getValue()).booleanValue()) {
                        scaled = (maxOffset - pageOffset) * remaining;
                    } else {
                        scaled = pageOffset * remaining;
                    }
                    // Example, not reversed, with pageOffset 0.25, start 0.2 and end 0.5:
                    // maxOffset is 0.8, remaining is 0.5, scaled is 0.125, and the result is 0.125
                    // / 0.8 = 0.15625.
                    pageOffset = scaled / maxOffset;
                }
            }
        }
        return Float.valueOf(pageOffset);
    }
}
