package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Loads drawables and tints them.
 */
public final class DrawableTintHelper {
    private DrawableTintHelper() {
    }

    /** A mutable copy of the drawable, or null when it cannot be loaded. */
    @Nullable
    public static Drawable getDrawable(Context context, int drawableResId) {
        final Drawable drawable = AppCompatResources.getDrawable(context, drawableResId);
        // mutate keeps a later tint from changing other drawables that share the cached state.
        return drawable == null ? null : drawable.mutate();
    }

    /** Tints the drawable with the colour and returns it. */
    public static Drawable tint(Drawable drawable, int color) {
        // Callers must use the returned drawable; before API 23 wrap returns a new wrapper that
        // carries the tint.
        final Drawable wrapped = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
