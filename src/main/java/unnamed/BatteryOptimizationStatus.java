package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

/**
 * Android's battery optimisation for the app, judged against its state when this object was made
 * (at app start): ON or OFF while it has not changed since, UNCERTAIN once it has, because the
 * running app was set up under the other state and needs a restart.
 */
public final class BatteryOptimizationStatus {

    public enum State { ON, OFF, UNCERTAIN }

    private final Context context;
    private final boolean optimizedAtStart;

    public BatteryOptimizationStatus(Context context) {
        this.context = context;
        // Read once here; every later state is judged against it.
        optimizedAtStart = isOptimized();
    }

    public State state() {
        final boolean optimized = isOptimized();
        if (optimized != optimizedAtStart) {
            return State.UNCERTAIN;
        }
        return optimized ? State.ON : State.OFF;
    }

    /** Whether the system may stop the app's background work to save battery; Android 6 brought it. */
    private boolean isOptimized() {
        // Before Android 6 nothing is optimised, so state is always OFF there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as not optimised.
        return pm != null && !pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }
}
