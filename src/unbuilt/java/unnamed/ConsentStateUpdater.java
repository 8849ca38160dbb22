/*
 * Lifecycle step built on a consent state and a retry policy. onStart resets retryPolicy.delegate
 * to Base64.NONE. execute sets the consent state's value to TRUE and then stores
 * BooleanResult(true) as that delegate.
 */
package unnamed;

public final class ConsentStateUpdater extends Lifecycle {
    public final ConsentState consentState;
    public final RetryPolicy retryPolicy;

    public ConsentStateUpdater(ConsentState consentState, RetryPolicy retryPolicy) {
        this.consentState = consentState;
        this.retryPolicy = retryPolicy;
    }

    @Override
    public final void onStart() {
        this.retryPolicy.delegate = Base64.NONE;
    }

    @Override
    public final void execute() {
        ((MutableState2) this.consentState).setValue(Boolean.TRUE);
        this.retryPolicy.delegate = new BooleanResult(true);
    }
}
