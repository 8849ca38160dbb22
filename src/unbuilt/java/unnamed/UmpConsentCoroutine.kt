/*
 * Logs a start message, builds request parameters from config, activity and provider, then calls
 * request with the consent listener. The outcome becomes a Result. On success it logs again and,
 * when persistConsent is set, marks the consent as persisted. On failure it logs an ErrorInfo and
 * may log a fallback action through the logger's delegate.
 */
package unnamed

import android.app.Activity
import com.norlebex.banneradhandler3.ump.classes.UmpException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

internal class UmpConsentCoroutine(
    private val tag: String,
    private val request: TriFunction,
    private val config: ConsentConfig,
    private val activity: Activity,
    private val provider: Action,
    private val consentListener: ConsentListener,
    private val persistConsent: Boolean,
    private val logger: RetryPolicy?
) {
    suspend fun TaskScope.requestConsent() {
        ErrorReporter.log(this, ConsentMessage(tag, 15.toByte()))

        // A timeout counts as a failure, any other cancellation is passed on
        val result = try {
            val params = config.requester(activity, provider(), config.extra)
            request(params, consentListener)
            Result.success(Unit)
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        result.onFailure { throwable ->
            val error = (throwable as? UmpException)?.errorInfo
                ?: ErrorInfo(0, throwable.message ?: throwable.toString())

            ErrorReporter.logError(this, DispatchFunction3(tag, error, 22.toByte()))

            logger?.let {
                // The fallback action is logged only when a logger was given and the error code is
                // exactly -1001.
                if (error.code == -1001) {
                    ErrorReporter.log(it.delegate as ScopeHandle, ReviewFallbackAction(12.toByte()))
                }
            }
        }.onSuccess {
            ErrorReporter.log(this, ConsentMessage(tag, 16.toByte()))
            // Without persistConsent, success is only logged and config is left unchanged.
            if (persistConsent) {
                config.consentPersisted = true
            }
        }
    }
}
