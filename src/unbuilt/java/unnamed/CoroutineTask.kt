/*
 * A single suspend function class picks one of four behaviours by a kind byte and keeps its
 * arguments in untyped slots, first to fifth, which invoke casts back. Kinds 0 and 1 run a block
 * under a priority mutex, cancelling the job of a holder whose priority is not higher. Kind 2
 * turns content observer signals into a flow of the animator duration scale. Any other kind, as
 * set by the gr2 constructor, runs a traced step under the mutation's lock. Each constructor fixes
 * which slots are filled, so invoke must receive the receiver type that its kind expects.
 */
package unnamed

import ads_mobile_sdk.aq1
import ads_mobile_sdk.at2
import ads_mobile_sdk.b11
import ads_mobile_sdk.cy3
import ads_mobile_sdk.d63
import ads_mobile_sdk.e33
import ads_mobile_sdk.fy3
import ads_mobile_sdk.gr2
import ads_mobile_sdk.j31
import ads_mobile_sdk.lc
import ads_mobile_sdk.ra
import ads_mobile_sdk.s21
import ads_mobile_sdk.w01
import ads_mobile_sdk.w11
import ads_mobile_sdk.xa3
import ads_mobile_sdk.zw2
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CancellationException

class CoroutineTask private constructor(
    private val kind: Byte,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
) : suspend (Any?) -> Any? {

    constructor(mutation: gr2, data: String) : this(3, mutation, data, null, null, null)

    constructor(
        resolver: ContentResolver,
        uri: Uri,
        observer: AnimatorScaleObserver,
        changes: Channel<Unit>,
        context: Context,
    ) : this(2, resolver, uri, observer, changes, context)

    /**
     * Callers pass kind 0 for a PriorityMutex owner or 1 for an ExclusiveMutex owner, matching the
     * casts in invoke.
     */
    constructor(
        priority: MutationPriority,
        owner: Any?,
        block: suspend () -> Any?,
        kind: Byte,
    ) : this(kind, priority, owner, block, null, null)

    suspend fun runMutation(mutation: gr2, data: String) {
        val tracer = mutation.e
        val spanName = s21.CUI_NAME_PLAY_PREWARM
        val attributes = emptyMap<String, String>()
        val settingsValues = fy3(e33(), aq1(), d63(), lc())
        // The span comes from cy3.a when cy3.b().a is non-null, and from xa3.a otherwise; both get
        // the same name and empty attributes.
        val span = if (cy3.b().a != null) {
            cy3.a(spanName, attributes, true)
        } else {
            xa3.a(tracer, spanName, attributes, settingsValues)
        }

        span.use {
            try {
                mutation.f.withLock {
                    // The value in h is built lazily on the first run, from the application
                    // context or the given context when that is null, and reused by later runs
                    // under the same lock.
                    var shieldPlugin = mutation.h
                    if (shieldPlugin == null) {
                        val context = mutation.d.a
                        shieldPlugin = ra(zw2(context.applicationContext ?: context), 27.toByte())
                        mutation.h = shieldPlugin
                    }
                    // elapsedRealtime is monotonic, so wall-clock changes do not shift this
                    // timestamp.
                    mutation.g = SystemClock.elapsedRealtime()
                    val psb = at2()
                    if (data.length > 0) {
                        psb.a.add(data)
                    }
                    shieldPlugin.a(at2(psb))
                    // Cancelling the previous job before storing the new one leaves only the
                    // latest launch uncancelled.
                    mutation.i?.cancel(null)
                    mutation.i = mutation.a.launch(block = SdkTask(mutation, null, 5.toByte()))
                }
            } catch (e: Throwable) {
                // Every failure goes to span.b. RethrownException and w11 pass through unchanged,
                // while other errors are wrapped, and only errors other than timeouts or
                // cancellations also reach span.a.
                span.b(e)
                if (e is RethrownException) {
                    throw e
                }
                if (e !is TimeoutCancellationException && e !is CancellationException) {
                    span.a(e)
                }
                // TimeoutCancellationException is itself a CancellationException, so this check
                // must come before the next one, or timeouts would be wrapped in w01 instead of
                // j31.
                if (e is TimeoutCancellationException) {
                    throw j31(e)
                }
                if (e is CancellationException) {
                    throw w01(e)
                }
                if (e is w11) {
                    throw e
                }
                throw b11(e)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun runWithOwner(scope: CoroutineScope): Any? {
        val owner = second as PriorityMutex
        val mutator = PriorityMutator(first as MutationPriority, scope.coroutineContext[Job]!!)
        val current = owner.currentMutator
        // This is a compare-and-set retry loop. Another caller may swap currentMutator between get
        // and compareAndSet; the loop then rereads the holder. Only a holder of strictly higher
        // priority rejects the newcomer, and equal priority takes over.
        while (true) {
            val previous = current.get()
            if (previous != null && mutator.priority < previous.priority) {
                throw CancellationException("Current mutation had a higher priority")
            }
            if (current.compareAndSet(previous, mutator)) {
                // The old job is cancelled only after this CAS succeeds, so a losing attempt never
                // cancels anyone.
                previous?.job?.cancel(null)
                break
            }
        }
        // A cancelled previous holder still owns the mutex until it leaves withLock, so this waits
        // for that.
        return owner.mutex.withLock {
            try {
                (third as suspend () -> Any?)()
            } finally {
                // The slot is cleared only if it still holds this mutator, so a newer mutator that
                // has replaced it stays in place.
                current.compareAndSet(mutator, null)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun runExclusive(scope: CoroutineScope): Any? {
        val owner = second as ExclusiveMutex
        val mutator = ExclusiveMutator(first as MutationPriority, scope.coroutineContext[Job]!!)
        owner.claim(mutator)
        return owner.mutex.withLock {
            try {
                (third as suspend () -> Any?)()
            } finally {
                // This clears the slot the same way as runWithOwner, leaving a newer claimant
                // untouched.
                owner.currentMutator.compareAndSet(mutator, null)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun observeAnimatorScale(collector: FlowCollector<Float>) {
        val resolver = first as ContentResolver
        val observer = third as AnimatorScaleObserver
        // The observer is registered before reading the channel so that signals are not missed.
        // The finally block unregisters it when collection is cancelled or the channel closes.
        resolver.registerContentObserver(second as Uri, false, observer)
        try {
            // Re-read the scale each time the observer signals a change.
            for (ignored in fourth as Channel<Unit>) {
                // The value defaults to 1.0 when the setting is absent. Nothing is emitted until
                // the first signal arrives.
                collector.emit(
                    Settings.Global.getFloat(
                        (fifth as Context).contentResolver,
                        "animator_duration_scale",
                        1.0f,
                    )
                )
            }
        } finally {
            resolver.unregisterContentObserver(observer)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? = when (kind) {
        0.toByte() -> runWithOwner(receiver as CoroutineScope)
        1.toByte() -> runExclusive(receiver as CoroutineScope)
        2.toByte() -> {
            observeAnimatorScale(receiver as FlowCollector<Float>)
            Unit
        }
        else -> {
            runMutation(first as gr2, second as String)
            Unit
        }
    }
}
