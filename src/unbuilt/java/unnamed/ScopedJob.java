/*
 * ScopedJobBase variant whose isCancellationCause answers true for a ChildCancelledException
 * without consulting checkCause, and defers to the inherited checkCause for every other throwable.
 */
package unnamed;

import kotlinx.coroutines.flow.internal.ChildCancelledException;

// Child cancellations are always treated as handled
public final class ScopedJob
        extends ScopedJobBase {
    public ScopedJob(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation, coroutineContext);
    }


    @Override
    public boolean isCancellationCause(Throwable th) {
        if (th instanceof ChildCancelledException) {
            return true;
        }
        return checkCause(th);
    }
}
