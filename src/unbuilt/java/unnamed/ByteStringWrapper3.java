/*
 * Message wrapper: clone delegates to cloneMessage, and getByteString returns the message object
 * given to the constructor.
 */
package unnamed;

public final class ByteStringWrapper3 extends AbstractMessage implements ByteStringSource {

    @Override
    public final Object clone() {
        return cloneMessage();
    }

    public ByteStringWrapper3(com.google.crypto.tink.shaded.protobuf.d dVar) {
        super(dVar);
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.d getByteString() {
        return this.message;
    }
}
