/*
 * Two ints packed into one long, the first in the high 32 bits and the second in the low 32 bits.
 */
package unnamed;

public final class IntPair {

    public final long packed;

    public IntPair(long packed) {
        this.packed = packed;
    }

    public static long pack(int i1, int i2) {
        // The mask stops a negative second value from filling the high bits with ones. For
        // example, pack(1, -1) gives 0x00000001FFFFFFFF.
        return ((long) i1 << 32) | (i2 & 0xffffffffL);
    }

    @Override
    public final boolean equals(Object that) {
        return (that instanceof IntPair) &&
                ((IntPair) that).packed == this.packed;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packed);
    }

    @Override
    public final String toString() {
        long value = this.packed;
        // The shift and the int casts recover both signed halves, so -1 prints as -1.
        return Texts.join("(", (int) (value >> 32), ", ", (int) (value & 0xffffffffL), ")");
    }

}
