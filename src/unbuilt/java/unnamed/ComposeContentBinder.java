/*
 * Captures every argument of a LayoutComposables.render call so the call can be run later as a
 * two-argument function. invoke takes a composer and an int. It passes the stored arguments, the
 * composer and recomputed changed flags to render, and returns VoidResult.INSTANCE.
 */
package unnamed;

public final class ComposeContentBinder extends LambdaBase implements BinaryFunction {
    public final BinaryFunction $content;
    public final UnaryFunction $defaultTransition;
    public final DensityInfo $density;
    public final LayoutDirectionInfo $layoutDirection;
    public final LayoutMeasurer $measurer;
    public final int $$changed;
    public final DynamicValue $state;
    public final ComposableBody $body;

    public ComposeContentBinder(LayoutMeasurer layoutMeasurer, UnaryFunction function1, DynamicValue dynamicValue, DensityInfo densityInfo, LayoutDirectionInfo layoutDirectionInfo, BinaryFunction binaryFunction, ComposableBody composableBody, int i) {
        super(2);
        this.$measurer = layoutMeasurer;
        this.$defaultTransition = function1;
        this.$state = dynamicValue;
        this.$density = densityInfo;
        this.$layoutDirection = layoutDirectionInfo;
        this.$content = binaryFunction;
        this.$body = composableBody;
        this.$$changed = i;
    }

    @Override // unnamed.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        ComposerBase composer = (ComposerBase) obj;
        ((Number) obj2).intValue();
        // Bit 0 is ORed into the captured flags before conversion. For example, captured flags of
        // 6 become 7 before they are passed to updateChangedFlags.
        int changedFlags = IntentUtils.updateChangedFlags(this.$$changed | 1);
        LayoutComposables.render(this.$measurer, this.$defaultTransition, this.$state, this.$density, this.$layoutDirection, this.$content, this.$body, composer, changedFlags);
        return VoidResult.INSTANCE;
    }
}
