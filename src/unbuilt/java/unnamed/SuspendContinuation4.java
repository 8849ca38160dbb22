/*
 * Continuation for DelegatingHandler2.collectFlow. On resume it stores the result, sets the sign
 * bit of label and calls collectFlow again with itself. It then always returns
 * COROUTINE_SUSPENDED, whatever that call returned.
 */
package unnamed;

public final class SuspendContinuation4 extends ContinuationBase {
    public Object result;
    public int label;

    public final DelegatingHandler2 owner;

    public SuspendContinuation4(DelegatingHandler2 owner, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        this.owner.collectFlow(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
