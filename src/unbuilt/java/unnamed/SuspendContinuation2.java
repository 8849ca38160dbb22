/*
 * Saves the state of SuspendingHandler.handle: invokeSuspend stores the resumed result, sets the
 * top bit of label, and calls handle again with null arguments and this frame.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationBase {
    public final SuspendingHandler owner;
    public int label;
    public Object result;

    public SuspendContinuation2(SuspendingHandler owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handle(null, null, null, this);
    }
}
