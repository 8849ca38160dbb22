/*
 * Keeps a growable list of primitive floats: data is the backing array and size the count of used
 * slots, so slots from size onward are unused. add grows the array when it is full, get checks the
 * index against size, and equals, hashCode and toString read only the first size elements.
 */
package unnamed;

import java.util.Arrays;

public final class FloatList {

    public float[] data;
    public int size;

    public FloatList(int initialCapacity) {
        this.data = initialCapacity == 0 ? FloatArrays.EMPTY : new float[initialCapacity];
    }

    public final void add(float element) {
        int newSize = this.size + 1;
        float[] localData = this.data;
        // Grows to the larger of size + 1 and 1.5 times the current length, so a length of 4 grows
        // to 6 and an empty array grows to 1.
        if (localData.length < newSize) {
            localData = Arrays.copyOf(localData,
                    Math.max(newSize, ((localData.length * 3) / 2)));
            this.data = localData;
        }
        localData[size] = element;
        this.size = newSize;
    }

    public final float get(int index) {
        // Out-of-range indices go to Assertions.fail, and 0.0f is returned only if that call
        // returns.
        if (index < 0 || index >= this.size) {
            Assertions.fail("Index must be between 0 and size");
            return 0.0f;
        } else return this.data[index];
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof FloatList other && other.size == this.size) {
            float[] otherData = ((FloatList) obj).data;
            IntRange indices = Launcher.rangeUntil(0, this.size);
            int start = indices.first;
            int end = indices.last;
            if (start <= end) {
                // Uses ==, so NaN elements never match and 0.0 matches -0.0.
                while (this.data[start] == otherData[start]) {
                    if (start == end) return true;
                    else start++;
                }
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        float[] localData = this.data;
        int size = this.size;
        int elementsHash = 0;
        for (int i = 0; i < size; i++) {
            elementsHash += (Float.hashCode(localData[i]) * 31);
        }
        return elementsHash;
    }

    @Override
    public final String toString() {
        return formatFloats(this, 25);
    }

    public static String formatFloats(FloatList list, int index) {
        // no element limit is applied
        int limit = -1;
        CharSequence prefix;
        String suffix;
        // The value 2 bit of the flags argument drops the opening bracket and the value 4 bit
        // drops the closing one. toString passes 25, which has neither bit set, so it prints a
        // form such as [1.0, 2.5].
        if ((index & 2) != 0) prefix = "";
        else prefix = "[";
        if ((index & 4) != 0) {
            suffix = "";
        } else suffix = "]";
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        float[] local = list.data;
        int size = list.size;
        for (int i = 0; i < size; i++) {
            float start = local[i];
            if (i != 0) builder.append(", ");
            if (i == limit) {
                builder.append("...");
                break;
            }
            builder.append(start);
        }
        builder.append(suffix);
        String output = builder.toString();
        return output;
    }

}
