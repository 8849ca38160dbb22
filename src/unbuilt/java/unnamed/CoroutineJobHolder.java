/*
 * Starts a coroutine block on a job. The constructor builds a continuation for the block, passing
 * this object twice. onStart resumes the intercepted continuation with VoidResult.INSTANCE. If
 * dispatching throws, the job is completed with the failure and the cause is rethrown.
 */
package unnamed;

import kotlinx.coroutines.DispatchException;

public final class CoroutineJobHolder extends Timer {
    public final ResumeHandle continuation;

    public CoroutineJobHolder(JobContext context, BinaryFunction block) {
        super(context, false);
        this.continuation = ResultChecks.createContinuation(this, this, block);
    }

    @Override // unnamed.Timer
    public final void onStart() {
        ResumeHandle continuation = this.continuation;
        try {
            DispatchUtils.resumeCancellable(ResultChecks.interceptedOf(continuation), VoidResult.INSTANCE);
        } catch (Throwable th) {
            // A dispatch failure is unwrapped to its cause before completing with it.
            Throwable cause = th;
            if (cause instanceof DispatchException) {
                cause = ((DispatchException) cause).a;
            }
            // The job is completed with the failure before the rethrow, so it records the error
            // even though the caller also gets the exception.
            resumeWith(ResultChecks.toFailure(cause));
            throw sneakyThrow(cause);
        }
    }

    /**
     * The unchecked generic cast lets any Throwable, checked ones included, be thrown without
     * declaring it. The RuntimeException return type only lets callers write throw in front of the
     * call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
