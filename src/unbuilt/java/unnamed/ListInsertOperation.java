/*
 * Inserts a list of nodes into a node at consecutive positions. It reads the start index from
 * object slot 0 of the execution state and the list from slot 1. For each element it calls both
 * insertTopDown and insertBottomUp at the same index.
 */
package unnamed;

import java.util.List;

public final class ListInsertOperation extends Dimensions {

    /**
     * Shared instance; its three constructor arguments go unchanged to Dimensions.
     */
    public static final ListInsertOperation INSTANCE = new ListInsertOperation(0,2,1);

    public ListInsertOperation(int i, int i1, int i2) {
        super(i, i1, i2);
    }

    @Override
    public final void render(ExecutionState buffer, ConfigHolder node, ByteWriter reader, ReaderState2 builder, ProcessingReport context) {
        int index = ((IntBox) buffer.getObject(0)).value;
        List nodes = (List) buffer.getObject(1);
        int i = 0;
        for (int vlen = nodes.size(); i < vlen; ++i) {
            Object val = nodes.get(i);
            // Example: start index 3 with two nodes inserts them at 3 and 4.
            int incremented = index + i;
            node.insertTopDown(incremented, val);
            node.insertBottomUp(incremented, val);
        }
    }
}
