package unnamed;

import android.content.Context;

/**
 * Creates a {@link ViewHandle} from a context and {@link ViewParams}.
 */
public interface ViewFactory {
    /**
     * Called once per handle to create, with the target context.
     */
    ViewHandle create(Context context, ViewParams params);
}
