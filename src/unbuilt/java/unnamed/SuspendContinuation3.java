/*
 * Continuation for a suspending call to SuspendCalls.run: on resume it stores the result, sets the
 * sign bit of label, and calls SuspendCalls.run again with itself.
 */
package unnamed;

public final class SuspendContinuation3 extends ContinuationBase {

    public int label;
    public Object result;
    public SuspendContinuation3(ContinuationHandle continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        coroutineSuspended = SuspendCalls.run(null, null, this);
        return coroutineSuspended;
    }
}
