package unnamed;

/**
 * Suspension frame for a flow collect call. invokeSuspend stores the resumed result, sets the sign
 * bit of label to mark a resumption, and re-enters collect with this frame so it continues from
 * the saved state.
 */
public final class CollectSuspendContinuation extends ContinuationBase {

    public final CollectableFlow flow;
    public FlowCollector2 collector;
    public Object result;
    public int label;

    public CollectSuspendContinuation(CollectableFlow collectableFlow, Continuation continuation) {
        super(continuation);
        this.flow = collectableFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
