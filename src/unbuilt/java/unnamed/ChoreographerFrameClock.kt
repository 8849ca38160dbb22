/*
 * Suspends a caller until a frame, choosing how by mode, which each constructor fixes: the
 * Choreographer constructor gives 0, the scheduler one gives 1 with a new FrameRequestQueue, and
 * the parent one gives 2 with a new FrameLatch. The clock is stored in a coroutine context under
 * ContextKeys.frameClock. Each suspension in collect registers a cancellation action built for the
 * place where the request was stored.
 */
package unnamed

import android.view.Choreographer
import java.util.ArrayList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Frame clock with three variants picked by [mode]: 0 posts to a [Choreographer],
 * 1 queues frame requests, 2 waits for a latch and then asks another clock.
 */
class ChoreographerFrameClock private constructor(
    val mode: Byte,
    val first: Any?,
    val second: Any?,
) : CoroutineContext.Element {

    constructor(choreographer: Choreographer, dispatcher: UiDispatcher) : this(0, choreographer, dispatcher)

    constructor(parent: ChoreographerFrameClock) : this(2, parent, FrameLatch())

    constructor(scheduler: FrameScheduler) : this(1, scheduler, FrameRequestQueue(0))

    override val key: CoroutineContext.Key<*>
        get() = ContextKeys.frameClock

    suspend fun collect(onFrame: Function1<Long, Any?>): Any? {
        return when (mode.toInt()) {
            0 -> {
                val dispatcher = second as UiDispatcher
                suspendCancellableCoroutine<Any?> { m ->
                    val jg1 = FrameCallbackContinuation(m, this, onFrame)

                    // When the dispatcher drives this same Choreographer, the callback joins its
                    // toRunOnFrame list and is run by the dispatcher's single dispatchCallback.
                    // Otherwise the callback is posted to the Choreographer directly.
                    if (dispatcher.choreographer == first as Choreographer) {
                        synchronized(dispatcher.lock) {
                            dispatcher.toRunOnFrame.add(jg1)
                            // The flag, checked under the lock, keeps several collect calls in one
                            // frame from posting dispatchCallback more than once.
                            if (!dispatcher.scheduledFrameDispatch) {
                                dispatcher.scheduledFrameDispatch = true
                                dispatcher.choreographer.postFrameCallback(dispatcher.dispatchCallback)
                            }
                        }
                        m.invokeOnCancellation(CancellationAction(dispatcher, jg1, 3))
                    } else {
                        (first as Choreographer).postFrameCallback(jg1)
                        m.invokeOnCancellation(CancellationAction(this, jg1, 4))
                    }
                }
            }
            1 -> suspendCancellableCoroutine<Any?> { m ->
                val queue = second as FrameRequestQueue
                val request = FrameRequest()
                request.continuation = m
                request.onFrame = onFrame
                // enqueue returns a handle, which is given to the cancellation action.
                val handle = queue.enqueue(request, first as FrameScheduler)
                m.invokeOnCancellation(DeferredAction(handle, 6))
            }
            else -> {
                // Waits until the latch is open before asking the wrapped clock for a frame.
                val latch = second as FrameLatch
                val isOpen = synchronized(latch.lock) { latch.isOpen }
                // An already open latch skips suspension, so the call goes straight to the parent
                // clock; otherwise the continuation waits in awaiters.
                if (!isOpen) {
                    suspendCancellableCoroutine<Unit> { m ->
                        synchronized(latch.lock) {
                            (latch.awaiters as ArrayList<Any?>).add(m)
                        }
                        m.invokeOnCancellation(CancellationAction(latch, m, 9))
                    }
                }
                (first as ChoreographerFrameClock).collect(onFrame)
            }
        }
    }
}
