package unnamed;

import android.os.Bundle;

/**
 * Makes the bundle that a screen's arguments start from.
 */
public interface BundleFactory {
    /**
     * Each screen's own arguments are added to the bundle this returns.
     */
    Bundle toBundle();
}
