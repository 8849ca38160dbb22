/*
 * A Runnable that, when run, invokes the owning manager's callback. The mode byte picks a switch
 * branch, but all three branches make the same call.
 */
package unnamed;

public final class DelayedModeRunnable implements Runnable {

    public final byte mode;
    public final RestrictedToObservableModeManager owner;

    public DelayedModeRunnable(RestrictedToObservableModeManager manager,
                               byte mode) {
        this.mode = mode;
        this.owner = manager;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                owner.callback.invoke();
                break;
            case 1:
                owner.callback.invoke();
                break;
            default:
                owner.callback.invoke();
                break;
        }
    }

}
