/*
 * Measure policy whose kind 0 sizes a layout to fit its children by measuring each one with the
 * incoming constraints, while any other kind throws IllegalStateException when measure is called.
 * The shared INSTANCE uses kind 0 and passes its message string to the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class IntrinsicMeasurePolicy extends MeasurePolicyBase {

    public static final IntrinsicMeasurePolicy INSTANCE = new IntrinsicMeasurePolicy("Undefined intrinsics block and it is required", (byte) 0);

    public final byte kind;

    public IntrinsicMeasurePolicy(String message, byte kind) {
        super(message);
        this.kind = kind;
    }

    @Override
    public final MeasureResult measure(MeasureScope scope, List list, long constraints) {
        MeasureResult result;
        switch (this.kind) {
            case 0:
                int size = list.size();
                EmptyAlignmentLines alignmentLines = EmptyAlignmentLines.INSTANCE;
                // With no children, the layout takes the minimum width and height the constraints
                // allow.
                if (size == 0) {
                    result = scope.layout(Constraints.getMinWidth(constraints), Constraints.getMinHeight(constraints), alignmentLines, new EmptyPlacementLambda((byte) 4));
                } else if (size != 1) {
                    ArrayList placeables = new ArrayList(list.size());
                    List list2 = list;
                    Collection collection = (Collection) list2;
                    int size2 = collection.size();
                    int maxWidth = 0;
                    int maxHeight = 0;
                    // Every child gets the same constraints, and the layout takes the largest
                    // width and largest height seen, each clamped to the constraints; children of
                    // 30x50 and 40x20 give 40x50 before clamping.
                    for (int index = 0; index < size2; index++) {
                        Placeable placeable = ((Measurable) list2.get(index)).measure(constraints);
                        maxWidth = Math.max(placeable.width, maxWidth);
                        maxHeight = Math.max(placeable.height, maxHeight);
                        placeables.add(placeable);
                    }
                    result = scope.layout(ConstraintsKt.constrainWidth(maxWidth, constraints), ConstraintsKt.constrainHeight(maxHeight, constraints), alignmentLines, new PlaceablesLambda(placeables, (byte) 3));
                } else {
                    // A single child is measured on its own, and the layout matches its size
                    // within the constraints without allocating the list used for several
                    // children.
                    Placeable single = ((Measurable) list.get(0)).measure(constraints);
                    result = scope.layout(ConstraintsKt.constrainWidth(single.width, constraints), ConstraintsKt.constrainHeight(single.height, constraints), alignmentLines, new PlaceableLambda(single, (byte) 6));
                }
                return result;
            default:
                throw new IllegalStateException("Undefined measure and it is required");
        }
    }

}
