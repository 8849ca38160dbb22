/*
 * Captures layout and styling arguments at construction and, when invoked with a composer, passes
 * them all on to BaseKey.drawLayoutSlot, then returns the unit value. The base is given arity 2,
 * which matches invoke's composer and int parameters.
 */
package unnamed;

public final class ComposeBoxLambda extends LambdaBase implements SuspendFunction {
    public final DynamicValue $brush;
    public final DynamicValue $innerBrush;
    public final boolean $isAnimting;
    public final boolean $isDarkTheme;
    public final LegacyTextField $legacyTextField;
    public final float $maxWidth;
    public final float $minHeight;
    public final CornerShape $shape;

    public ComposeBoxLambda(float minHeight, float maxWidth, boolean isAnimating, boolean isDarkTheme, LegacyTextField legacyTextField, DynamicValue brush, CornerShape shape, DynamicValue innerBrush, int changed) {
        super(2);
        this.$minHeight = minHeight;
        this.$maxWidth = maxWidth;
        this.$isAnimting = isAnimating;
        this.$isDarkTheme = isDarkTheme;
        this.$legacyTextField = legacyTextField;
        this.$brush = brush;
        this.$shape = shape;
        this.$innerBrush = innerBrush;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerBase composerBase = (ComposerBase) obj;
        ((Number) obj2).intValue();
        // The captured values go in constructor order, followed by the composer and the flags from
        // updateChangedFlags(1), whatever the second argument held.
        BaseKey.drawLayoutSlot(this.$minHeight, this.$maxWidth, this.$isAnimting, this.$isDarkTheme, this.$legacyTextField, this.$brush, this.$shape, this.$innerBrush, composerBase, IntentUtils.updateChangedFlags(1));
        return UnitValue.INSTANCE;
    }
}
