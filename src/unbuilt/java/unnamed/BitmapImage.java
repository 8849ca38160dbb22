/*
 * Wraps an Android Bitmap as a drawable image that always reports itself shareable. Size, width,
 * height, equality and hashing all follow the wrapped bitmap, and drawing paints it at the canvas
 * origin.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class BitmapImage implements DrawableImage {
    public final Bitmap bitmap;

    @Override
    public final boolean isShareable() {
        return true;
    }

    @Override
    public final long getIntrinsicSize() {
        return BitmapUtils.getAllocationSize(bitmap);
    }

    @Override
    public final void draw(Canvas canvas) {
        // A null Paint draws with default settings, unscaled, with the bitmap's top-left corner at
        // the canvas origin.
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof BitmapImage) && Objects2.areEqual(bitmap, ((BitmapImage) obj).bitmap);
    }

    @Override
    public final int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public final int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public final int hashCode() {
        // 1231 is Boolean.hashCode(true), which mixes the constant shareable flag into the
        // bitmap's hash.
        return bitmap.hashCode() * 31 + 1231;
    }

    @Override
    public final String toString() {
        return "BitmapImage(bitmap=" + bitmap + ", shareable=true)";
    }

    public BitmapImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
