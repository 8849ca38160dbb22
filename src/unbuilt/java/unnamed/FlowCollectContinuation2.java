/*
 * Continuation for a suspended collect on a SwitchableFlow: it stores the value it resumes with
 * and calls collect again, passing itself.
 */
package unnamed;

public final class FlowCollectContinuation2 extends ContinuationBase {
    public CollectorState state;
    public Object result;
    public int label;
    public final SwitchableFlow flow;

    public FlowCollectContinuation2(SwitchableFlow switchableFlow, Continuation continuation) {
        super(continuation);
        this.flow = switchableFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps the lower bits; collect then receives this
        // continuation and a null collector.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
