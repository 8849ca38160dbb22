/*
 * List of strings whose backing ArrayList may hold String, byte[] or BytesValue elements,
 * converting between forms on demand. get decodes byte forms as UTF-8 and writes the String back
 * into the slot only when the bytes are valid UTF-8. getAsByteString goes the other way, replacing
 * the slot with a BytesValue. Structural changes bump modCount, so iterators inherited from
 * AbstractList fail fast, while in-place caching leaves it alone.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class MixedStringList extends AbstractList implements RandomAccess, ByteAwareStringList {
    /**
     * Read-only view over an instance created in the static block and referenced nowhere else in
     * this class.
     */
    public static final ReadOnlyStringList wrapper;
    public final ArrayList items;

    static {
        MixedStringList mixedStringList = new MixedStringList();
        wrapper = new ReadOnlyStringList(mixedStringList);
    }

    public MixedStringList() {
        this.items = new ArrayList();
    }

    /**
     * addAll unwraps the source to its raw elements, so strings, byte arrays and BytesValue
     * objects are taken over in their stored form without decoding.
     */
    public MixedStringList(ByteAwareStringList source) {
        this.items = new ArrayList(source.size());
        addAll(source);
    }

    @Override // java.util.AbstractList, java.util.List
    public final void add(int i, Object obj) {
        // Only String is accepted here; any other element type fails the cast.
        String str = (String) obj;
        this.items.add(i, str);
        this.modCount++;
    }

    @Override // java.util.AbstractList, java.util.List, java.util.Collection
    public final boolean addAll(int i, Collection collection) {
        // Unwrapping keeps byte-form elements as they are instead of reading them through get,
        // which would decode them.
        if (collection instanceof ByteAwareStringList) {
            collection = ((ByteAwareStringList) collection).asUnmodifiableList();
        }
        boolean added = this.items.addAll(i, collection);
        this.modCount++;
        return added;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean addAll(Collection collection) {
        return addAll(this.items.size(), collection);
    }

    @Override // unnamed.ByteAwareStringList
    public final void addByteString(ArrayBytesValue value) {
        this.items.add(value);
        this.modCount++;
    }

    @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.Collection, java.util.List
    public final void clear() {
        this.items.clear();
        this.modCount++;
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object get(int i) {
        ArrayList arrayList = this.items;
        Object element = arrayList.get(i);
        if (element instanceof String) {
            return (String) element;
        }
        // Anything that is neither a String nor a BytesValue is treated as a byte[]; another type
        // would throw ClassCastException.
        if (!(element instanceof BytesValue)) {
            byte[] bytes = (byte[]) element;
            byte[] empty = BytesSupport.EMPTY;
            String str;
            try {
                str = new String(bytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Failures.report("UTF-8 not supported?", e);
                return null;
            }
            // the decoded string replaces the bytes only when they are valid UTF-8
            if (Utf8Checks.scanState(bytes, 0, bytes.length) == 0) {
                arrayList.set(i, str);
            }
            // For bytes that are not valid UTF-8, the decoded text (with replacement characters)
            // is returned but the slot keeps the bytes. As a result, getAsByteString still yields
            // the original bytes and every get decodes again.
            return str;
        }
        BytesValue bytesValue = (BytesValue) element;
        String text = bytesValue.toUtf8String();
        // Same caching rule for BytesValue elements: only valid UTF-8 is swapped for its String.
        if (bytesValue.isValidUtf8()) {
            arrayList.set(i, text);
        }
        return text;
    }

    @Override // unnamed.ByteAwareStringList
    public final List asUnmodifiableList() {
        return Collections.unmodifiableList(this.items);
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object remove(int i) {
        ArrayList arrayList = this.items;
        Object removed = arrayList.remove(i);
        // Removing is structural, so modCount rises. The removed element is decoded, but nothing
        // is cached because it has left the list.
        this.modCount++;
        if (removed instanceof String) {
            return (String) removed;
        }
        if (!(removed instanceof BytesValue)) {
            byte[] bytes = (byte[]) removed;
            byte[] empty = BytesSupport.EMPTY;
            try {
                return new String(bytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Failures.report("UTF-8 not supported?", e);
                return null;
            }
        }
        BytesValue bytesValue = (BytesValue) removed;
        return bytesValue.toUtf8String();
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object set(int i, Object obj) {
        String str = (String) obj;
        // Replacing an element is not structural, so modCount stays unchanged, and the old element
        // is returned decoded to a String.
        Object previous = this.items.set(i, str);
        if (!(previous instanceof String)) {
            if (!(previous instanceof BytesValue)) {
                byte[] bytes = (byte[]) previous;
                byte[] empty = BytesSupport.EMPTY;
                try {
                    return new String(bytes, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    Failures.report("UTF-8 not supported?", e);
                    int i2 = 0 >> 0;
                    return null;
                }
            }
            BytesValue bytesValue = (BytesValue) previous;
            return bytesValue.toUtf8String();
        }
        return (String) previous;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        return this.items.size();
    }

    @Override // unnamed.ByteAwareStringList
    public final BytesValue getAsByteString(int i) {
        ArrayList arrayList = this.items;
        Object element = arrayList.get(i);
        BytesValue bytesValue;
        if (element instanceof BytesValue) {
            bytesValue = (BytesValue) element;
        } else {
            // Strings are encoded to UTF-8 and the slot is replaced, so repeated calls return the
            // same BytesValue.
            if (element instanceof String) {
                String str = (String) element;
                try {
                    bytesValue = new ArrayBytesValue(str.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    Failures.report("UTF-8 not supported?", e);
                    return null;
                }
            } else {
                // A byte[] is copied before wrapping, so the cached BytesValue does not share the
                // stored array.
                byte[] bytes = (byte[]) element;
                int length = bytes.length;
                byte[] copy = new byte[length];
                System.arraycopy(bytes, 0, copy, 0, length);
                bytesValue = new ArrayBytesValue(copy);
            }
            arrayList.set(i, bytesValue);
        }
        return bytesValue;
    }

    @Override // unnamed.ByteAwareStringList
    public final ReadOnlyStringList toWrapper() {
        // Each call creates a new ReadOnlyStringList around this list.
        return new ReadOnlyStringList(this);
    }
}
