/*
 * Wraps a View by handing it to ViewKey, and exposes a defaultFlag constant of zero.
 */
package unnamed;

import android.view.View;

public final class DefaultViewHolder extends ViewKey {
    public static final int defaultFlag = 0;

    public DefaultViewHolder(View view) {
        super(view);
    }
}
