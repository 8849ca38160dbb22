package unnamed

/** Whether the consent allows ads to be requested now. */
interface AdsConsentProvider {
    /**
     * The same check as AdConsentProvider, for callers that hold no context.
     */
    fun canRequestAds(): Boolean
}
