/*
 * Feeds org.chromium.net bidirectional stream events into a shared WrappedBidirectionalStream
 * session, registering each stream with the session first. When headers arrive, one stream is
 * picked as the active stream. When a stream is ready, the session's pending writes are replayed
 * onto it. When a write completes, the written buffer is mapped back to its request before the
 * session's callback is told. In this class the session's stream list, write map and completed set
 * are touched only inside session.lock.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import org.chromium.net.BidirectionalStream;
import org.chromium.net.UrlResponseInfo;

public final class BidiStreamCallback extends StreamCallbackBase {

	public final WrappedBidirectionalStream session;

	public BidiStreamCallback(WrappedBidirectionalStream session) {
		super(session);
		this.session = session;
	}

	@Override
	public final void onResponseHeadersReceived(BidirectionalStream stream, UrlResponseInfo info) {
		WrappedBidirectionalStream.registerStream(this.session, stream);
		AtomicReference<BidirectionalStream> activeStream = this.session.activeStream;

		// Only the first stream to report headers becomes the active one
		do {
			// Only one stream can win the null-to-stream swap. A losing thread leaves the loop as
			// soon as another stream holds the slot and skips both the list add and
			// onActiveStreamSet.
			if (activeStream.compareAndSet(null, stream)) {
				synchronized (this.session.lock) {
					this.session.streams.add(stream);
				}

				WrappedBidirectionalStream.onActiveStreamSet(this.session, stream);
				break;
			}
		} while (activeStream.get() == null);

		super.onResponseHeadersReceived(stream, info);
	}

	@Override
	public final void onStreamReady(BidirectionalStream stream) {
		WrappedBidirectionalStream.registerStream(this.session, stream);
		synchronized(this.session.lock) {
			this.session.streams.add(stream);

			for(PendingWrite request : this.session.pendingWrites) {
				// Each write gets a duplicate, so the pending buffer's position is left alone. The
				// duplicate is also the key that onWriteCompleted looks up.
				ByteBuffer buffer = request.writeBuffer.duplicate();
				this.session.inFlightWrites.put(buffer, request);
				stream.write(buffer, request.endOfStream);
			}
		}

		stream.flush();
		WrappedBidirectionalStream owner = this.session;
		// The session callback hears onStreamReady at most once, however many streams report
		// ready.
		if (owner.readyNotified.compareAndSet(false, true)) {
			owner.callback.onStreamReady(owner);
		}
	}

	@Override
	public final void onWriteCompleted(BidirectionalStream stream, UrlResponseInfo info, ByteBuffer buffer, boolean endOfStream) {
		WrappedBidirectionalStream.registerStream(this.session, stream);
		ByteBuffer completedBuffer;
		synchronized (this.session.lock) {
			PendingWrite pendingWrite = (PendingWrite) this.session.inFlightWrites.remove(buffer);
			if (pendingWrite != null) {
				// A request that has already completed is dropped, so the callback never sees it
				// twice. A buffer that matches no request is passed on as given.
				if (this.session.completedWrites.contains(pendingWrite)) {
					return;
				}

				this.session.completedWrites.add(pendingWrite);
				completedBuffer = pendingWrite.originalBuffer;
			} else {
				completedBuffer = buffer;
			}
		}

		// Moves the reported buffer's position to its limit to show every byte as written.
		completedBuffer = (ByteBuffer) ((Buffer) completedBuffer).position(completedBuffer.limit());
		this.session.callback.onWriteCompleted(this.session, info, completedBuffer, endOfStream);
	}
}
