/*
 * Batches adapter notifications: consecutive change ranges that overlap or touch merge into one
 * pending range. The pending batch goes to the list adapter on flush, or before any notification
 * that cannot merge, such as a move, so notifications keep their call order.
 */
package unnamed;

public final class ChangeTracker {

    public final RetryPolicy adapter;
    /**
     * Pending kind: 0 means nothing is pending; flush sends 1 as inserted, 2 as removed and 3 as
     * changed.
     */
    public byte state;
    public int startPosition;
    public int itemCount;

    public ChangeTracker(RetryPolicy adapter) {
        this.state = 0;
        this.startPosition = -1;
        this.itemCount = -1;
        this.adapter = adapter;
    }

    public final void flush() {
        ItemListAdapter listAdapter = (ItemListAdapter)this.adapter.listAdapter;
        byte state = this.state;
        if (state == 0) {
            return;
        }

        switch(state) {
            case 1:
                listAdapter.notifyItemRangeInserted(this.startPosition, this.itemCount);
                break;
            case 2:
                listAdapter.notifyItemRangeRemoved(this.startPosition, this.itemCount);
                break;
            case 3:
                listAdapter.notifyItemRangeChanged(this.startPosition, this.itemCount, (Object)null);
        }

        // Resetting to 0 turns a second flush into a no-op.
        this.state = 0;
    }

    public final void recordChange(int position, int count) {
        byte currentState = this.state;
        if (currentState == 3) {
            int start = this.startPosition;
            int length = this.itemCount;
            // Merges when the ranges overlap or touch. Example: pending start 5 with count 3
            // covers 5 to 8, and a change at 7 with count 4 gives start 5 and count 11 - 5 = 6; a
            // change at 10 does not touch, so the old range is flushed.
            if (position <= start + length && position + count >= start) {
                this.startPosition = Math.min(position, start);
                this.itemCount = Math.max(start + length, position + count) - this.startPosition;
                return;
            }
        }

        this.flush();
        this.startPosition = position;
        this.itemCount = count;
        this.state = 3;
    }

    public final void onItemMoved(int fromPosition, int toPosition) {
        this.flush();
        ItemListAdapter listAdapter = (ItemListAdapter)this.adapter.listAdapter;
        listAdapter.notifyItemMoved(fromPosition, toPosition);
    }
}
