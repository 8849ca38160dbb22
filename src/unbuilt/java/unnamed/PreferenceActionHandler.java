/*
 * Handles preference clicks for an alerts settings fragment with one Function1 class whose invoke
 * switches on an actionId byte fixed at construction. The argument is the clicked Preference, and
 * every branch returns UnitValue.INSTANCE. A branch either resets a shared key, navigates to a
 * permissions screen, dispatches a settings intent through MainDispatcher, or launches the
 * fragment's ringtone picker and reports any failure.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.preference.Preference;

import com.melviria.ampere.MainActivity;
import com.melviria.ampere.MyApplication;
import com.melviria.ampere.R;
import com.melviria.ampere.settings.TemperatureValue;
import com.melviria.ampere.settings.permissions.PermissionsSettingsFragment;

import java.util.ArrayList;

public final class PreferenceActionHandler implements Function1 {
    /**
     * Selects the branch in invoke: 0 to 4 each pick a fixed action, and any other value runs the
     * ringtone picker branch.
     */
    public final byte actionId;
    public final AlertsSettingsFragment fragment;

    public PreferenceActionHandler(AlertsSettingsFragment alertsSettingsFragment, byte b) {
        this.actionId = b;
        this.fragment = alertsSettingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        AlertsSettingsFragment alertsSettingsFragment = this.fragment;
        switch (this.actionId) {
            case 0:
                TemperatureValue temperatureValue = AlertsSettingsFragment.MIN_TEMPERATURE;
                ((Preference) obj).getClass();
                Activity2 activity2 = alertsSettingsFragment.getActivity();
                MainActivity mainActivity2 = activity2 instanceof MainActivity ? (MainActivity) activity2 : null;
                // The reset runs only when AbstractKeyBase.isEmpty returns false for the cast
                // activity, which is null when the activity is not a MainActivity, and only if the
                // default key is currently active.
                if (!AbstractKeyBase.isEmpty(mainActivity2)) {
                    MyApplication application = MyApplication.instance;
                    if (BaseKey.getDefault().isActive()) {
                        BaseKey.getDefault().reset();
                    }
                }
                return unitValue;
            case 1:
                TemperatureValue temperatureValue2 = AlertsSettingsFragment.MIN_TEMPERATURE;
                ((Preference) obj).getClass();
                Activity2 activity22 = alertsSettingsFragment.getActivity();
                MainActivity mainActivity3 = (MainActivity) AbstractKeyBase.orNull(activity22 instanceof MainActivity ? (MainActivity) activity22 : null);
                if (mainActivity3 != null) {
                    PermissionsSettingsFragment.PermissionTypeEnum[] permissionTypeEnumArr = {PermissionsSettingsFragment.PermissionTypeEnum.BATTERY_OPTIMIZATION, PermissionsSettingsFragment.PermissionTypeEnum.POST_NOTIFICATION};
                    ArrayList arrayList = new ArrayList();
                    // Only permission types whose minSdk is at most the running SDK_INT are kept;
                    // example: on a device whose SDK_INT is below POST_NOTIFICATION's minSdk, only
                    // BATTERY_OPTIMIZATION remains.
                    for (Object item : (Iterable) ArrayUtils.asList(permissionTypeEnumArr)) {
                        PermissionsSettingsFragment.PermissionTypeEnum permissionTypeEnum = (PermissionsSettingsFragment.PermissionTypeEnum) item;
                        if (Build.VERSION.SDK_INT >= permissionTypeEnum.minSdk) {
                            arrayList.add(permissionTypeEnum);
                        }
                    }
                    // Navigation is skipped entirely when neither type applies to the device.
                    if (!arrayList.isEmpty()) {
                        // The filtered list travels to the permissions screen inside a SwitchTask
                        // tagged 9.
                        mainActivity3.navigateTo("PermissionsSettingsFragment", new SwitchTask(arrayList, (byte) 9));
                    }
                }
                return unitValue;
            case 2:
                TemperatureValue temperatureValue3 = AlertsSettingsFragment.MIN_TEMPERATURE;
                ((Preference) obj).getClass();
                // Cases 2 to 4 share one shape: if FragmentUtils.canUse allows the fragment, an
                // action wrapping an intent from IntentFactory.DEFAULT is dispatched with the
                // preference's context.
                if (FragmentUtils.canUse(alertsSettingsFragment)) {
                    Context context = ((Preference) obj).getContext();
                    context.getClass();
                    MainDispatcher.dispatch(context, new OpenBatterySettingsAction(IntentFactory.DEFAULT.batteryOptimizationIntent()));
                }
                return unitValue;
            case 3:
                TemperatureValue temperatureValue4 = AlertsSettingsFragment.MIN_TEMPERATURE;
                ((Preference) obj).getClass();
                if (FragmentUtils.canUse(alertsSettingsFragment)) {
                    Context context2 = ((Preference) obj).getContext();
                    context2.getClass();
                    MainDispatcher.dispatch(context2, new OpenNotificationSettingsAction(IntentFactory.DEFAULT.notificationIntent()));
                }
                return unitValue;
            case 4:
                TemperatureValue temperatureValue5 = AlertsSettingsFragment.MIN_TEMPERATURE;
                ((Preference) obj).getClass();
                if (FragmentUtils.canUse(alertsSettingsFragment)) {
                    Context context3 = ((Preference) obj).getContext();
                    context3.getClass();
                    MainDispatcher.dispatch(context3, new OpenAppSettingsAction(IntentFactory.DEFAULT.appIntent()));
                }
                return unitValue;
            default:
                TemperatureValue temperatureValue6 = AlertsSettingsFragment.MIN_TEMPERATURE;
                ((Preference) obj).getClass();
                try {
                    Intent intent = new Intent("android.intent.action.RINGTONE_PICKER");
                    // Type 2 is RingtoneManager's notification type, which matches the default
                    // notification sound URI given below; the silent entry is hidden and the
                    // default entry is shown.
                    intent.putExtra("android.intent.extra.ringtone.TYPE", 2);
                    intent.putExtra("android.intent.extra.ringtone.SHOW_DEFAULT", true);
                    intent.putExtra("android.intent.extra.ringtone.SHOW_SILENT", false);
                    intent.putExtra("android.intent.extra.ringtone.DEFAULT_URI", Settings.System.DEFAULT_NOTIFICATION_URI);
                    Uri ringtoneUri = IntentFactory.DEFAULT.ringtoneUri();
                    // When IntentFactory reports no current ringtone, FALLBACK_URI is passed as
                    // the existing selection instead of null.
                    if (ringtoneUri == null) {
                        ringtoneUri = IntentFactory.FALLBACK_URI;
                    }
                    Intent putExtra = intent.putExtra("android.intent.extra.ringtone.EXISTING_URI", ringtoneUri);
                    putExtra.getClass();
                    alertsSettingsFragment.ringtonePickerLauncher.launch(putExtra, null);
                    // obj is reused to hold the outcome, UnitValue on success or a Failure
                    // wrapping any Throwable, so the Preference can no longer be reached through
                    // it.
                    obj = unitValue;
                } catch (Throwable th) {
                    obj = new Failure(th);
                }
                Throwable exceptionOrNull = ResultUtils.exceptionOrNull(obj);
                // Every failure is reported; only ActivityNotFoundException, thrown when no app
                // handles the picker intent, also shows a dialog.
                if (exceptionOrNull != null) {
                    ErrorReporter.report(alertsSettingsFragment, exceptionOrNull);
                    if (exceptionOrNull instanceof ActivityNotFoundException) {
                        AlertsSettingsFragment alertsSettingsFragment2 = (AlertsSettingsFragment) FragmentUtils.getFragmentOrNull(alertsSettingsFragment);
                        // The dialog needs both the fragment from getFragmentOrNull and its
                        // context; if either is null the user sees nothing.
                        if (alertsSettingsFragment2 != null) {
                            Context context4 = alertsSettingsFragment2.getContext();
                            if (context4 != null) {
                                CharSequence text = context4.getText(R.string.error_ringtone_picker_missing);
                                text.getClass();
                                MessageDialog messageDialog = new MessageDialog(context4);
                                DialogParams dialogParams = messageDialog.params;
                                dialogParams.message = text;
                                dialogParams.title = dialogParams.context.getText(R.string.app_name);
                                dialogParams.positiveButtonText = dialogParams.context.getText(android.R.string.ok);
                                // The OK button has no listener, and the title is the app's name
                                // taken from resources.
                                dialogParams.positiveButtonListener = null;
                                messageDialog.show();
                            }
                        }
                    }
                }
                return unitValue;
        }
    }
}
