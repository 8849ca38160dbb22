/*
 * Runs one suspend body that the kind byte picks. The typed constructors fix kind 0 or 1 and keep
 * their first argument in target. The general constructor takes any kind with a null target.
 * timeoutMillis acts as a wait length for kinds 0, 2 and 3 and as a packed offset for kind 1.
 */
package unnamed

import ads_mobile_sdk.bv
import ads_mobile_sdk.v53
import java.util.concurrent.CancellationException

// One coroutine body per kind: 0 emits a signal pair, 1 drives an animator, 2 and 3 run guarded cleanup after a delay.
class DelayedTaskCoroutine private constructor(
    private val kind: Byte,
    private val timeoutMillis: Long,
    private val target: Any?,
    private val payload: Any?,
) {
    /**
     * Leaves target null, so this constructor suits only the kinds that read just payload, which
     * are 2 and 3.
     */
    constructor(kind: Byte, timeoutMillis: Long, payload: Any?) : this(kind, timeoutMillis, null, payload)

    constructor(handle: CellJobHandle, timeoutMillis: Long, sink: DataSource) : this(0, timeoutMillis, handle, sink)

    constructor(apiTarget: ApiCallTarget, spec: MotionSpec, timeoutMillis: Long) : this(1, timeoutMillis, apiTarget, spec)

    suspend fun run() {
        when (kind) {
            0 -> {
                val handle = target as CellJobHandle
                // The handle must finish before anything is loaded. The same signal is then loaded
                // bare and again wrapped in a CollectSignal, in that order.
                handle.await()
                val signal = TimeoutSignal(timeoutMillis)
                val wrapper = CollectSignal(signal)
                (payload as DataSource).load(signal)
                payload.load(wrapper)
            }
            1 -> {
                val apiTarget = target as ApiCallTarget
                val animator = apiTarget.animator
                try {
                    val spec = payload as MotionSpec
                    // Only jump to the start position when nothing is running yet.
                    if (!(animator.runningState.value as Boolean)) {
                        // For this kind, timeoutMillis is used as the packed start position rather
                        // than as a duration.
                        animator.snapTo(PackedOffset(timeoutMillis))
                        apiTarget.onSnapped.invoke()
                    }
                    // Joins the animator's current packed value with timeoutMillis to get the
                    // packed target that animateTo runs toward.
                    val combined = PackedOffset.combine((animator.value as PackedOffset).packed, timeoutMillis)
                    val targetOffset = PackedOffset(combined)
                    val block = WrappedTask(apiTarget, combined, 1)
                    animator.animateTo(targetOffset, spec, block = block)
                } catch (e: CancellationException) {
                    return
                }
                try {
                    val activeState = apiTarget.activeState
                    // Clears both the observable activeState and the plain active field once the
                    // animation has ended.
                    activeState.setValue(java.lang.Boolean.FALSE)
                    apiTarget.active = false
                } catch (e: CancellationException) {
                    return
                }
            }
            2 -> {
                val sdkTarget = payload as v53
                // Waits timeoutMillis first. It then reads the job while holding the lock and
                // calls finish only after unlocking, so finish never runs under the lock.
                ChannelDelay.wait(timeoutMillis)
                val lock = sdkTarget.e
                lock.lock()
                val job = try {
                    sdkTarget.h
                } finally {
                    lock.unlock(null)
                }
                job.finish()
            }
            else -> {
                val sdkTarget = payload as bv
                // After the same wait, both assignments are made while holding the lock, and the
                // finally block unlocks even if either one throws.
                ChannelDelay.wait(timeoutMillis)
                val lock = sdkTarget.h
                lock.lock()
                try {
                    sdkTarget.k = null
                    sdkTarget.j = sdkTarget.f()
                } finally {
                    lock.unlock(null)
                }
            }
        }
    }
}
