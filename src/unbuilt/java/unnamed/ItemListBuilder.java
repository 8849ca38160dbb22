/*
 * Collects item intervals in an IntervalList. The constructor runs the given function with this
 * builder so that it can call addItems. Each addItems call appends one interval covering the given
 * count.
 */
package unnamed;

public final class ItemListBuilder extends androidx.compose.foundation.lazy.layout.b {
    public final IntervalList itemStore = new IntervalList();

    public ItemListBuilder(UnaryFunction function1) {
        // Field initializers run before this call, so itemStore already exists when the function
        // adds items.
        function1.invoke(this);
    }

    public final void addItems(int i2, UnaryFunction function1, UnaryFunction function12, ComposableBody composableBody) {
        PagingFileBufferManager pagingFileBufferManager = new PagingFileBufferManager(function1, function12, composableBody, (byte) 28);
        IntervalList list = this.itemStore;
        if (i2 < 0) {
            Log2.invalidArgument("size should be >=0");
        }
        // A zero count adds nothing, so no interval of length zero is stored.
        if (i2 == 0) {
            return;
        }
        // The new interval starts where the current list ends.
        IntervalEntry entry = new IntervalEntry(list.size, i2, pagingFileBufferManager);
        // For example, with size 5, adding 3 items creates an interval starting at 5 and grows
        // size to 8.
        list.size += i2;
        ((ReferenceTable) list.intervals).add(entry);
    }
}
