/*
 * Xorshift-style generator over five int state words plus an addend that grows by a fixed step on
 * each call, seeded from System.nanoTime.
 */
package unnamed;

import java.io.Serializable;

public final class XorWowRandom extends RandomSource implements Serializable {
    public int stateX;
    public int stateY;
    public int stateZ;
    public int stateW;
    public int stateV;
    public int addend;

    @Override
    public final int nextBits(int i) {
        // The mask is all ones for bit counts 1 to 32 and zero for 0, so nextBits(0) returns 0 and
        // nextBits(8) returns the top 8 bits.
        return (nextInt() >>> (32 - i)) & ((-i) >> 31);
    }

    @Override
    public final int nextInt() {
        int i = this.stateX;
        int i2 = i ^ (i >>> 2);
        this.stateX = this.stateY;
        this.stateY = this.stateZ;
        this.stateZ = this.stateW;
        int i3 = this.stateV;
        int i4 = (i2 ^ (i2 << 1)) ^ ((i3 << 4) ^ i3);
        this.stateW = i3;
        this.stateV = i4;
        int i5 = this.addend + 362437;
        this.addend = i5;
        return i4 + i5;
    }

    public XorWowRandom() {
        super(0);
        long seed = System.nanoTime();
        this.stateX = (int) seed;
        this.stateY = (int) (seed >>> 32);
        // stateV is the complement of stateX, so the two are never both zero; stateZ, stateW and
        // addend start at 0.
        this.stateV = ~this.stateX;
    }
}
