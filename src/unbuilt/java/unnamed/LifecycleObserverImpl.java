/*
 * Ties an owner's presenter to activity lifecycle events: pause and resume refresh the presenter,
 * and destroy removes this observer from the activity's list. Resume also requests the
 * notification permission on newer releases and starts the owner when the battery optimisation
 * switch state is UNCERTAIN.
 */
package unnamed;

import android.os.Build;

import com.melviria.ampere.MainActivity;
import com.melviria.ampere.MyApplication;

public final class LifecycleObserverImpl implements LifecycleListener {

    public final OwnerHolder owner;
    public final MainActivity activity;

    public LifecycleObserverImpl(OwnerHolder owner, MainActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onDestroy(LifecycleSource source) {
        activity.lifecycleObservers.remove(this);
    }

    @Override
    public void onPause(LifecycleSource source) {
        owner.presenter.refresh();
    }

    @Override
    public void onResume(LifecycleSource source) {
        owner.presenter.refresh();

        AppPreferences.INSTANCE.isStartupDone();

        final MyApplication app = MyApplication.instance;

        final SwitchState twlSwitchState = BaseKey.getBatteryOptSwitch().getState();

        // TIRAMISU is API level 33, the first release where posting notifications needs this
        // runtime permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BlendModeCompat.requestPermission(BaseKey.getAppContext(), "android.permission.POST_NOTIFICATIONS");
        }

        if (SwitchState.UNCERTAIN == twlSwitchState) {
            owner.start(activity, "lifecycleObserver.onResume");
        }
    }
}
