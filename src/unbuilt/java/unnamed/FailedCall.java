/*
 * Represents a call that has already failed. It carries a CallFailure built from the given
 * Throwable and rejects retry, execute and cancel with IllegalStateException.
 */
package unnamed;

public final class FailedCall implements e04 {

    public final CallFailure failure;

    public FailedCall(Throwable th) {
        this.failure = new CallFailure(this, th, 2);
    }

    @Override
    public final e04 retry() {
        throw new IllegalStateException("unexpected retry");
    }

    @Override
    public final kq3 execute() {
        throw new IllegalStateException("unexpected call");
    }

    @Override
    public final boolean isCanceled() {
        // Reports false, so callers don't treat this failed call as cancelled.
        return false;
    }

    @Override
    public final void cancel() {
        throw new IllegalStateException("unexpected cancel");
    }

    @Override
    public final CallFailure getFailure() {
        return this.failure;
    }

    @Override
    public final CallFailure getFailureSnapshot() {
        // Returns the same object as getFailure, since the failure is fixed at construction.
        return this.failure;
    }
}
