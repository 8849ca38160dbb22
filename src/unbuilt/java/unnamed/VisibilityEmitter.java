/*
 * Flow collector bound to an InfoFragment: branch 0 reacts to ad-visibility booleans, and any
 * other branch forwards an mx license state to host.applyLicenseState. In branch 0 a visible ad
 * first triggers the fragment's pushDisposer; then, if the fragment has an eligible MainActivity,
 * a ReviewPromptCoroutine is launched on the activity's lifecycle scope. emit always returns
 * UnitValue.INSTANCE.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.melviria.ampere.MainActivity;

public final class VisibilityEmitter implements qb1 {

    public final byte branch;
    public final InfoFragment host;

    @Override
    public final Object emit(Object o, ii0 continuation) {
        switch (this.branch) {
            case 0: {
                    boolean adVisible = ((Boolean) o).booleanValue();
                    InfoFragment infoFragment = this.host;
                    // Only a true value touches the disposer, and a null pushDisposer is skipped.
                    if (adVisible) {
                        pt disposer = infoFragment.pushDisposer;
                        if (disposer != null) {
                            disposer.a.f();
                        }
                    }
                    // A null result from AbstractKeyBase.K ends branch 0 without logging or
                    // launching anything.
                    Activity2 activity = (Activity2) AbstractKeyBase.K(infoFragment.getActivity());
                    if (activity != null) {
                        String simpleName = wh4.class.getSimpleName();
                        // The log line is written only when Launcher.a.invoke(3) returns true, and
                        // it is tagged with the sanitized simple name of wh4.
                        if (((Boolean) Launcher.a.invoke(3)).booleanValue()) {
                            Log.d(TypefaceCompatBase.sanitizeLogTag(simpleName), "----- triggerStartInfo ---- isAdVisible=" + adVisible);
                        }
                        // Launching requires AbstractKeyBase.u to be false, the activity to be a
                        // MainActivity, and either startup being done or the ad being visible. An
                        // invisible ad before startup completes launches nothing, while a visible
                        // ad launches even before startup.
                        if (!AbstractKeyBase.u(activity) && (activity instanceof MainActivity) && (AppPreferences.INSTANCE.isStartupDone() || adVisible)) {
                            MainActivity mainActivity = (MainActivity) activity;
                            MainActivity currentActivity = (MainActivity) AbstractKeyBase.K(mainActivity);
                            if (currentActivity != null) {
                                ((Boolean) AppSettings.s.c(AppSettings.INSTANCE, AppSettings.PROPERTIES[6])).booleanValue();
                                // the setting is read, but the version check below is switched off
                                if (false) {
                                    AppPreferences appPreferences = AppPreferences.INSTANCE;
                                    eb4 versionStore = AppPreferences.recentChangesVersionStore;
                                    p72[] properties = AppPreferences.PROPERTIES;
                                    String storedVersion = (String) versionStore.a(appPreferences, properties[1]);
                                    String packageName = currentActivity.getPackageName();
                                    packageName.getClass();
                                    PackageManager packageManager = currentActivity.getPackageManager();
                                    packageManager.getClass();
                                    PackageInfo packageInfo = AndroidCompatUtils.getPackageInfoSafe(packageManager, packageName);
                                    String versionName = packageInfo != null ? packageInfo.versionName : null;
                                    if (versionName != null) {
                                        versionStore.b(appPreferences, properties[1], versionName);
                                        if (storedVersion != null && !storedVersion.equalsIgnoreCase(versionName)) {
                                            gr3.a(currentActivity);
                                            return UnitValue.INSTANCE;
                                        }
                                    }
                                }
                            }
                            // The ReviewPromptCoroutine gets the MainActivity and kind 4, and it
                            // is launched with kr2.a on the scope that al0.v returns for the
                            // activity.
                            jl2 lifecycleScope = al0.v(activity);
                            vn0 ignored = kv0.a;
                            Launcher.b0(lifecycleScope, kr2.a, null, new ReviewPromptCoroutine(mainActivity, null, (byte) 4), 2);
                        }
                    }
                    return UnitValue.INSTANCE;
                }
            default: {
                    // Other branches cast the value to mx and hand it to the host fragment.
                    this.host.applyLicenseState((mx) o);
                    return UnitValue.INSTANCE;
                }
        }
    }

    public VisibilityEmitter(InfoFragment host, byte branch) {
        this.branch = branch;
        this.host = host;
    }
}
