package unnamed;

import androidx.fragment.app.Fragment;

/**
 * State checks of fragments.
 */
public final class FragmentUtils {
    private FragmentUtils() {
    }

    /** Added to an activity and not being removed. */
    public static boolean isAttached(Fragment fragment) {
        // During removal isAdded is still true, so isRemoving rules it out.
        return fragment.isAdded() && !fragment.isRemoving();
    }
}
