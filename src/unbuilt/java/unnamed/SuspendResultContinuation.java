/*
 * Continuation object for su4.a: on resumption it saves the value in result, sets the sign bit of
 * labelBits, and calls owner.a again with null and itself, returning that call's result.
 */
package unnamed;

public final class SuspendResultContinuation extends ContinuationBase {

    public int labelBits;

    public Object lastValue;

    public Object result;

    public final su4 owner;

    public SuspendResultContinuation(su4 owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }
}
