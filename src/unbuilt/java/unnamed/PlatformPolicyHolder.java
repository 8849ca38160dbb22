/*
 * Picks the window policy once, at construction: Api34WindowPolicy.INSTANCE on API level 34 and
 * above, LegacyPolicies.LEGACY below.
 */
package unnamed;

import android.os.Build;

public final class PlatformPolicyHolder implements PlatformPolicySource {

    public final WindowPolicy windowPolicy;

    public PlatformPolicyHolder() {
        WindowPolicy policy;
        if (Build.VERSION.SDK_INT >= 34) {
            policy = Api34WindowPolicy.INSTANCE;
        } else {
            policy = LegacyPolicies.LEGACY;
        }

        this.windowPolicy = policy;
        ApiModelBase.asSet(new Integer[]{});
    }
}
