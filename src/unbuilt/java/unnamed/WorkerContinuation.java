/*
 * Continuation frame for the constraint-tracking worker's suspending method f. invokeSuspend
 * records the resumed value, sets labelBits' sign bit, and calls f again with this frame so it can
 * continue from its saved state.
 */
package unnamed;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public final class WorkerContinuation extends ContinuationBase {
    public Object result;
    public final ConstraintTrackingWorker worker;
    public WorkerState lastState;
    public int labelBits;

    public WorkerContinuation(ConstraintTrackingWorker constraintTrackingWorker, ContinuationBase continuation) {
        super(continuation);
        this.worker = constraintTrackingWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.worker.f(this);
    }
}
