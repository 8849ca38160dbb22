/*
 * Holds the locals of a suspending InsetsCollector.f call; on resume it stores the result, sets
 * label's sign bit, and re-enters that function with itself as continuation.
 */
package unnamed;

public final class SuspendingContinuation extends ji0 {
    public Object current;
    public Object deferred;
    public mi1 flow;
    public Object index;
    public Object list;
    public Object queue;
    public Object scope;
    public Object channel;
    public Object lock;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return InsetsCollector.f(null, null, null, null, null, this);
    }

    public SuspendingContinuation(ii0 continuation) {
        super(continuation);
    }

    public Object result;
}
