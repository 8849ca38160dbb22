/*
 * Removes the last slots of the reader's current parent group. It reads the count from int slot 0
 * of the execution state and releases what the affected slots hold. It checks the count and range
 * through RuntimeChecks.fail, then removes the slots. Finally it moves the reader's current slot
 * back by the count when that slot lay at or after the group's first slot.
 */
package unnamed;

public final class RemoveRangeOperation extends Dimensions {

    public static final RemoveRangeOperation INSTANCE = new RemoveRangeOperation(1,0,2);

    public RemoveRangeOperation(int i, int i1, int i2) {
        super(i, i1, i2);
    }

    @Override
    public final void render(ExecutionState buffer, ConfigHolder node, ByteWriter reader, ReaderState2 builder, ProcessingReport context) {
        int remove = buffer.getInt(0);
        int nodeIndex = reader.parent;
        int current = reader.slotIndex(reader.groups, reader.groupIndexToAddress(nodeIndex));
        // current and end bound the parent group's slots: its first slot index and the data index
        // where the next group begins. Math.max in the loop keeps it inside the group when remove
        // exceeds the group's slot count.
        int end = reader.dataIndex(reader.groups, reader.groupIndexToAddress(nodeIndex + 1));
        // Release whatever the trailing slots hold before they are removed.
        for(int i = Math.max(current, end - remove); i < end; ++i) {
            Object slot = reader.slots[reader.dataIndexToDataAddress(i)];
            // Observer holders go to builder.forget, scope slots release themselves, and any other
            // value is left alone.
            if (slot instanceof ObserverHolder) {
                ObserverHolder entered = (ObserverHolder)slot;
                builder.forget(entered);
            } else if (slot instanceof ScopeSlot) {
                ScopeSlot movable = (ScopeSlot)slot;
                movable.release();
            }
        }
        // With a count of 0 or less, the release loop above ran no iterations before this check.
        if (remove <= 0) {
            RuntimeChecks.fail("Check failed");
        }
        nodeIndex = reader.parent;
        current = reader.slotIndex(reader.groups, reader.groupIndexToAddress(nodeIndex));
        int groupSlotEnd = reader.dataIndex(reader.groups, reader.groupIndexToAddress(nodeIndex + 1));
        // Example: group slots from 10 up to 20 with remove 4 give removeStart 16, so slots 16 to
        // 19 are removed.
        int removeStart = groupSlotEnd - remove;
        if (removeStart < current) {
            RuntimeChecks.fail("Check failed");
        }
        reader.removeSlots(removeStart, remove, nodeIndex);
        end = reader.currentSlot;
        if (end >= current) {
            reader.currentSlot = end - remove;
        }
    }
}
