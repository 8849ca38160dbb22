/*
 * Wraps a billing client connection so that connect attempts run one at a time under a mutex, and
 * the outcome is kept in a connection state. checkSupport reuses an existing connection or
 * suspends until the connect callback resumes it. It then records POSSIBLE or NOT_POSSIBLE in
 * cachedResult and logs the result. resolveParams depends on cachedParams having been set first.
 */
package unnamed

import com.melviria.ampere.MainActivity
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.suspendCoroutine

class BillingConnector(
    @JvmField val listener: BillingListener,
    @JvmField val activity: MainActivity,
) {

    @JvmField
    var cachedParams: SessionConfig? = null

    @Volatile
    @JvmField
    var cachedResult: ConnectionState = ConnectionState.UNKNOWN

    @JvmField
    val checkFirstConnectionMutex = Mutex()

    /**
     * Connects [t] unless it is already connected and records whether purchases are possible.
     */
    suspend fun checkSupport(t: SessionConfig): BillingResultData {
        return checkFirstConnectionMutex.withLock {
            // Holding the mutex keeps concurrent callers from starting two connects at once; a
            // connected or ready config skips connect and uses the canned code-0 response.
            val response: BillingResponse = if (t.connected || t.isConnectionReady()) {
                ALREADY_CONNECTED_RESULT
            } else {
                suspendCoroutine { continuation ->
                    t.connect(ConnectionCallback(ResumeFlag(), continuation, 6.toByte()))
                }
            }
            val result = BillingResults.toResultData(response)
            // cachedResult is volatile, so other threads can read the latest state without taking
            // the mutex.
            cachedResult = when (result.success) {
                true -> ConnectionState.POSSIBLE
                false -> ConnectionState.NOT_POSSIBLE
            }
            DebugLog.log(t, ResultLogMessage(result, this@BillingConnector, 9.toByte()))
            result
        }
    }

    suspend fun resolveParams(): SessionConfig? {
        if (cachedParams == null) {
            DebugLog.warn(this, ConnectorLogMessage(5.toByte()))
        }
        // With no params it only warns and returns null, never connecting; otherwise the params
        // are returned only when the support check succeeds.
        val params = cachedParams ?: return null
        return if (checkSupport(params).success) params else null
    }

    companion object {
        @JvmField
        val ALREADY_CONNECTED_RESULT: BillingResponse = BillingResponse.newBuilder().run {
            // Code 0 with a fixed message marks an existing connection; DISCONNECTED_RESULT below
            // uses -1.
            responseCode = 0
            debugMessage = "Billing client is already connected"
            build()
        }

        @JvmField
        val DISCONNECTED_RESULT: BillingResponse = BillingResponse.newBuilder().run {
            responseCode = -1
            debugMessage = "Billing client is disconnected"
            build()
        }
    }
}
