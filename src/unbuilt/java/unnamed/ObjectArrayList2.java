/*
 * Implements a random-access list backed by an Object array plus a separate size, so the array can
 * hold spare slots past the size. Each mutator first calls ensureIsMutable, then updates the array
 * and size and bumps modCount. get, set and remove check indices through checkIndex, while add at
 * an index allows index equal to size, which appends.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.RandomAccess;

public final class ObjectArrayList2 extends MutableFlagList implements RandomAccess {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    /**
     * Shared empty instance, built with isMutable false.
     */
    public static final ObjectArrayList2 EMPTY_LIST = new ObjectArrayList2(EMPTY_ARRAY, 0, false);
    public Object[] array;
    public int size;

    public ObjectArrayList2(Object[] array, int size, boolean isMutable) {
        this.isMutable = isMutable;
        this.array = array;
        this.size = size;
    }

    /**
     * Accepts only a length at or above the current size: the first i slots are copied, with nulls
     * filling any extra, and the size is kept. So size 3 and i 5 give a mutable list with 5 slots
     * and size 3. A length of 0 reuses the shared empty array, and a smaller length is reported as
     * unsupported.
     */
    public final ObjectArrayList2 copyPrefix(int i) {
        Object[] copy;
        if (i >= this.size) {
            if (i == 0) {
                copy = EMPTY_ARRAY;
            } else {
                copy = Arrays.copyOf(this.array, i);
            }
            return new ObjectArrayList2(copy, this.size, true);
        }
        KeyFactory2.unsupported();
        return null;
    }

    @Override
    public final void add(int i, Object e) {
        ensureIsMutable();
        if (i < 0 || i > this.size) {
            StringBuilder message = StringBuilderUtils.indexMessage(i, "Index:", ", Size:");
            ErrorReporter2.reportIndexError(this.size, message);
            return;
        }
        int i2 = i + 1;
        Object[] objArr = this.array;
        // With room to spare, the tail from i shifts right in place; when full, a larger array is
        // filled around the gap. For example, size 4 and i 1 copy slot 0 to 0 and slots 1 to 3
        // into 2 to 4, then slot 1 takes the new element.
        if (this.size < objArr.length) {
            System.arraycopy(objArr, i, objArr, i2, this.size - i);
        } else {
            Object[] grown = new Object[CryptoAndStringUtils.scaleClamped(objArr.length, 3, 2, 1, 10)];
            System.arraycopy(this.array, 0, grown, 0, i);
            System.arraycopy(this.array, i, grown, i2, this.size - i);
            this.array = grown;
        }
        this.array[i] = e;
        this.size++;
        this.modCount++;
    }

    @Override
    public final boolean add(Object e) {
        ensureIsMutable();
        int i = this.size;
        Object[] objArr = this.array;
        // Grows only when every slot is in use; the new length comes from scaleClamped applied to
        // the old length.
        if (i == objArr.length) {
            this.array = Arrays.copyOf(objArr, CryptoAndStringUtils.scaleClamped(objArr.length, 3, 2, 1, 10));
        }
        Object[] objArr2 = this.array;
        int i2 = this.size;
        this.size = i2 + 1;
        objArr2[i2] = e;
        this.modCount++;
        return true;
    }

    public final void checkIndex(int i) {
        // Valid indices run from 0 to size - 1; add at an index has its own bound that also allows
        // size.
        if (i < 0 || i >= this.size) {
            StringBuilder message = StringBuilderUtils.indexMessage(i, "Index:", ", Size:");
            ErrorReporter2.reportIndexError(this.size, message);
        }
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return this.array[i];
    }

    @Override
    public final Object remove(int i) {
        ensureIsMutable();
        checkIndex(i);
        Object[] objArr = this.array;
        Object removed = objArr[i];
        int i2 = this.size;
        // Removing the last element needs no shift; otherwise the later elements move left by one,
        // so size 5 with index 1 moves 3 elements.
        if (i < i2 - 1) {
            System.arraycopy(objArr, i + 1, objArr, i, (i2 - i) - 1);
        }
        this.size--;
        this.modCount++;
        return removed;
    }

    @Override
    public final Object set(int i, Object e) {
        ensureIsMutable();
        checkIndex(i);
        Object[] objArr = this.array;
        Object previous = objArr[i];
        objArr[i] = e;
        this.modCount++;
        return previous;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Lists without RandomAccess fall back to the parent's comparison. Other random-access
        // lists are compared by size and then element by element through get, and another
        // ObjectArrayList2 is compared through its array directly.
        if (!(obj instanceof List)) {
            return false;
        }
        if (!(obj instanceof RandomAccess)) {
            return super.equals(obj);
        }
        List list = (List) obj;
        int i = this.size;
        if (i != list.size()) {
            return false;
        }
        if (!(obj instanceof ObjectArrayList2)) {
            for (int i2 = 0; i2 < i; i2++) {
                if (!this.array[i2].equals(list.get(i2))) {
                    return false;
                }
            }
            return true;
        }
        ObjectArrayList2 other = (ObjectArrayList2) obj;
        for (int i3 = 0; i3 < this.size; i3++) {
            if (!this.array[i3].equals(other.array[i3])) {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Follows the List hash rule: start at 1 and fold each element as h*31 + hash, so an empty
        // list gives 1 and [a, b] gives (31 + a)*31 + b.
        int i = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            i = (i * 31) + this.array[i2].hashCode();
        }
        return i;
    }
}
