/*
 * Runs one fixed call on a held object, chosen by the byte code given at construction, so a single
 * Runnable type can be queued for many different lifecycle steps.
 */
package unnamed;

public final class FragmentLifecycleRunnable implements Runnable {
    /**
     * Codes 0 through 19 select specific calls; every other value falls to the default branch.
     */
    public final byte event;
    public final androidx.fragment.app.b fragment;

    public FragmentLifecycleRunnable(androidx.fragment.app.b f, byte event) {
        this.event = event;
        this.fragment = f;
    }

    @Override
    public final void run() {
        // Each code runs exactly one call and returns at once, so no step ever runs two actions.
        switch (this.event) {
            case 0:
                this.fragment.V.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
                return;
            case 1:
                this.fragment.T.onLifecycleEvent(LifecycleEvent.ON_PAUSE);
                return;
            case 2:
                this.fragment.onPause();
                return;
            case 3:
                this.fragment.T.onLifecycleEvent(LifecycleEvent.ON_DESTROY);
                return;
            case 4:
                this.fragment.onDestroy();
                return;
            case 5:
                this.fragment.onDetach();
                return;
            case 6:
                this.fragment.onResume();
                return;
            case 7:
                this.fragment.T.onLifecycleEvent(LifecycleEvent.ON_RESUME);
                return;
            case 8:
                this.fragment.V.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
                return;
            case 9:
                this.fragment.V.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                return;
            case 10:
                this.fragment.V.handleLifecycleEvent(LifecycleEvent.ON_DESTROY);
                return;
            case 11:
                this.fragment.onDestroyView();
                return;
            case 12:
                this.fragment.T.onLifecycleEvent(LifecycleEvent.ON_CREATE);
                return;
            case 13:
                // Restores saved state from d_2 and then clears it, so that the same bundle cannot
                // be restored twice.
                final androidx.fragment.app.b fragment = this.fragment;
                fragment.V.savedStateController.performRestore(fragment.d_2);
                fragment.d_2 = null;
                return;
            case 14:
                this.fragment.V.handleLifecycleEvent(LifecycleEvent.ON_CREATE);
                return;
            case 15:
                this.fragment.T.onLifecycleEvent(LifecycleEvent.ON_STOP);
                return;
            case 16:
                this.fragment.onStop();
                return;
            case 17:
                this.fragment.onStart();
                return;
            case 18:
                this.fragment.T.onLifecycleEvent(LifecycleEvent.ON_START);
                return;
            case 19:
                this.fragment.V.handleLifecycleEvent(LifecycleEvent.ON_START);
                return;
            // Every code not matched above, including 20 and above and negative bytes, calls
            // onAttach with v.context.
            default:
                this.fragment.onAttach(this.fragment.v.context);
        }
    }
}
