/*
 * Base constraint that combines a per-item check with the network state held by the
 * ConstraintSource. An item passes isConstraintMet only when hasConstraint accepts it and
 * isNetworkSupported accepts the source's current state. track returns a CallbackStream driven by
 * a ConstraintLambda over this constraint.
 */
package unnamed;

import android.os.Build;

public abstract class ConnectivityConstraint implements ConstraintCheck {

    public final ConstraintSource source;

    public ConnectivityConstraint(ConstraintSource tracker) {
        this.source = tracker;
    }

    public int getNetworkType() {
        return 7;
    }

    @Override
    public final boolean isConstraintMet(WorkItem workItem) {
        return hasConstraint(workItem) && isNetworkSupported(this.source.getState());
    }

    @Override
    public final CallbackStream track(ConstraintScope constraintScope) {
        constraintScope.getClass();
        ConstraintLambda listener = new ConstraintLambda(this, null, (byte) 5);
        return new CallbackStream(listener, EmptyContext.INSTANCE, -2, OverflowPolicy.SUSPEND);
    }

    public boolean isNetworkSupported(Object obj) {
        NetworkStatus networkState = (NetworkStatus) obj;
        networkState.getClass();
        boolean metered = networkState.metered;
        boolean connected = networkState.connected;
        // Below API 26 it logs a warning and returns true only when the network is not connected.
        // From API 26 on it returns false only for a connected, not-roaming, unmetered network,
        // and true in every other case.
        if (Build.VERSION.SDK_INT < 26) {
            LogTag.get().warning(ConstraintTags.TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
            return !connected;
        } else if (connected && networkState.notRoaming) {
            if (metered) {
                return true;
            }
            return false;
        } else {
            return true;
        }
    }
}
