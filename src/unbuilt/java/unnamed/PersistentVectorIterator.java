/*
 * List iterator over a trie whose nodes are 32-slot Object arrays. path holds one node per level,
 * from the root at path[0] down to the leaf at path[treeHeight-1]. Each 5-bit group of index picks
 * the child at one level. next and previous move index and then refresh only the levels whose
 * group changed. atEnd marks index == size, where the path is left on the last element's leaf.
 */
package unnamed;

public final class PersistentVectorIterator extends PersistentVectorIteratorBase {
    public int treeHeight;
    public Object[] path;
    public boolean atEnd;

    public PersistentVectorIterator(Object[] root, int index, int size, int treeHeight) {
        super(index, size, (byte) 1);
        this.treeHeight = treeHeight;
        this.path = new Object[treeHeight];
        this.atEnd = index == size;
        this.path[0] = root;
        // Starting at the end builds the path for size-1: with size 64 and index 64, the path is
        // built for 63, so previous() can read the last element directly.
        fillPath(index - (index == size ? 1 : 0), 1);
    }

    public final Object currentElement() {
        int off = this.index & 31; // position within the leaf node
        Object leaf = this.path[this.treeHeight - 1];
        return ((Object[]) leaf)[off];
    }

    // Walks down from the given level, storing the child node on the path to the given index
    public final void fillPath(int index, int level) {
        // Level i is chosen from path[i-1] with shift 5*(treeHeight-i). With treeHeight 3 and
        // level 1, the shifts are 10 and then 5, and the leaf slot itself uses shift 0 in
        // currentElement.
        int currentLevelShift = 5 * (treeHeight - level);
        for (int i = level; i < treeHeight; i++) {
            Object[] parent = (Object[]) path[i - 1];
            int localIndex = CoroutineSupport.extractBits(index, currentLevelShift);
            path[i] = parent[localIndex];
            currentLevelShift -= 5;
        }
    }

    // Refreshes the path below the lowest level whose bits did not all wrap to changedLevel
    public final void prepareLevel(int changedLevel) {
        int i = 0;
        // changedLevel is 0 after an increment, when a group wrapped, and 31 after a decrement,
        // when a group borrowed. Going from 31 to 32, the group at shift 0 is 0 and the group at
        // shift 5 is 1, so i becomes 5 and only the leaf is refetched; going from 5 to 6 refetches
        // nothing.
        while (CoroutineSupport.extractBits(index, i) == changedLevel) {
            i += 5;
        }
        if (i > 0) {
            int top = treeHeight - 1 - (i / 5);
            fillPath(index, top + 1);
        }
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            Object result = currentElement();
            index++;
            if (index == size) {
                // The path is left on the last leaf, so a following previous() can reuse it.
                atEnd = true;
            } else {
                prepareLevel(0);
            }
            return result;
        } else {
            Checks.failNoSuchElement();
            return null;
        }
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            index--;
            if (atEnd) {
                // The path already points at element size-1, so clearing the flag is enough.
                atEnd = false;
                return currentElement();
            } else {
                prepareLevel(31);
                return currentElement();
            }
        } else {
            Checks.failNoSuchElement();
            return null;
        }
    }
}
