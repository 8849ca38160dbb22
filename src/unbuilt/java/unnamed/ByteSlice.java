/*
 * Presents a window of a shared byte array as a sequence that starts at offset and spans length
 * bytes. byteAt checks the index against the window, while internalByteAt and copyTo read relative
 * to offset without their own checks.
 */
package unnamed;

public final class ByteSlice extends ByteSequence {
    public final int length;
    public final int offset;

    public ByteSlice(byte[] bytes, int offset, int length) {
        super(bytes);
        // The window end passed here is offset + length; for example, offset 4 and length 6 give
        // an end of 10 against the array size.
        ByteBlock.checkRange(offset, offset + length, bytes.length);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final byte byteAt(int i) {
        int length = this.length;
        // Negative when i is below zero or not below length
        if (((length - (i + 1)) | i) < 0) {
            // The two failures are told apart only after the combined test, so an in-range read
            // costs one comparison; for example, length 5 with i = 5 gives 5 - 6 = -1.
            if (i < 0) {
                throw new ArrayIndexOutOfBoundsException(StringBuilderUtils.withInt(i, "Index < 0: "));
            }
            throw new ArrayIndexOutOfBoundsException(CryptoAndStringUtils.concatWithInts(i, length, "Index > length: ", ", "));
        }
        return this.bytes[this.offset + i];
    }

    @Override
    public final void copyTo(int count, byte[] target) {
        // Copies count bytes starting at the window's offset into the start of target.
        System.arraycopy(this.bytes, this.offset, target, 0, count);
    }

    @Override
    public final int getOffset() {
        return this.offset;
    }

    @Override
    public final byte internalByteAt(int i) {
        return this.bytes[this.offset + i];
    }

    @Override
    public final int size() {
        return this.length;
    }
}
