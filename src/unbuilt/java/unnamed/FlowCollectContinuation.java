/*
 * Continuation for FlowSource.collect that keeps the resumed result, a label word, a StateBox and
 * an inner source across suspension.
 */
package unnamed;

import java.io.Serializable;

public final class FlowCollectContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public StateBox stateHolder;
    public Serializable innerSource;
    public final FlowSource this$0;

    public FlowCollectContinuation(FlowSource flowSource, Continuation continuation) {
        super(continuation);
        this.this$0 = flowSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on label before collect is re-entered with null and this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collect(null, this);
    }
}
