/*
 * Message subclass built from a wrapped bytes value: getBytes returns the bytes field it inherits,
 * and clone delegates to cloneMessage.
 */
package unnamed;

public final class ByteStringWrapper2 extends AbstractMessage implements ByteStringSource {
    @Override
    public final com.google.crypto.tink.shaded.protobuf.d getBytes() {
        return this.bytes;
    }

    @Override
    public final Object clone() {
        return cloneMessage();
    }

    public ByteStringWrapper2(com.google.crypto.tink.shaded.protobuf.d message) {
        super(message);
    }
}
