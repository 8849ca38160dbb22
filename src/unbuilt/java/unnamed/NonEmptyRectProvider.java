/*
 * Supplies the held Rect, and in non-zero modes hides an empty Rect by returning null.
 */
package unnamed;

import android.graphics.Rect;

public final class NonEmptyRectProvider extends RectProvider {

    public final byte mode;
    public final Rect rect;

    public NonEmptyRectProvider(Rect rect, byte mode) {
        super();
        this.mode = mode;
        this.rect = rect;
    }

    @Override
    public final Rect getRect() {
        byte mode = this.mode;
        Rect rect = this.rect;
        // Mode 0 returns the rect as is; any other mode returns null when the rect is empty.
        switch (mode) {
            case 0:
                return rect;
            default:
                return rect.isEmpty() ? null : rect;
        }
    }
}
