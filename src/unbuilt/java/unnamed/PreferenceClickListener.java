/*
 * Handles clicks on preferences in PermissionsSettingsFragment, as a Function1 that receives the
 * clicked Preference and returns UnitValue.INSTANCE, or null on failing branches. Mode 0 launches
 * a permission request coroutine from the fragment's requester. Any other mode works only inside a
 * MainActivity. It asks for the notification permission on API 33 and later, then opens a battery
 * optimization screen or shows a notifier depending on the battery mode.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import androidx.preference.Preference;

import com.melviria.ampere.MainActivity;
import com.melviria.ampere.MyApplication;
import com.melviria.ampere.settings.permissions.PermissionsSettingsFragment;

public final class PreferenceClickListener implements Function1 {
    /**
     * 0 selects the permission-request branch; every other value selects the notification and
     * battery branch.
     */
    public final byte mode;
    public final PermissionsSettingsFragment fragment;

    public PreferenceClickListener(final PermissionsSettingsFragment fragment, final byte mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(final Object o) {
        final byte mode = this.mode;
        // Returned on success; the failing branches set it to null after calling their fail
        // helper.
        UnitValue instance = UnitValue.INSTANCE;
        final PermissionsSettingsFragment fragment = this.fragment;
        final Preference preference = (Preference)o;
        switch (mode) {
            case 0: {
                // getClass throws a NullPointerException when no Preference is passed.
                preference.getClass();
                final PermissionRequester requester = fragment.requester;
                // With no requester nothing happens, and UnitValue is still returned.
                if (requester != null) {
                    final CoroutineScope scope = ConnectionFactory.getScope(fragment);
                    // Only an enabled requester launches the request in the fragment's scope on
                    // the immediate main dispatcher; a disabled one goes to
                    // IllegalStateHelper.fail with the initialization message.
                    if (requester.enabled) {
                        final ActionDispatcher2 dispatcher = new ActionDispatcher2((byte) 28);
                        final BaseDispatcher defaultDispatcher = DispatcherDefaults.defaultDispatcher;
                        CoroutineHelpers.launch(scope, Dispatchers.main.immediate, null, new PermissionRequestLambda(requester, dispatcher, null, (byte) 23), 2);
                    }
                    else {
                        IllegalStateHelper.fail("The PermissionRequester must be initialized first!");
                        instance = null;
                    }
                }
                return instance;
            }
            default: {
                preference.getClass();
                final Activity unwrapActivity = AbstractKeyBase.unwrapActivity(fragment.getActivity());
                MainActivity activity;
                // Any host other than a MainActivity, including none, makes the click do nothing
                // and return UnitValue.
                if (unwrapActivity instanceof MainActivity) {
                    activity = (MainActivity)unwrapActivity;
                }
                else {
                    activity = null;
                }
                if (activity != null) {
                    AppPreferences.INSTANCE.isStartupDone();
                    final MyApplication application = MyApplication.INSTANCE;
                    final BatteryMode batteryMode = BaseKey.getSettings().getMode();
                    // POST_NOTIFICATIONS is a runtime permission only from API 33, so older
                    // devices skip the request.
                    if (Build.VERSION.SDK_INT >= 33) {
                        PermissionHelper.requestPermission(BaseKey.getContext(), "android.permission.POST_NOTIFICATIONS");
                    }
                    final int ordinal = batteryMode.ordinal();
                    // Battery mode ordinals 0, 1 and 2 open BatteryOptimizationFragment, 3 shows
                    // the notifier with the click source string, and any other ordinal hits
                    // Assertions.fail and returns null.
                    if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
                        if (ordinal == 3) {
                            ((NotifierHelper)MyApplication.notifierLazy.getValue()).show(activity, "NotificationSettingsFragment.onPreferenceClick");
                        }
                        else {
                            Assertions.fail();
                            instance = null;
                        }
                    }
                    else {
                        activity.showFragment("BatteryOptimizationFragment", new FragmentProvider((byte) 18));
                    }
                }
                return instance;
            }
        }
    }
}
