/*
 * Continuation for a SuspendingOperation's suspend call. When resumed, it stores the result, sets
 * the sign bit of stateBits, and re-enters owner.execute with itself as the continuation.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationBase {
    public final SuspendingOperation owner;
    public ResultSlot resultHolder;
    public DelegateSlot delegate;
    public Object result;
    public int stateBits;

    public SuspendContinuation(SuspendingOperation owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
