/*
 * Sizes a layout to the largest child on each axis and records that size in a shared state holder.
 * measure measures every child with the same incoming constraints and takes the maximum width and
 * the maximum height separately, even when they come from different children. It then lays out at
 * that size and gives the measured children to a ChildPlacer. Each intrinsic query likewise
 * returns the largest child value, or 0 with no children. After the first lookahead pass, only
 * lookahead passes update the stored size.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LargestChildMeasurePolicy implements LayoutPolicy {
    /**
     * Set by the first lookahead measure and never cleared; from then on, passes that are not
     * lookahead leave the size state alone.
     */
    public boolean lookaheadDone;
    public final SizeHolder state;
    public LargestChildMeasurePolicy(SizeHolder state) {
        this.state = state;
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicsScope scope, List<? extends MeasurableChild> list, int i) {
        if (list.isEmpty()) {
            return 0;
        }
        // Starts from the first child and keeps the largest value; children reporting 30, 50 and
        // 10 give 50.
        int max = list.get(0).maxIntrinsicWidth(i);
        int size = list.size();
        for (int i2 = 1; i2 < size; i2++) {
            int value = list.get(i2).maxIntrinsicWidth(i);
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    @Override
    public final LayoutResult measure(LayoutScope measureScope, List list, long constraints) {
        StateValue sizeState = this.state.size;
        ArrayList placeables = new ArrayList<>(list.size());
        int size = ((Collection) list).size();
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < size; i++) {
            MeasuredChild placeable = ((MeasurableChild) list.get(i)).measure(constraints);
            // Width and height are maximised separately: children of 100x20 and 40x80 give a
            // layout of 100x80.
            maxWidth = Math.max(maxWidth, placeable.width);
            maxHeight = Math.max(maxHeight, placeable.height);
            placeables.add(placeable);
        }
        if (measureScope.isLookingAhead()) {
            this.lookaheadDone = true;
            // width in the high 32 bits, height in the low 32 bits
            PackedSize measuredSize = new PackedSize((long) maxWidth << 32 | maxHeight & 0xffffffffL);
            ((SnapshotValue) sizeState).setValue(measuredSize);
        } else if (!this.lookaheadDone) {
            // Packed the same way as in the lookahead branch: 100x80 becomes (100 << 32) | 80.
            // This branch runs only while no lookahead pass has been seen.
            PackedSize measuredSize = new PackedSize((long) maxWidth << 32 | maxHeight & 0xffffffffL);
            ((SnapshotValue) sizeState).setValue(measuredSize);
        }
        ChildPlacer placer = new ChildPlacer(placeables, (byte) 0);
        return measureScope.layout(maxWidth, maxHeight, EmptyMaps.map, placer);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicsScope scope, List<? extends MeasurableChild> list, int i) {
        if (list.isEmpty()) {
            return 0;
        }
        // The largest of the children's minimums, not the smallest, which matches measure sizing
        // to the largest child.
        int max = list.get(0).minIntrinsicWidth(i);
        int size = list.size();
        for (int i2 = 1; i2 < size; i2++) {
            int value = list.get(i2).minIntrinsicWidth(i);
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicsScope scope, List<? extends MeasurableChild> list, int i) {
        if (list.isEmpty()) {
            return 0;
        }
        int max = list.get(0).minIntrinsicHeight(i);
        int size = list.size();
        for (int i2 = 1; i2 < size; i2++) {
            int value = list.get(i2).minIntrinsicHeight(i);
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicsScope scope, List<? extends MeasurableChild> list, int i) {
        if (list.isEmpty()) {
            return 0;
        }
        int max = list.get(0).maxIntrinsicHeight(i);
        int size = list.size();
        for (int i2 = 1; i2 < size; i2++) {
            int value = list.get(i2).maxIntrinsicHeight(i);
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
}
