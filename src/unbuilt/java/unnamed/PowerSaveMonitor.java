/*
 * Combines a stored enabled flag with the system's power-save status. queryPowerSaveStatus asks
 * the PowerManager service through PowerManagerHelper, and a missing service or any thrown error
 * becomes FAILURE. getPowerSaveState maps the status to whether power saving can be on, then
 * reconciles that with the flag into ON, OFF, UNCERTAIN or UNAVAILABLE. hideNotification clears a
 * notification preference and refreshes notifications while that state is active, and logs the app
 * version either way.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

import com.melviria.ampere.MyApplication;

public final class PowerSaveMonitor implements PowerSaveChecker {

    public boolean enabled;

    public PowerSaveMonitor(boolean enabled) {
        this.enabled = enabled;
    }

    public static PowerSaveStatus queryPowerSaveStatus() {
        PowerSaveStatus failureStatus = PowerSaveStatus.FAILURE;
        MyApplication application = MyApplication.instance;
        Context context = ApplicationContexts.getAppContext();
        Object status;
        try {
            // The cast below sits inside the try, so a wrong service type is also caught.
            Object service = context.getSystemService("power");
            PowerManager powerManager = (PowerManager) service;
            if (powerManager == null) {
                status = failureStatus;
            } else {
                status = PowerManagerHelper.queryStatus(powerManager, context.getApplicationContext().getPackageName());
            }
        } catch (Throwable e) {
            // Any throwable is wrapped in a Failure. The check below turns it into FAILURE, so the
            // caller never sees the exception.
            status = new Failure(e);
        }
        // any failure while querying is reported as FAILURE
        if (ResultUtils.exceptionOrNull(status) == null) {
            return (PowerSaveStatus) status;
        } else {
            return failureStatus;
        }
    }

    public final PowerSaveState getPowerSaveState() {
        PowerSaveStatus status = PowerSaveMonitor.queryPowerSaveStatus();
        int ordinal = status.ordinal();
        boolean level_can_be_true;
        // Ordinals 0 and 3 mean power saving cannot be on, and 1 and 2 mean it can. Any other
        // ordinal goes to Errors.unexpectedValue, and null is returned if that call returns.
        if (ordinal == 0) {
            level_can_be_true = false;
        } else if (ordinal == 1 || ordinal == 2) {
            level_can_be_true = true;
        } else if (ordinal == 3) {
            level_can_be_true = false;
        } else {
            Errors.unexpectedValue();
            return null;
        }

        // NOT_AVAILABLE yields UNAVAILABLE whatever the flag says.
        if (status == PowerSaveStatus.NOT_AVAILABLE) {
            return PowerSaveState.UNAVAILABLE;
        }
        // When flag and status agree the answer is ON or OFF, and a mismatch yields UNCERTAIN. For
        // example, an enabled flag with ordinal 0 gives UNCERTAIN.
        if (this.enabled) {
            if (level_can_be_true) {
                return PowerSaveState.ON;
            }
        } else if (!level_can_be_true) {
            return PowerSaveState.OFF;
        }
        return PowerSaveState.UNCERTAIN;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * The target does not affect the answer; only the stored flag does.
     */
    @Override
    public final boolean isEnabledFor(CheckTarget target) {
        return this.enabled;
    }

    public final void hideNotification() {
        if (this.getPowerSaveState().isActive()) {
            PreferenceHolder preferenceHolder = PreferenceHolder.INSTANCE;
            // Writes false to the first delegated preference property before notifications are
            // refreshed.
            PreferenceHolder.notificationDelegate.setValue(preferenceHolder, PreferenceHolder.$$delegatedProperties[0], Boolean.FALSE);
            NotificationRefresher.refresh();
        }
        MyApplication application = MyApplication.instance;
        Context context = ApplicationContexts.getAppContext();
        // The log entry names the receiver and appends the app version in brackets.
        StringBuilder stringBuilder = new StringBuilder("BroadcastIntentReceiversService.hideNotificationReceiver [appVersion=");
        String appVerHex = IntentUtils.getAppVersion(context);
        stringBuilder.append(appVerHex);
        stringBuilder.append("]");
        LogHelper.INSTANCE.log(context, stringBuilder.toString());
    }

    /**
     * Leaves enabled at false, the Java default.
     */
    public PowerSaveMonitor() {}

}
