/*
 * Bridges a Choreographer frame callback to a suspended continuation: on the frame it runs block
 * with the frame time in nanoseconds, then resumes the continuation with the result, or with a
 * Failure wrapping whatever block threw.
 */
package unnamed;

import android.view.Choreographer;

public final class FrameCallbackContinuation implements Choreographer.FrameCallback {
    public final CancellableContinuation continuation;
    public final Function1 block;

    public FrameCallbackContinuation(CancellableContinuation cancellableContinuation, ChoreographerFrameClock choreographerFrameClock, Function1 function1) {
        this.continuation = cancellableContinuation;
        this.block = function1;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        Function1 function1 = this.block;
        Object obj;
        try {
            obj = function1.invoke(Long.valueOf(frameTimeNanos));
        } catch (Throwable th) {
            obj = new Failure(th);
        }
        this.continuation.resumeWith(obj);
    }
}
