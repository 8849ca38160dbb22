package unnamed

import android.content.Context

/** Whether the consent allows ads to be requested now, read with a context. */
interface AdConsentProvider {
    /**
     * The form that takes a context; AdsConsentProvider has the same check without one.
     */
    fun canRequestAds(ctx: Context): Boolean
}
