/*
 * Ties a BannerAdHandler to a lifecycle host. Every callback except onCreate first dispatches a
 * LifecycleAction through ErrorReporter and then acts on the handler. Start and resume both
 * request an ad, and resume also schedules a refresh. Create starts two state-collecting
 * coroutines, pause only dispatches, and destroy tears down the handler's jobs and ad.
 */
package unnamed;

public final class LifecycleCallbacks implements LifecycleHooks {
    public final BannerAdHandler handler;

    public LifecycleCallbacks(BannerAdHandler bannerAdHandler) {
        this.handler = bannerAdHandler;
    }

    @Override
    public final void onCreate(LifecycleHost lifecycleOwner) {
        CoroutineScope lifecycleScope = LifecycleScopes.getScope(lifecycleOwner);
        BannerAdHandler bannerAdHandler = this.handler;
        // The two launches differ only in the kind byte, 0 and 1. Mask 3 leaves the two null
        // arguments to launch's defaults.
        Launcher.launch$default(lifecycleScope, null, null, new StateCollectCoroutine(bannerAdHandler, null, (byte) 0), 3);
        Launcher.launch$default(LifecycleScopes.getScope(lifecycleOwner), null, null, new StateCollectCoroutine(bannerAdHandler, null, (byte) 1), 3);
    }

    @Override
    public final void onDestroy(LifecycleHost lifecycleOwner) {
        ErrorReporter.dispatch(this.handler, new LifecycleAction((byte) 13));
        // Once it is removed, this object receives no further lifecycle events from the host.
        lifecycleOwner.getLifecycle().removeObserver(this);
        BannerAdHandler bannerAdHandler = this.handler;
        // Each of the three jobs may be null, so each is cancelled only if present.
        CancellableJob primaryJob = bannerAdHandler.primaryJob;
        if (primaryJob != null) {
            primaryJob.cancel(null);
        }
        CancellableJob secondaryJob = bannerAdHandler.secondaryJob;
        if (secondaryJob != null) {
            secondaryJob.cancel(null);
        }
        CancellableJob tertiaryJob = bannerAdHandler.tertiaryJob;
        if (tertiaryJob != null) {
            tertiaryJob.cancel(null);
        }
        Releasable activeAd = bannerAdHandler.activeAd;
        if (activeAd != null) {
            activeAd.release(false);
        }
        // Clearing activeAd and lifecycleOwnerRef leaves the handler holding neither after
        // destroy.
        bannerAdHandler.activeAd = null;
        bannerAdHandler.lifecycleOwnerRef.clear();
    }

    @Override
    public final void onPause(LifecycleHost lifecycleOwner) {
        ErrorReporter.dispatch(this.handler, new LifecycleAction((byte) 16));
    }

    @Override
    public final void onResume(LifecycleHost lifecycleOwner) {
        ErrorReporter.dispatch(this.handler, new LifecycleAction((byte) 15));
        BannerAdHandler bannerAdHandler = this.handler;
        // Uses the same true flag as onStart. When a host goes through start and then resume,
        // requestAd runs twice, tagged "start" and "resume"; only resume adds scheduleRefresh.
        bannerAdHandler.requestAd("resume", true);
        bannerAdHandler.scheduleRefresh();
    }

    @Override
    public final void onStart(LifecycleHost lifecycleOwner) {
        ErrorReporter.dispatch(this.handler, new LifecycleAction((byte) 14));
        this.handler.requestAd("start", true);
    }
}
