/*
 * Reads the platform's scroll friction once, when the class is first initialized.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ScrollConfig {
    public static final float scrollFriction = ViewConfiguration.getScrollFriction();
}
