/*
 * Three suspend functions. initCoroutineKind0 unwraps the scope's session and passes it to block.
 * initCoroutineKind1 checks and marks j under its lock, then runs j10.a(j, objectProc, string)
 * inside a trace and maps any failure to SDK exception types. initCoroutineKind2 waits for ff.A.C
 * to finish and then passes request parameters to ux0.a.
 */
package unnamed

import ads_mobile_sdk.aq1
import ads_mobile_sdk.b11
import ads_mobile_sdk.b40
import ads_mobile_sdk.cy3
import ads_mobile_sdk.d63
import ads_mobile_sdk.e33
import ads_mobile_sdk.ff3
import ads_mobile_sdk.fy3
import ads_mobile_sdk.j10
import ads_mobile_sdk.j31
import ads_mobile_sdk.km
import ads_mobile_sdk.lc
import ads_mobile_sdk.s21
import ads_mobile_sdk.ux0
import ads_mobile_sdk.w01
import ads_mobile_sdk.w11
import ads_mobile_sdk.xa3
import android.os.SystemClock
import kotlinx.coroutines.TimeoutCancellationException
import java.util.concurrent.CancellationException
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal suspend fun initCoroutineKind0(
    store: SessionStore,
    block: SessionBlock,
    flag: Boolean,
    scope: SessionScope
): Any {
    // The cast throws ClassCastException for any other SessionScope implementation; the block's
    // result is returned unchanged.
    return block.invoke((scope as SessionScopeImpl).session())
}

internal suspend fun initCoroutineKind1(
    j: j10,
    objectProc: Boolean,
    string: String
): Boolean {
    val lock = j.u
    lock.lock()
    try {
        // If this check fails the function returns false before j.w and j.v are written, and the
        // finally still releases the lock.
        if (!j10.a(j)) {
            return false
        }
        // The start time comes from the monotonic elapsedRealtime clock, so wall-clock changes
        // don't shift it.
        j.w = SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS)
        j.v = true
    } finally {
        lock.unlock(null)
    }

    val n = j.n
    val cuiName = s21.CUI_NAME_SDKINIT_CLD
    val empty = EmptyList.INSTANCE
    val traceConfig = fy3(
        e33(), aq1(),
        d63(), lc(),
    )
    // When cy3.b() has no active trace, a new one is built from n and traceConfig; otherwise cy3.a
    // opens one under the same name.
    val activeTrace = cy3.b().a
    if (activeTrace == null) {

        val trace = xa3.a(n, cuiName, empty, traceConfig)

        return trace.use {
            try {
                j10.a(j, objectProc, string)
            } catch (e: Throwable) {
                // Record the failure on the trace, then map it to the SDK's exception types
                trace.b(e)
                if (e is PassthroughException) {
                    throw e
                }
                if (e !is TimeoutCancellationException && e !is CancellationException) {
                    trace.a(e)
                }
                // Timeout is tested before plain cancellation because TimeoutCancellationException
                // is itself a CancellationException; in the other order, timeouts would become
                // w01. Example: an IOException is recorded with b and a, is not w11, and leaves
                // wrapped in b11.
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
    } else {
        val deferred =
            cy3.a(cuiName, empty, true)
        return deferred.use {
            try {
                j10.a(j, objectProc, string)
            } catch (e: Throwable) {
                // Record the failure on the trace, then map it to the SDK's exception types
                deferred.b(e)
                if (e is PassthroughException) {
                    throw e
                }
                if (e !is TimeoutCancellationException && e !is CancellationException) {
                    deferred.a(e)
                }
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
}

internal suspend fun initCoroutineKind2(ff: ff3, q: RequestInfo, flag: Boolean): Unit {
    // Wait until the consent strings provider has finished its startup work
    ff.A.C.join()

    val service = ff.p.get()
    val encodedMmaString = km(ff, q)

    val provider = ff.A

    // This runs after the join above, so b40.d reads the provider only once that job has
    // completed.
    val requestParameters = b40.d(provider)

    ux0.a(service, encodedMmaString, requestParameters, flag)
}
