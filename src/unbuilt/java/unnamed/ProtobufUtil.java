/*
 * Holds the UTF-8 charset, a shared empty byte array, a null check and a long-folding hash. The
 * static initializer builds an empty input over EMPTY_BYTES and calls e(0) on it. A resulting
 * InvalidProtocolBufferException becomes an IllegalArgumentException, which fails class
 * initialization.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Helper functions to handle protobufs.
 */

public abstract class ProtobufUtil {

    /** The UTF-8 character set. */
    public final static Charset UTF8;

    public final static byte[] EMPTY_BYTES;

    static {
        Charset.forName("US-ASCII");
        UTF8 = Charset.forName("UTF-8");
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        com.google.crypto.tink.shaded.protobuf.b emptyInput =
                new com.google.crypto.tink.shaded.protobuf.b(EMPTY_BYTES, 0, 0, false);
        try {
            emptyInput.e(0);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void checkNotNull(Object value, String name) {
        if (value != null)
            return;
        // A null value is reported through Errors.throwNull with the given name.
        Errors.throwNull(name);
    }

    public static int hashLong(long n) {
        // XORs the high half into the low half, matching Long.hashCode. For example, 1L << 32
        // hashes to 1.
        return (int) (n ^ (n >>> 32));
    }

}
