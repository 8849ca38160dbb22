/*
 * Continuation state for a suspending emit on EmittingCollector. On resume it stores the result,
 * sets the sign bit of label, and calls owner.emit again with itself, returning whatever emit
 * returns.
 */
package unnamed;

public final class EmitContinuation4 extends ContinuationBase {
    public ValueCollector collector;
    public Object lastValue;
    public Object result;
    public int label;

    public final EmittingCollector owner;

    public EmitContinuation4(EmittingCollector sharedFlowSlot, Continuation continuation) {
        super(continuation);
        this.owner = sharedFlowSlot;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
