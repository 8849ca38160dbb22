/*
 * A KeyedCollection that holds no entries. findEntry returns null for every key, isEmpty is always
 * true and iteration uses the shared EmptyIterator. toString prints EMPTY.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyRange implements KeyedCollection {
    @Override // unnamed.KeyedCollection
    public final KeyedEntry findEntry(Path2 key) {
        return null;
    }

    @Override // unnamed.KeyedCollection
    public final boolean isEmpty() {
        return true;
    }

    @Override // unnamed.KeyedCollection
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override // unnamed.KeyedCollection
    public final boolean containsDescriptor(Path2 path2) {
        return Coroutines.containsEntry(this, path2);
    }

    @Override
    public final String toString() {
        return "EMPTY";
    }
}
