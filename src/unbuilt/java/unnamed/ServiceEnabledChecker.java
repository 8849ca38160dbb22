/*
 * Function reference to ServiceComponents.isServiceEnabled that reports whether a service
 * component is enabled. An enabled setting of 1 gives true, and any other non-zero setting gives
 * false. A setting of 0 defers to the manifest's enabled flag, which is read once per component
 * through getServiceInfo and cached in ServiceComponents.enabledCache.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;

public final class ServiceEnabledChecker extends FunctionReferenceBase implements SuspendFunction {
    public static final ServiceEnabledChecker INSTANCE = new ServiceEnabledChecker(2, ServiceComponents.class, "isServiceEnabled", "isServiceEnabled(Landroid/content/pm/PackageManager;Landroid/content/ComponentName;)Z", 1);

    @Override // unnamed.SuspendFunction
    public final Object invoke(Object obj, Object obj2) {
        PackageManager packageManager = (PackageManager) obj;
        ComponentName componentName = (ComponentName) obj2;
        packageManager.getClass();
        componentName.getClass();
        String tag = ServiceComponents.TAG;
        int componentEnabledSetting = packageManager.getComponentEnabledSetting(componentName);
        boolean z = false;
        if (componentEnabledSetting != 0) {
            if (componentEnabledSetting == 1) {
                return true;
            }
            return false;
        }
        HashMap hashMap = ServiceComponents.enabledCache;
        // The cache is locked only for the read and for the write, so two threads that miss
        // together may both query the package manager and both write.
        synchronized (hashMap) {
            Boolean bool = (Boolean) hashMap.get(componentName);
            if (bool != null) {
                z = bool.booleanValue();
                return Boolean.valueOf(z);
            }
        }
        try {
            ComponentInfo serviceInfo = packageManager.getServiceInfo(componentName, 512);
            if (serviceInfo != null) {
                z = serviceInfo.enabled;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogTag.get().error(ServiceComponents.TAG, componentName.getClassName() + " could not be found in manifest", e);
        }
        HashMap hashMap2 = ServiceComponents.enabledCache;
        synchronized (hashMap2) {
            hashMap2.put(componentName, Boolean.valueOf(z));
        }
        return Boolean.valueOf(z);
    }

    public ServiceEnabledChecker(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
