package unnamed;

import android.content.res.ColorStateList;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;

/**
 * Colours views of the display pages.
 */
public final class TextViewTintHelper {
    private TextViewTintHelper() {
    }

    /** Tints the view's background. */
    public static void setColorStateList(TextView view, ColorStateList colors) {
        // Changes only the background; the text colour stays. The compat call also covers tintable
        // views on older platforms.
        ViewCompat.setBackgroundTintList(view, colors);
    }

    /** Tints the image. */
    public static void applyTint(ImageView view, ColorStateList colors) {
        // Tints the drawable, not the background.
        ImageViewCompat.setImageTintList(view, colors);
    }

    /** Colours the text. */
    public static void applyTint(TextView view, ColorStateList colors) {
        // A ColorStateList lets the text colour follow the view's state, such as pressed or
        // disabled.
        view.setTextColor(colors);
    }
}
