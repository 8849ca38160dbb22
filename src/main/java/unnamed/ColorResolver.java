package unnamed;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * Colours from resources and from the theme.
 */
public final class ColorResolver {
    private ColorResolver() {
    }

    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    /** The theme's accent colour, or null when the theme has none. */
    @Nullable
    public static Integer getHighlightColor(Context context) {
        final TypedValue value = new TypedValue();
        // resolveRefs true follows references down to the colour itself.
        if (!context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorAccent, value, true)) {
            return null;
        }
        // A referenced colour resource (a state list gives its default), else the literal colour
        // in data.
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }
}
