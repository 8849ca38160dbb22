/*
 * One class plays two roles, chosen by kind. Kind 0 is a view over every entry of an
 * EntryMultimap, and kind 1 is an immutable set holding a single element. The value field holds
 * the multimap or the element and is cast to match kind in each method. Every override switches on
 * kind. Kind 0 reads through the multimap or defers to the base class, while kind 1 answers
 * directly from the stored element.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MultimapEntrySet extends MultimapEntrySetBase {
    public final byte kind;
    public final transient Object value;

    public MultimapEntrySet(EntryMultimap multimap) {
        this.kind = 0;
        this.value = multimap;
    }

    public MultimapEntrySet(Object element) {
        this.kind = 1;
        // getClass() throws NullPointerException for a null element, so a kind-1 set never stores
        // null.
        element.getClass();
        this.value = element;
    }

    @Override
    public final ImmutableSource asList() {
        switch (this.kind) {
            case 1: {
                SourceIterator defaultIterator = ImmutableSource.DEFAULT_ITERATOR;
                Object[] elements = new Object[]{this.value};
                // The one-element array is checked before it is wrapped as an immutable list of
                // length 1.
                ArrayChecks.checkNotNullElements(1, elements);
                return ImmutableSource.fromArray(1, elements);
            }
            default:
                return super.asList();
        }
    }

    @Override
    public final int copyIntoArray(Object[] array) {
        switch (this.kind) {
            case 0:
                return super.copyIntoArray(array);
            default:
                // Writes the element into the first slot and reports one element copied, so the
                // array needs at least one slot.
                array[0] = this.value;
                return 1;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        byte kind = this.kind;
        Object stored = this.value;
        switch (kind) {
            case 0:
                // An entry counts as present only if the value is in the key's collection. With
                // {a=[1,2]}, (a,2) gives true, (a,3) gives false, and (b,1) gives false because
                // get returns null.
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    EntryMultimap multimap = (EntryMultimap) stored;
                    Object key = entry.getKey();
                    Collection collection = (Collection) ((KeyedMap) multimap.asMap()).get(key);
                    if (collection != null && collection.contains(entry.getValue())) {
                        return true;
                    }
                    return false;
                }
                return false;
            default:
                return stored.equals(obj);
        }
    }

    @Override
    public final boolean isPartialView() {
        // Both kinds report that they are not a partial view.
        switch (this.kind) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 1:
                // Matches the Set rule that the hash is the sum of the element hashes, here just
                // one.
                return this.value.hashCode();
            default:
                return super.hashCode();
        }
    }

    @Override
    public final ReadOnlyIterator readOnlyIterator() {
        switch (this.kind) {
            case 0:
                EntryMultimap multimap = (EntryMultimap) this.value;
                // Fails fast with NullPointerException if the multimap is null before the iterator
                // is created.
                multimap.getClass();
                return new MultimapEntryIterator(multimap);
            default:
                return new SingletonIterator(this.value);
        }
    }

    @Override
    public final Iterator iterator() {
        // Both kinds iterate through readOnlyIterator, so iteration can never remove elements.
        switch (this.kind) {
            case 0:
                return readOnlyIterator();
            default:
                return readOnlyIterator();
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                // Reads the multimap's size field directly instead of counting by iterating.
                return ((EntryMultimap) this.value).size;
            default:
                return 1;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 1:
                // An element "x" prints as [x].
                return '[' + this.value.toString() + ']';
            default:
                return super.toString();
        }
    }
}
