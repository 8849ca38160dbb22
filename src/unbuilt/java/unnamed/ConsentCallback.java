/*
 * Connects four consent callbacks to one suspended continuation. Load and info-update failures
 * resume it with a Failure wrapping an UmpException. A loaded form resumes it with the form, and a
 * successful info update resumes it with the unit value. Each callback first checks that the
 * continuation's state is still a SuspendedMarker, so a callback arriving after it has left that
 * state does nothing.
 */
package unnamed;

import com.norlebex.banneradhandler3.ump.classes.UmpException;

public final class ConsentCallback implements
        ConsentInfoUpdateListener,
        ConsentFormLoadListener,
        ConsentFormSuccessListener,
        ConsentFailureListener {
    public final PendingContinuation continuation;

    public ConsentCallback(PendingContinuation cont) {
        super();
        this.continuation = cont;
    }

    @Override
    public final void onConsentFormLoadFailure(ErrorInfo error) {
        // getClass() serves as a null check, so a null error throws NullPointerException before
        // the continuation is touched.
        error.getClass();
        PendingContinuation cont = this.continuation;
        if (cont.getState() instanceof SuspendedMarker) {
            UmpException exception = new UmpException(error);
            Object failure = new Failure(exception);
            cont.resumeWith(failure);
        }
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentFormHandle form) {
        form.getClass();
        PendingContinuation cont = this.continuation;
        if (cont.getState() instanceof SuspendedMarker) {
            Object result = form;
            cont.resumeWith(result);
        }
    }

    @Override
    public final void onConsentInfoUpdateFailure(ErrorInfo error) {
        error.getClass();
        PendingContinuation cont = this.continuation;
        if (cont.getState() instanceof SuspendedMarker) {
            UmpException exception = new UmpException(error);
            Object failure = new Failure(exception);
            cont.resumeWith(failure);
        }
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        PendingContinuation cont = this.continuation;
        if (cont.getState() instanceof SuspendedMarker) {
            Object result = UnitValue.INSTANCE;
            cont.resumeWith(result);
        }
    }
}
