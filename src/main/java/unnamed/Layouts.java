/*
 * Layout resource ids of the one-by-one home-screen widgets, one per look: circle, and mixed in
 * dark, light and translucent.
 */
package unnamed;

import com.melviria.ampere.R;

/**
 * The home-screen widgets' layouts, one per look.
 */
public final class Layouts {
    private Layouts() {
    }

    public static final int circleWidget1x1 = R.layout.widget_1x1_circle;
    public static final int mixedDarkWidget1x1 = R.layout.widget_1x1_mixed_dark;
    public static final int mixedLightWidget1x1 = R.layout.widget_1x1_mixed_light;
    public static final int mixedTranslucentWidget1x1 = R.layout.widget_1x1_mixed_translucent;
}
