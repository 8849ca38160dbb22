/*
 * Duplicate-free list of non-null items that allows removal while lockDepth is nonzero by blanking
 * slots instead of shifting them. size counts live items only. The backing list is created on the
 * first add and dropped once it empties while unlocked.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class SafeList implements Iterable {
    public ArrayList items;
    public int lockDepth;
    public int size;
    public boolean hasRemoved;

    public final void add(Object item) {
        if (item == null) {
            return;
        }

        if (items == null) {
            // Starts with capacity 4; a fresh list needs no duplicate check.
            this.items = new ArrayList(4);
        } else {
            boolean present = items.contains(item);
            if (present) {
                return;
            }
        }

        items.add(item);
        ++this.size;
    }

    public final boolean remove(Object item) {
        if (item != null && items != null) {
            int index = items.indexOf(item);
            if (index == -1) {
                return false;
            }

            if (lockDepth == 0) {
                this.items.remove(index);
            } else {
                // While iterating, leave a null slot instead of shifting the list.
                this.hasRemoved = true;
                // Example: with items A and B, removing A at lockDepth 1 leaves [null, B], size 1
                // and hasRemoved true.
                this.items.set(index, null);
            }

            --this.size;
            if (size == 0 && lockDepth == 0) {
                this.items = null;
            }
            return true;
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        return new SafeListIterator(this);
    }
}
