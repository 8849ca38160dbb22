/*
 * Places child placeables for a layout modifier, applying the modifier's clip flag to each one
 * before placing it. Positions are packed into one long, with x in the high 32 bits and y in the
 * low 32, and then added to the child's own positionOffset. The right-to-left helpers mirror x
 * within the modifier's width, which implementers supply along with the layout direction.
 */
package unnamed;

public abstract class BaseLayoutModifier implements Density {

    /**
     * Copied onto every ClipModifier child by applyClip just before it is placed.
     */
    public boolean clipEnabled;

    /**
     * Packs (x, y) into a long; y is masked to 32 bits so a negative y such as -1 cannot fill the
     * high half and overwrite x.
     */
    public static void placeAt(BaseLayoutModifier layoutModifier, Placeable placeable, int x, int y) {
        layoutModifier.applyClip(placeable);
        placeable.place(PlaceableUtil.addOffset((long) x << 32 | y & 0xFFFFFFFFL, placeable.positionOffset), 0.0f, null);
    }

    /**
     * Takes an offset that is already packed, so no masking step is needed.
     */
    public static void placeAtOffset(BaseLayoutModifier layoutModifier, Placeable placeable, long offset) {
        layoutModifier.applyClip(placeable);
        placeable.place(PlaceableUtil.addOffset(offset, placeable.positionOffset), 0.0f, null);
    }

    // Mirrors x against the width unless the direction is Ltr or the width is 0.
    public static void placeRtl(BaseLayoutModifier layoutModifier, Placeable placeable, int x, int y) {
        long offset;
        long position = (long) x << 32 | y & 0xFFFFFFFFL;
        if (layoutModifier.getLayoutDirection() == LayoutDirection.Ltr || layoutModifier.getWidth() == 0) {
            offset = position;
        } else {
            int i = (int) (position >> 32);
            // Mirrored x is width minus child width minus x; for example a width of 100, a child
            // width of 20 and an x of 10 give 70, while y keeps its low 32 bits.
            offset = (long) (layoutModifier.getWidth() - placeable.width - i) << 32 | (((int) (position & 0xFFFFFFFFL)) & 0xFFFFFFFFL);
        }
        layoutModifier.applyClip(placeable);
        placeable.place(PlaceableUtil.addOffset(offset, placeable.positionOffset), 0.0f, null);
    }

    /**
     * Same mirroring as placeRtl, but passes PlacementScopes.DEFAULT as the third place argument
     * instead of null.
     */
    public static void placeRtlWithLayer(BaseLayoutModifier layoutModifier, Placeable placeable, int x, int y) {
        PlacementScope scope = PlacementScopes.DEFAULT;
        long position = (long) x << 32 | y & 0xFFFFFFFFL;
        long offset;
        if (layoutModifier.getLayoutDirection() == LayoutDirection.Ltr || layoutModifier.getWidth() == 0) {
            offset = position;
        } else {
            int i = (int) (position >> 32);
            offset = (long) (layoutModifier.getWidth() - placeable.width - i) << 32 | (((int) (position & 0xFFFFFFFFL)) & 0xFFFFFFFFL);
        }
        layoutModifier.applyClip(placeable);
        placeable.place(PlaceableUtil.addOffset(offset, placeable.positionOffset), 0.0f, scope);
    }

    /**
     * Places the child at its own positionOffset only, passing the block through as the third
     * place argument.
     */
    public static void placeWithModifier(BaseLayoutModifier layoutModifier, Placeable placeable, Function1 block) {
        layoutModifier.applyClip(placeable);
        placeable.place(PlaceableUtil.addOffset(0L, placeable.positionOffset), 0.0f, block);
    }

    public abstract LayoutDirection getLayoutDirection();

    public abstract int getWidth();

    /**
     * Only children that implement ClipModifier receive the flag; other placeables are left
     * untouched.
     */
    public final void applyClip(Placeable placeable) {
        if (placeable instanceof ClipModifier) {
            ((ClipModifier) placeable).setClipEnabled(clipEnabled);
        }
    }

    public float getIntrinsicSize(IntrinsicMeasureScope measureScope) {
        // NaN signals that no intrinsic size is provided unless a subclass overrides this.
        return Float.NaN;
    }
}
