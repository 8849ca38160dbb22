package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

/**
 * Reads colours from the current theme.
 */
public final class ThemeAttrResolver {
    private ThemeAttrResolver() {
    }

    /** The colour the theme gives the attribute, black when it gives none. */
    public static int resolveColor(Context context, int attr) {
        final TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            // Index 0 is the only attribute asked for.
            return array.getColor(0, Color.BLACK);
        } finally {
            // Recycled in finally, so the array returns to its pool even if getColor throws.
            array.recycle();
        }
    }
}
