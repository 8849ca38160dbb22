/*
 * Runs one action picked by kind: 0 waits timeMillis, then expires a banner handler's timeout and
 * falls back; 1 passes timeMillis, packed, to a request holder's handler; any other kind forwards
 * timeMillis and network to rc2.a.
 */
package unnamed

import ads_mobile_sdk.rc2
import android.net.Network
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private class AdLoadCoroutine(
    private val kind: Int,
    private val target: Any,
    private val timeMillis: Long,
    private val network: Network? = null,
) {
    suspend fun run(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                target as BannerAdHandler
                delay(timeMillis)
                // Cleared first, so the timeout no longer counts as pending.
                target.pendingTimeout = null
                logDebug(scope, TimeoutLogMessage(timeMillis, 0))
                target.callback?.onResult(false)
                target.switchTo("fallback", true)
            }
            1 -> {
                target as AdRequestHolder
                target.handler(scope, PackedValue(timeMillis))
            }
            else -> {
                target as rc2
                target.a(timeMillis, network, null, false)
            }
        }
    }
}
