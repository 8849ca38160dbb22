/*
 * Turns the UMP consent SDK's callback calls into suspending functions. requestConsentInfo passes
 * ConsentUpdateListener wrappers of its continuation as both callbacks and uses default
 * ConsentParams when params is null. showForm sets the shared showing flag before handing a
 * FormResultListener to show.
 */
package unnamed

import android.app.Activity
import com.norlebex.banneradhandler3.ump.classes.UmpException
import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.gms.internal.consent_sdk.zzj
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class ConsentManager(
    val activity: Activity,
    val params: ConsentParams?,
    val showing: AtomicBoolean
) {
    suspend fun requestConsentInfo() {
        suspendCancellableCoroutine<Any?> { cont ->
            val consentInformation: zzj = zza.zza(activity).zzb()
            consentInformation.requestConsentInfoUpdate(
                activity,
                params ?: ConsentParams(ConsentParamsBuilder(0)),
                ConsentUpdateListener(cont),
                ConsentUpdateListener(cont)
            )
        }
    }

    suspend fun showForm(
        s: String,
        show: (FormResultListener) -> Unit,
    ) {
        suspendCancellableCoroutine<Any?> { cont ->
            showing.set(true)
            DebugLog.log(this, DeferredAction(s, 14))
            try {
                show(FormResultListener(this, cont))
            } catch (e: Exception) {
                showing.set(false)
                val message = e.message ?: "null"
                cont.resumeWithException(UmpException(ConsentError(0, "Exception while showing $s: $message")))
            }
        }
    }
}
