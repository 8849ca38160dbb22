/*
 * Collects one of two state flows chosen by mode: 0 collects personalizedAdsState, and any other
 * value collects the consent state, each with a differently coded StateCollector.
 */
package unnamed

private suspend fun BannerAdHandler.collectState(mode: Byte) {
    if (mode.toInt() == 0) {
        personalizedAdsState.collect(StateCollector(this, 0))
    } else {
        CollectorHost.collectFrom(consentManager.consentState, StateCollector(this, 1))
    }
}
