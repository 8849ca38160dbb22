/*
 * Continuation for Level2WorkManagerWorker.runWork. Each resumption stores the delivered value in
 * result, sets the sign bit of state and calls runWork again with this object, returning whatever
 * runWork returns.
 */
package unnamed;

import com.melviria.ampere.alarmtask.oneminutemanager.Level2WorkManagerWorker;

public final class ContinuationBaseWorker extends ContinuationBase {
    public final Level2WorkManagerWorker worker;
    public Object result;
    public int state;

    public ContinuationBaseWorker(Level2WorkManagerWorker level2WorkManagerWorker, ContinuationBase continuationBase) {
        super(continuationBase);
        this.worker = level2WorkManagerWorker;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the call as a resumption
        this.state |= Integer.MIN_VALUE;
        return this.worker.runWork(this);
    }
}
