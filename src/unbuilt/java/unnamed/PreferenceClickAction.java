/*
 * Handles clicks on rows of a SettingsFragment; the byte given at construction chooses the action.
 * Action 0 may launch BaseKey's flow. Action 1 opens the permissions screen with the permission
 * types the running SDK supports. Any other action shows the widget text-size dialog. Each branch
 * returns sy4.a.
 */
package unnamed;

import android.os.Build;

import androidx.preference.Preference;

import com.melviria.ampere.MainActivity;
import com.melviria.ampere.MyApplication;
import com.melviria.ampere.settings.permissions.PermissionsSettingsFragment;

import java.util.ArrayList;

public final class PreferenceClickAction implements mi1 {

    /**
     * 0 and 1 pick the first two actions; any other value shows the text-size dialog.
     */
    public final byte action;
    public final SettingsFragment fragment;

    public PreferenceClickAction(SettingsFragment fragment, byte b) {
        this.action = b;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.action;
        sy4 unit = sy4.a;
        androidx.fragment.app.b forResult = this.fragment;
        Preference preference = (Preference) obj;
        switch (b) {
            case 0:
                preference.getClass();
                Activity2 activity = forResult.getActivity();
                // The activity is passed only if it is a MainActivity, otherwise null. BaseKey's
                // flow launches only when hasMainActivity is false and BaseKey reports itself
                // available.
                if (!AbstractKeyBase.hasMainActivity(activity instanceof MainActivity ? (MainActivity) activity : null)) {
                    MyApplication app = MyApplication.instance;
                    if (BaseKey.getInstance().isAvailable()) {
                        BaseKey.getInstance().launch();
                    }
                }
                return unit;
            case 1:
                preference.getClass();
                Activity2 activity2 = forResult.getActivity();
                // Nothing happens when requireMainActivity yields null.
                MainActivity mainActivity2 = (MainActivity) AbstractKeyBase.requireMainActivity(activity2 instanceof MainActivity ? (MainActivity) activity2 : null);
                if (mainActivity2 != null) {
                    Iterable permissionTypes = (Iterable) ApiModelBase.asList(new PermissionsSettingsFragment.PermissionTypeEnum[]{PermissionsSettingsFragment.PermissionTypeEnum.BATTERY_OPTIMIZATION,
                            PermissionsSettingsFragment.PermissionTypeEnum.POST_NOTIFICATION});
                    ArrayList supportedPermissions = new ArrayList();
                    for (Object element : permissionTypes) {
                        // Keeps only the types whose minSdkVersion the device meets; for example,
                        // a type with minSdkVersion 33 is dropped on API 31.
                        if (Build.VERSION.SDK_INT >= ((PermissionsSettingsFragment.PermissionTypeEnum) element).minSdkVersion) {
                            supportedPermissions.add(element);
                        }
                    }
                    // The permissions screen opens only if at least one type remains.
                    if (!supportedPermissions.isEmpty()) {
                        mainActivity2.showFragment("PermissionsSettingsFragment", new SwitchTask(supportedPermissions, (byte) 9));
                    }
                }
                return unit;
            default:
                preference.getClass();
                try {
                    // Any Throwable thrown while showing the dialog is caught and ignored, so the
                    // click then has no effect.
                    new TextSizeDialogFragment().show(forResult.getChildFragmentManager(), "WidgetTextSizeDialogFragment");
                } catch (Throwable th) {
                }
                return unit;
        }
    }
}
