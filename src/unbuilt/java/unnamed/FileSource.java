/*
 * Streams bytes from a shared random-access file into a segmented buffer, starting at a given
 * offset. Several sources can share one SharedFileHandle. Each read seeks the handle's file under
 * the handle's monitor, so sources with different positions don't disturb each other. Closing
 * decrements the handle's open-stream count under its lock and closes the file only when the count
 * reaches zero and the handle is already closed. The stream has no timeout.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

public final class FileSource implements BufferSource {

    public final SharedFileHandle fileHandle;

    /**
     * Absolute file offset of the next byte to read; it advances after each read that returns
     * data.
     */
    public long position;

    /**
     * Set by close; read checks it before touching the file.
     */
    public boolean closed;

    public FileSource(SharedFileHandle fileHandle, long j) {
        this.fileHandle = fileHandle;
        this.position = j;
    }

    @Override
    public final TimeoutPolicy getTimeout() {
        return TimeoutPolicy.NONE;
    }

    @Override
    public final void close() throws IOException {
        SharedFileHandle fileHandle = this.fileHandle;
        // A second close returns here without decrementing the count again, so each source gives
        // up its count at most once.
        if (this.closed) {
            return;
        }
        this.closed = true;
        ReentrantLock lock = fileHandle.lock;
        lock.lock();
        try {
            // The file is closed below only when this was the last open stream and the handle
            // itself was already closed; every other path returns inside the try.
            --fileHandle.openStreamCount;
            if (fileHandle.openStreamCount == 0) {
                if (!fileHandle.closed) {
                    return;
                }
            } else {
                return;
            }
        } finally {
            lock.unlock();
        }

        // The close runs after the lock is released, under the handle's monitor, the same monitor
        // read uses, so it can't interleave with a seek and read.
        synchronized (fileHandle) {
            fileHandle.file.close();
        }
    }

    @Override
    public final long read(SegmentBuffer sink, long byteCount) {
        try {
            sink.getClass();
            if (!this.closed) {
                SharedFileHandle fileHandle = this.fileHandle;
                long start = this.position;
                if (byteCount >= 0L) {
                    // limit is the absolute offset to stop at; for example, position 100 and
                    // byteCount 50 give limit 150.
                    long limit = byteCount + start;
                    long fileOffset = start;
                    long bytesRead;
                    while (true) {
                        if (fileOffset < limit) {
                            // Reads straight into the free space of the sink's tail segment.
                            BufferSegment tail = sink.writableSegment(1);
                            byte[] data = tail.data;
                            int tailLimit = tail.limit;
                            // At most the rest of the request, capped by the free space in the
                            // 8192-byte segment; with tail.limit 8000 and 500 bytes wanted, toRead
                            // is 192.
                            int toRead = (int) Math.min(limit - fileOffset, 8192 - tailLimit);
                            int readCount;
                            synchronized (fileHandle) {
                                data.getClass();
                                // Seeks before every chunk because other sources sharing the
                                // handle may have moved the file pointer.
                                fileHandle.file.seek(fileOffset);
                                readCount = 0;
                                while (readCount < toRead) {
                                    // Keeps reading until toRead bytes have arrived or the file
                                    // reports its end.
                                    int read = fileHandle.file.read(data, tailLimit, toRead - readCount);
                                    if (read != -1) {
                                        readCount += read;
                                        continue;
                                    }
                                    // End of file with nothing read in this chunk becomes -1; with
                                    // some bytes read, the partial count is kept.
                                    if (readCount == 0) {
                                        readCount = -1;
                                    }
                                    break;
                                }
                            }
                            if (readCount != -1) {
                                // Commits the bytes to the segment and to the sink's size, then
                                // loops for more until limit is reached.
                                tail.limit += readCount;
                                long readLength = readCount;
                                fileOffset += readLength;
                                sink.size += readLength;
                                continue;
                            }
                            // A segment that is still empty after the end of file is unlinked from
                            // the sink and recycled, so the sink isn't left holding an empty tail.
                            if (tail.pos == tail.limit) {
                                sink.head = tail.pop();
                                SegmentRecycler.recycle(tail);
                            }
                            // End of file before anything was read.
                            if (start == fileOffset) {
                                bytesRead = -1L;
                                break;
                            }
                        }
                        // Otherwise returns the number of bytes read, which can be fewer than
                        // byteCount at end of file.
                        bytesRead = fileOffset - start;
                        break;
                    }
                    // A result of -1 leaves position unchanged.
                    if (bytesRead != -1L) {
                        this.position += bytesRead;
                    }
                    return bytesRead;
                }
                i00.k(jv2.s(byteCount, "byteCount < 0: "));
                return 0L;
            }
            i00.n("closed");
            return 0L;
        } catch (Throwable error) {
            // Rethrows any Throwable, checked ones included, without wrapping it.
            throw rethrowUnchecked(error);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
