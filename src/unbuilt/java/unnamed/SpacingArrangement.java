/*
 * Places items along one axis in one of two ways chosen by kind: 0 calls zn.a and is labelled
 * Center, while any other value calls zn.b and is labelled SpaceBetween.
 */
package unnamed;

public final class SpacingArrangement implements vn, yn {
    public final byte kind;

    public SpacingArrangement(byte b) {
        this.kind = b;
    }

    @Override
    public final void b(qp0 density, int totalSize, int[] sizes, int[] outPositions) {
        byte b = this.kind;
        // Without a layout direction, the final flag passed to zn is always false.
        if (b != 0) {
            zn.b(totalSize, sizes, outPositions, false);
            return;
        }
        zn.a(totalSize, sizes, outPositions, false);
    }

    // Neither arrangement adds a fixed spacing between items.
    @Override
    public final float a() {
        return 0.0f;
    }

    @Override
    public final void f(qp0 density, int totalSize, int[] sizes, sd2 layoutDirection, int[] outPositions) {
        byte b = this.kind;
        if (b != 0) {
            // Ltr passes false as the last flag, and any other direction passes true to the same
            // zn call.
            if (layoutDirection == sd2.Ltr) {
                zn.b(totalSize, sizes, outPositions, false);
                return;
            } else {
                zn.b(totalSize, sizes, outPositions, true);
                return;
            }
        }
        if (layoutDirection == sd2.Ltr) {
            zn.a(totalSize, sizes, outPositions, false);
        } else {
            zn.a(totalSize, sizes, outPositions, true);
        }
    }

    @Override
    public final String toString() {
        byte b = this.kind;
        if (b != 0) {
            return "Arrangement#SpaceBetween";
        }
        return "Arrangement#Center";
    }
}
