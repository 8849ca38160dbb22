/*
 * Runs one consent round for the manager's activity. It refreshes consent info, reads the status
 * and form availability from the consent SDK, and returns early when no form is needed. Otherwise
 * it suspends on a cancellable continuation handed to two ConsentCallback objects until the form
 * is loaded, then asks the manager to show it. The activity is checked for finishing after the
 * update and again after loading. If it is finishing, an UmpException with code 0 ends the round.
 */
package unnamed

import com.norlebex.banneradhandler3.ump.classes.UmpException
import com.google.android.gms.internal.consent_sdk.zza
import java.util.Queue
import kotlinx.coroutines.suspendCancellableCoroutine

object ConsentRequester {
    suspend fun requestConsent(
        manager: ConsentManager,
        activityIsFinishing: () -> Boolean,
    ) {
        val consentStatus: Int
        val consentFormAvailable: Boolean

        manager.requestConsentInfo()
        // Both values are read only after requestConsentInfo returns, so they reflect the
        // refreshed state.
        consentStatus = zza.zza(manager.activity).zzb().getConsentStatus()
        consentFormAvailable = zza.zza(manager.activity).zzb().isConsentFormAvailable()
        ErrorReporter.log(this) { "Consent status: $consentStatus, form available: $consentFormAvailable" }
        if (activityIsFinishing()) throw UmpException(
            ErrorInfo(
                0,
                "Activity is finishing or destroyed after consent update",
            )
        )

        // a form is shown when consent is required, or when the status is unknown and a form is available
        val formNeeded = if (consentStatus != 0) consentStatus == 2 else consentFormAvailable
        // Worked cases: status 2 shows a form, status 3 skips it even if a form is available, and
        // status 0 with no form available also skips it.
        if (!formNeeded) {
            ErrorReporter.log(this) { "Consent form not needed" }
            return
        }

        ErrorReporter.log(this) { "Loading consent form" }
        val consentForm = suspendCancellableCoroutine { cont: CancellableContinuation<ConsentFormHandle> ->
            val onLoaded = ConsentCallback(cont)
            val onFailed = ConsentCallback(cont)
            val consent = zza.zza(manager.activity)
            @Suppress("UNCHECKED_CAST")
            (consent.zzd().zzb.get() as Queue<Any>).add(System.currentTimeMillis())
            consent.zzc().zzb(
                onLoaded,
                onFailed,
                false,
            )
        }

        ErrorReporter.log(this) { "Consent form loaded" }
        if (activityIsFinishing()) throw UmpException(
            ErrorInfo(
                0,
                "Activity is finishing or destroyed when showing form",
            )
        )

        // The label names the form for the manager. The lambda shows the loaded form on the same
        // activity with the listener the manager supplies.
        manager.showForm("consent form") { listener -> consentForm.show(manager.activity, listener) }
    }
}
