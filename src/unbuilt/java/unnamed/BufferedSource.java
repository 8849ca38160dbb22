/*
 * Declares a buffered byte source that is also a readable NIO channel, with calls to request
 * bytes, read them whole or as text, and select among options.
 */
package unnamed;

import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends ReadSource, ReadableByteChannel {
    boolean request(long byteCount);

    Buffer buffer();

    byte[] readByteArray() throws EOFException;

    String readString(Charset charset);

    int select(SelectOptions options);
}
