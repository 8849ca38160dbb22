package unnamed;

import com.norlebex.banneradhandler3.ump.classes.UmpException;

/**
 * Clears the owner's in-progress flag and, while the continuation is still waiting,
 * resumes it with {@link UnitValue#INSTANCE} or, when an error is given, with a failure
 * wrapping a {@link UmpException}.
 */
public final class ResumeOnFailureCallback implements FailureListener {

    public final ConsentManager owner;
    public final CancellableContinuation co;

    public ResumeOnFailureCallback(ConsentManager owner, CancellableContinuation co) {
        this.owner = owner;
        this.co = co;
    }

    public final void onFailure(ErrorInfo error) {
        // Cleared before the state check, so the flag resets even when the continuation was
        // already resumed or cancelled.
        owner.showing.set(false);

        // Only a still-suspended continuation is resumed; resuming twice is skipped.
        if (!(co.getState() instanceof SuspendedMarker)) {
            return;
        }

        Object result = error != null
                ? new Failure(new UmpException(error))
                : UnitValue.INSTANCE;

        co.resumeWith(result);
    }
}
