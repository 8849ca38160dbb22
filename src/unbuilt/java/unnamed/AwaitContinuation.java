/*
 * Continuation frame for a suspending owner method. invokeSuspend stores the resumed result, sets
 * labelBits' sign bit, and re-enters owner.handleSuspend with this frame.
 */
package unnamed;

public final class AwaitContinuation extends ContinuationBase {
    public final Owner owner;
    public StateValue lastState;
    public int labelBits;
    public Object result;

    public AwaitContinuation(Owner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.handleSuspend(this);
    }
}
