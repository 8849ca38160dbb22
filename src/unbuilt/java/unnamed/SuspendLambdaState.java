/*
 * Continuation that SuspendingOperation.run is called back with. invokeSuspend stores the resumed
 * result and re-enters run with this object, which carries label, result and the spilled fields
 * between calls.
 */
package unnamed;

public final class SuspendLambdaState extends ContinuationBase {
    public SuspendingOperation spilledOperation;
    public int[] spilledIndices;
    public Object result;
    public int label;
    public final SuspendingOperation owner;

    public SuspendLambdaState(SuspendingOperation operation, ContinuationHandle continuation) {
        super(continuation);
        this.owner = operation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspending call.
        this.label |= 0x80000000;
        return this.owner.run(null, this);
    }
}
