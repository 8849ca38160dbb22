/*
 * Runs one of several suspendable jobs chosen by the kind byte, reading its inputs from six
 * untyped state slots that each constructor fills in its own layout and each job casts back. The
 * jobs are a timed initialization, forwarding channel items to launched tasks, awaiting a
 * delegated future beside a watcher, an sb3 request, adapter signal collection, and a URI request.
 */
package unnamed

import ads_mobile_sdk.a83
import ads_mobile_sdk.cy3
import ads_mobile_sdk.db3
import ads_mobile_sdk.hw
import ads_mobile_sdk.l2
import ads_mobile_sdk.lb3
import ads_mobile_sdk.sb3
import ads_mobile_sdk.uz
import ads_mobile_sdk.xb3
import ads_mobile_sdk.y3
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.rtb.RtbSignalData
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

class AdSignalTask private constructor(
    val kind: Byte,
    val stateA: Any?,
    val stateB: Any?,
    val stateC: Any?,
    val stateD: Any?,
    val stateE: Any?,
    val stateF: Any?,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Builds the signal job (kind 4): format in stateA, adapter name in stateB, loader in stateC,
     * extras in stateD, config options in stateE, size spec in stateF.
     */
    constructor(
        extras: Bundle,
        configOptions: Bundle,
        adSizeSpec: e6?,
        loader: sb3,
        adapterName: String,
        adapterFormat: String,
    ) : this(4, adapterFormat, adapterName, loader, extras, configOptions, adSizeSpec)

    /**
     * Builds the delegate job (kind 2) with the watcher in stateB, the delegate in stateE and the
     * spec in stateF; other slots stay null.
     */
    constructor(delegate: fo2, watcher: un1, spec: eb5) :
            this(2, null, watcher, null, null, delegate, spec)

    constructor(source: Any?, target: Any?, key: Any?, extra: Any?, kind: Byte) :
            this(kind, source, key, null, null, target, extra)

    /**
     * Maps subject to stateA, argument to stateB, owner to stateC, payload to stateD, options to
     * stateE and extra to stateF; the caller picks the kind.
     */
    constructor(
        owner: Any?,
        subject: Any?,
        payload: Any?,
        options: Any?,
        argument: Any?,
        extra: Any?,
        kind: Byte,
    ) : this(kind, subject, argument, owner, payload, options, extra)

    /**
     * Any kind outside 0 to 4, including negative bytes, runs the URI request.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind.toInt()) {
        0 -> runInitialization(scope)
        1 -> forwardItems(scope)
        2 -> runDelegate(scope)
        3 -> runAdapterRequest()
        4 -> runSignals()
        else -> runUriRequest()
    }

    private suspend fun runInitialization(scope: CoroutineScope): Any {
        ScopeLogging.log(scope, LogMessage(4))
        val controller = stateA as InitController
        // Timeouts and failures count as "not initialized"; plain cancellation propagates
        val initialized = try {
            // The attempt gets at most 30000 ms; its result is read as a nullable Boolean, and
            // null counts as not initialized.
            val result = withTimeout(
                30000L,
                InitAttemptTask(controller, stateE as Context, stateB as String, stateF as InitListener, 1)
            ) as Boolean?
            val ok = result ?: false
            if (ok) {
                controller.onInitialized()
                controller.initialized = true
            }
            ok
        } catch (e: TimeoutCancellationException) {
            false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            false
        }
        if (initialized) {
            ScopeLogging.log(scope, LogMessage(5))
        } else {
            ScopeLogging.log(scope, LogMessage(6))
        }
        return initialized
    }

    private suspend fun forwardItems(scope: CoroutineScope): Any {
        val channel = stateA as ReceiveChannel<*>
        // Runs until the channel is closed; each chosen item is launched as a child of the given
        // scope rather than awaited here.
        for (item in channel) {
            // Prefer a newer pending element over the one just received
            val latest = channel.tryReceive().getOrNull() ?: item
            // At most one extra element is taken per turn: with 1, 2 and 3 queued, the loop
            // receives 1, tryReceive takes 2 and launches for 2, then the next turn receives 3 and
            // launches for 3, so 1 is skipped.
            scope.launch(
                block = ScopedTask(latest, stateE as ItemHandler, stateB as ValueHolder, stateF as ValueHolder, 0)
            )
        }
        return Unit
    }

    private suspend fun runDelegate(scope: CoroutineScope): Any {
        val delegate = stateE as fo2
        // Stays -256 until the watcher records a stop reason
        val stopReason = AtomicInteger(-256)
        val future = delegate.c()
        val watcher = scope.launch(block = ScopedTask(stateB as un1, stateF as eb5, stopReason, future, 3))
        try {
            return su3.h(future) as eo2
        } catch (e: CancellationException) {
            cq2.e().b(ng0.a, "Delegated worker " + delegate.javaClass.toString() + " was cancelled", e)
            val stopped = stopReason.get() != -256
            // A cancellation becomes hg0 carrying the reason only when the future was cancelled
            // and the watcher stored a reason: a stored 3 gives hg0(3), while a reason still at
            // -256 rethrows the original exception.
            if (future.isCancelled && stopped) {
                throw hg0(stopReason.get())
            }
            throw e
        } catch (e: Throwable) {
            cq2.e().b(
                ng0.a,
                "Delegated worker " + delegate.javaClass.toString() + " threw exception in startWork.",
                e
            )
            throw e
        } finally {
            // Cancelling in finally stops the watcher on every exit path, so it does not outlive
            // this call.
            watcher.cancel()
        }
    }

    private suspend fun runAdapterRequest(): Any {
        val loader = stateC as sb3
        loader.a(
            stateA as Map.Entry<*, *>,
            stateD as wu,
            stateE as Map<*, *>,
            stateB as a83,
            stateF as e6?
        )
        return Unit
    }

    private suspend fun runSignals(): Any? {
        val loader = stateC as sb3
        val adapterName = stateB as String
        val adapterFormat = stateA as String
        val extras = stateD as Bundle
        val configOptions = stateE as Bundle
        val adSizeSpec = stateF as e6?
        val gr = kh5.a(loader.e, adapterName, true, null, 12)
        // The coroutine stays suspended until the continuation is resumed; in the instantiated
        // branch it is handed to the xb3 callback, in the other it is resumed at once.
        return suspendCancellableCoroutine<Any?> { continuation ->
            val startTime = SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS)
            if (gr is lb3) {
                val versionHolder = cy3.a().a.c
                versionHolder.e = gr.a.getVersionInfo().toString()
                val callback = xb3(adapterName, gr, startTime, loader.b, continuation)
                val context = loader.d.f() ?: loader.a
                // Both app_open spellings map to APP_OPEN_AD, and any other string, for example
                // interstitial_video, maps to UNKNOWN.
                val mediationConfiguration = MediationConfiguration(
                    when (adapterFormat) {
                        "banner" -> AdFormat.BANNER
                        "interstitial" -> AdFormat.INTERSTITIAL
                        "rewarded" -> AdFormat.REWARDED
                        "rewarded_interstitial" -> AdFormat.REWARDED_INTERSTITIAL
                        "native" -> AdFormat.NATIVE
                        "app_open", "app_open_ad" -> AdFormat.APP_OPEN_AD
                        else -> AdFormat.UNKNOWN
                    },
                    configOptions
                )
                val adSize = adSizeSpec?.let { AdSize(it.a, it.b, it.f, it.c, it.d, it.b) }
                val signalData = RtbSignalData(context, listOf(mediationConfiguration), extras, adSize)
                gr.b.collectSignals(signalData, callback)
            } else {
                // Without an lb3 adapter the call completes immediately with a failure result
                // instead of collecting signals.
                continuation.resume(db3(adapterName, null, null, "Adapter failed to instantiate.", 1, 78))
            }
        }
    }

    private suspend fun runUriRequest(): Any {
        val requester = stateC as qs0
        val uri = stateA as Uri
        val request = stateD as l2
        val target = request.x0.a
        val delay = 0.toDuration(DurationUnit.MILLISECONDS)
        val source = (stateE as uz).h
        // Parameters come from the requester's g field, which must be an hw, applied to the URI;
        // the delay passed on is always zero.
        val params = (requester.g as hw).a(uri)
        requester.a(uri, target, 1, delay, source, params, stateB as y3, request, stateF as Boolean?)
        return Unit
    }
}
