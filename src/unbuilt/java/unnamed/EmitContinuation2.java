/*
 * Continuation for FlowOperatorCollector.emit that keeps the resumed result, a label word and a
 * StateBox across suspension.
 */
package unnamed;

public final class EmitContinuation2 extends ContinuationBase {
    public Object result;
    public int label;
    public StateBox obj;
    public final FlowOperatorCollector this$0;

    public EmitContinuation2(FlowOperatorCollector flowOperatorCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = flowOperatorCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters emit with null and this object as the
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
