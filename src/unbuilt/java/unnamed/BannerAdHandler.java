/*
 * Manages one banner ad tied to a lifecycle owner and a FrameLayout. The constructor builds the ad
 * request configuration and the test-device list, runs extra consistency checks in debuggable
 * builds, and registers a lifecycle observer. Each refresh reads the enabled flag, consent state,
 * initialisation state and lifecycle stage. It picks one action (hide, initialise, wait, keep or
 * load) and carries it out, cancelling or starting the coroutine jobs held in loadJob, prepareJob
 * and pendingJob. requestRefresh schedules a later refresh through the debouncer, replacing one
 * already scheduled, and bannerFactory creates banners lazily with a reference back to
 * adUnitIdFor.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.widget.FrameLayout;

import com.norlebex.banneradhandler3.config.BannerAdHandlerConfig;
import com.norlebex.banneradhandler3.config.ReleaseTestDeviceData;
import com.google.android.gms.internal.consent_sdk.zzj;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class BannerAdHandler {

    public final Context context;
    public final AdRequestConfig requestConfiguration;
    public final ValueSource adsEnabled;
    public final BannerAdHandlerConfig config;
    public final MobileAdsInitializer adsInitializer;
    public final boolean debuggable;
    /**
     * Debug test device ids plus the matching release device's hashed id, if any; the debug
     * self-check compares this device against it.
     */
    public final ArrayList testDeviceIds;
    public final WidgetUpdater bannerFactory;
    /**
     * Created lazily on the first load or prepare and reused afterwards; hiding calls destroy on
     * it but leaves the field set.
     */
    public BannerAdController banner;
    /**
     * A hide cancels and clears all three jobs; a load cancels prepareJob and pendingJob before it
     * replaces loadJob.
     */
    public CellJobHandle loadJob;
    public CellJobHandle prepareJob;
    public CellJobHandle pendingJob;
    public final MatchResult debouncer;
    public final WeakReference ownerRef;
    public final RetryPolicy retryPolicy;
    public final LifecycleCallbacks lifecycleObserver;
    public int loadAttempts;
    /**
     * Set once initialisation is requested, so while the SDK is still uninitialised, later
     * refreshes choose wait instead of initialising again.
     */
    public boolean initRequested;
    public final ConsentManager consentManager;

    public BannerAdHandler(LifecycleHost owner, FrameLayout layout, ValueSource adsEnabled, BannerAdHandlerConfig config) {
        ConsentManager consent = ConsentManager.provider.get();
        MobileAdsInitializer initializer = MobileAdsInitializer.provider.get();
        BannerFactory factory = new BannerFactory(layout, config, initializer, (byte) 0);
        this.adsEnabled = adsEnabled;
        this.config = config;
        this.adsInitializer = initializer;
        this.bannerFactory = factory;
        this.consentManager = consent;
        this.ownerRef = new WeakReference(owner);
        Context layoutContext = layout.getContext();
        // Stops construction with a NullPointerException when the layout's context is null.
        layoutContext.getClass();
        this.context = layoutContext;
        this.debuggable = BuildChecks.isDebugBuild(this.context);
        // the release test device matching this device, if it has a hashed id
        ReleaseTestDeviceData releaseDevice = null;
        // Takes the first release device whose model and product equal this device's and for which
        // ij4.G1 on its hashed id is false; later matches are ignored.
        Iterator iterator = ((Iterable) config.releaseTestDevicesList).iterator();
        while(iterator.hasNext()) {
            ReleaseTestDeviceData candidate = (ReleaseTestDeviceData) iterator.next();
            if(Objects2.areEqual(Build.MODEL, candidate.buildModel) && Objects2.areEqual(Build.PRODUCT, candidate.buildProduct)
                    && !ij4.G1(candidate.testDeviceHashedId)) {
                releaseDevice = candidate;
                break;
            }
        }
        String releaseDeviceId;
        if(releaseDevice == null) {
            releaseDeviceId = null;
        }
        else {
            releaseDeviceId = releaseDevice.testDeviceHashedId;
        }
        // Example: debug ids [a, b] and a matching release id c give [a, b, c]; with no match the
        // list is just [a, b].
        this.testDeviceIds = CollectionOps.plus(((Collection)this.config.debugTestDevicesList), (Iterable) ApiModelBase.listOfNotNull(releaseDeviceId));
        BannerAdHandlerConfig currentConfig = this.config;
        // Non-debuggable builds send only the matching release id, so debug test ids are left out
        // of their requests; debuggable builds send the whole list.
        this.requestConfiguration = new AdRequestConfig(currentConfig.ageRestrictedTreatment, currentConfig.maxAdContentRating, (!this.debuggable ? ApiModelBase.listOfNotNull(releaseDeviceId) : this.testDeviceIds));
        this.debouncer = new MatchResult(owner);
        this.retryPolicy = new RetryPolicy(this, (byte) 12);
        LifecycleCallbacks observer = new LifecycleCallbacks(this);
        this.lifecycleObserver = observer;
        // Debuggable builds fail construction when the manifest app id is missing, when two
        // release devices share a product and model, or when this device's hashed Android id is
        // known but absent from testDeviceIds.
        if(this.debuggable) {
            AppIdSource appIdSource = this.adsInitializer.appIdReader;
            Context appContext = this.context;
            String appId = ((ManifestAppIdSource)appIdSource).readAppId(appContext);
            if(appId == null || ij4.G1(appId)) {
                Assertions.fail("The AdMob app id is missing! Add the meta-data \'com.google.android.gms.ads.APPLICATION_ID\' to the <application> of the APP\'s AndroidManifest.xml (see the KDoc of BannerAdHandler).");
                throw null;
            }
            Set seen = new LinkedHashSet();
            for(ReleaseTestDeviceData device : (List<ReleaseTestDeviceData>) this.config.releaseTestDevicesList) {
                String entry = Strings.concatFive("buildProduct=\'", device.buildProduct, "\', buildModel=\'", device.buildModel, "\'");
                // Entries are compared as text, so two devices with product x and model y produce
                // the same string, and the second one throws.
                if(!seen.add(entry)) {
                    throw new IllegalStateException("Duplicate entry found for ".concat(entry).toString());
                }
            }
            List defaultDevices = TestDeviceDefaults.devices;
            Object hashedIdResult;
            try {
                String androidId = Settings.Secure.getString(appContext.getContentResolver(), "android_id");
                if(androidId == null || androidId.length() == 0) {
                    hashedIdResult = null;
                }
                else {
                    hashedIdResult = StringSanitizer.toHashedId(androidId);
                }
            }
            catch(Throwable throwable) {
                hashedIdResult = new ay3(throwable);
            }
            // A read or hashing failure is caught and becomes null, which skips the membership
            // check instead of failing.
            String hashedId = (String)(hashedIdResult instanceof ay3 ? null : hashedIdResult);
            if(hashedId != null && !this.testDeviceIds.contains(hashedId)) {
                Preconditions.fail(CollectionOps.joinToString((Iterable) ApiModelBase.listOf(new String[]{Strings.concatThree("The testDeviceHashedId ", hashedId, " is not added to testDevicesList for AdMob!"), "==> Please search in the log cat for the line with \'addTestDeviceHashedId(...)\' to ensure, that the ID is correct!", StringBuilderUtils.concat("==> Build.PRODUCT = ", Build.PRODUCT), StringBuilderUtils.concat("==> Build.MODEL = ", Build.MODEL)}), "\n", null, null, 0, null, 62));
                throw null;
            }
        }
        // Registered last, so any callback delivered during registration sees a handler whose
        // fields are all assigned.
        owner.getLifecycle().addObserver(observer);
    }

    /**
     * Maps the ad id type to a unit id by ordinal. For 0 and 1 it uses the personalized or
     * non-personalized id when that id is non-null and ij4.G1 is false for it, and the default
     * otherwise; 2 always gives the default. Example: ordinal 0 with a null personalized id
     * returns defaultAdUnitId.
     */
    public final String adUnitIdFor(AdIdTypeEnum adIdType) {
        BannerAdHandlerConfig currentConfig = this.config;
        String defaultId = currentConfig.defaultAdUnitId;
        String personalizedId = currentConfig.eeaGdprPersonalizedAdUnitId;
        String nonPersonalizedId = currentConfig.eeaGdprNonPersonalizedAdUnitId;
        // The null check on the default id runs before the switch, so a null default fails even
        // when a specific id would be returned.
        defaultId.getClass();
        switch(adIdType.ordinal()) {
            case 0: {
                String id = null;
                if(personalizedId != null) {
                    if(!ij4.G1(personalizedId)) {
                        id = personalizedId;
                    }
                }
                if(id == null) {
                    id = defaultId;
                }
                return id;
            }
            case 1: {
                String id = null;
                if(nonPersonalizedId != null) {
                    if(!ij4.G1(nonPersonalizedId)) {
                        id = nonPersonalizedId;
                    }
                }
                if(id == null) {
                    id = defaultId;
                }
                return id;
            }
            case 2: {
                return defaultId;
            }
            default: {
                Preconditions.unreachable();
                return null;
            }
        }
    }

    /**
     * Also reports destroyed when the owner has been garbage-collected or has no lifecycle, so a
     * lost owner stops every further refresh.
     */
    public final boolean isDestroyed() {
        LifecycleStage stage;
        LifecycleHost owner = (LifecycleHost)this.ownerRef.get();
        if(owner == null) {
            stage = null;
        }
        else {
            LifecycleBase lifecycle = owner.getLifecycle();
            stage = lifecycle == null ? null : ((LifecycleRegistryImpl)lifecycle).state;
        }
        return stage == null || stage == LifecycleStage.DESTROYED;
    }

    /**
     * False for a collected owner or a missing lifecycle; otherwise true for STARTED and any later
     * stage in enum order.
     */
    public final boolean isAtLeastStarted() {
        LifecycleHost owner = (LifecycleHost)this.ownerRef.get();
        if(owner == null) {
            return false;
        }
        LifecycleBase lifecycle = owner.getLifecycle();
        if(lifecycle == null) {
            return false;
        }
        LifecycleStage stage = ((LifecycleRegistryImpl)lifecycle).state;
        return stage != null && stage.compareTo(LifecycleStage.STARTED) >= 0;
    }

    /**
     * Re-evaluates state and performs one action. reason is only logged; allowRefresh decides
     * whether a consent-blocked hide schedules another refresh. After the main action, initialise
     * or wait may also start a prepare job.
     */
    public final void refresh(String reason, boolean allowRefresh) {
        sy4 unit = sy4.a;
        LoadAction load = LoadAction.instance;
        KeepAction keep = KeepAction.instance;
        InitialiseAction initialise = InitialiseAction.instance;
        WaitAction wait = WaitAction.instance;
        // Once destroyed nothing happens at all, not even job cancellation.
        if(isDestroyed()) {
            return;
        }
        AdIdTypeEnum adIdType = currentAdIdType();
        ConsentManager consent = this.consentManager;
        Context appContext = this.context;
        // Status used when reading consent fails; the error is logged, and 0 then also counts as
        // pending below.
        Object fallbackStatus = 0;
        Object statusResult;
        try {
            zzj consentInformation = (zzj) consent.consentInfoProvider.invoke(appContext);
            statusResult = consentInformation.getConsentStatus();
        }
        catch(Throwable throwable) {
            statusResult = new ay3(throwable);
        }
        Throwable statusError = ResultChecks.exceptionOrNull(statusResult);
        if(statusError != null) {
            AdLog.error(consent, new ErrorLogMessage(statusError, (byte) 10));
        }
        int consentStatus = ((Number) (!(statusResult instanceof ay3) ? statusResult : fallbackStatus)).intValue();
        BannerAdController currentBanner = this.banner;
        boolean enabled = (Boolean) this.adsEnabled.getValue();
        boolean canRequestAds = this.consentManager.canRequestAds(this.context);
        // Only statuses 0 and 2 are treated as pending, and only then can a hide request a further
        // refresh.
        boolean consentPending = consentStatus == 0 || consentStatus == 2;
        boolean initialised = this.adsInitializer.initialised;
        boolean alreadyRequested = this.initRequested;
        JobHandle runningLoad = this.loadJob;
        boolean loading = runningLoad != null && runningLoad.isActive();
        boolean started = isAtLeastStarted();
        boolean hasAdView = currentBanner != null && currentBanner.adView != null;
        LoadedBanner loaded;
        AdIdTypeEnum loadedType;
        if(currentBanner != null && (loaded = currentBanner.loadedAd) != null) {
            loadedType = loaded.adIdType;
        }
        else {
            loadedType = null;
        }
        // The banner counts as stale when the current device orientation differs from the one
        // recorded for it.
        boolean orientationChanged = currentBanner != null && currentBanner.adOrientation != this.context.getResources().getConfiguration().orientation;
        // decide what to do with the banner from the ads, consent and lifecycle state
        BannerAction action;
        // Checks run in priority order: disabled ads hide, missing consent hides, an uninitialised
        // SDK initialises once and then waits, and only a started owner with no running load may
        // keep or load. Example: enabled, consent granted, initialised, idle, started, an ad view
        // of the current id type and an unchanged orientation give keep; any mismatch gives load.
        if(!enabled) {
            action = new HideAction(false);
        }
        else if(!canRequestAds) {
            action = new HideAction(consentPending && allowRefresh);
        }
        else if(!initialised) {
            if(!alreadyRequested) {
                action = initialise;
            }
            else {
                action = wait;
            }
        }
        else if(!loading && started) {
            if(hasAdView && loadedType == adIdType && !orientationChanged) {
                action = keep;
            }
            else {
                action = load;
            }
        }
        else {
            action = wait;
        }
        RefreshLogMessage logMessage = new RefreshLogMessage(reason, action, this, consentStatus, currentBanner, adIdType);
        Object chosen = action;
        AdLog.debug(this, logMessage);
        // Before keep or load, the SDK's request configuration is replaced if it differs from this
        // handler's; a failure is logged, not thrown, and the chosen action still runs.
        if((chosen.equals(load) || chosen.equals(keep)) && !Objects2.areEqual(this.adsInitializer.requestConfiguration, this.requestConfiguration)) {
            Object applyResult;
            try {
                MobileAdsInitializer initializer = this.adsInitializer;
                AdRequestConfig requestConfig = this.requestConfiguration;
                if(!initializer.initialised) {
                    throw new IllegalStateException("Not initialised yet. The initialise() must be called first!");
                }
                initializer.requestConfiguration = requestConfig;
                initializer.applyConfiguration();
                applyResult = unit;
            }
            catch(Throwable throwable) {
                applyResult = new ay3(throwable);
            }
            Throwable applyError = ResultChecks.exceptionOrNull(applyResult);
            if(applyError != null) {
                AdLog.error(this, new ErrorLogMessage(applyError, (byte) 1));
            }
        }
        // Cancels every job and calls destroy(true) on the controller, but keeps it in banner for
        // later reuse.
        if(chosen instanceof HideAction) {
            JobHandle job = this.loadJob;
            if(job != null) {
                job.cancel(null);
            }
            this.loadJob = null;
            JobHandle pending = this.pendingJob;
            if(pending != null) {
                pending.cancel(null);
            }
            this.pendingJob = null;
            JobHandle prepare = this.prepareJob;
            if(prepare != null) {
                prepare.cancel(null);
            }
            this.prepareJob = null;
            BannerAdController controller = this.banner;
            if(controller != null) {
                controller.destroy(true);
            }
            // True only when consent was pending and allowRefresh was set, so such a hide
            // schedules a later refresh through requestRefresh.
            if(((HideAction) chosen).refreshAfter) {
                requestRefresh();
            }
        }
        else if(chosen.equals(initialise)) {
            // Set before any asynchronous work, so a refresh fired meanwhile picks wait rather
            // than starting a second initialisation.
            this.initRequested = true;
            MobileAdsInitializer initializer = this.adsInitializer;
            Context initContext = this.context;
            AdRequestConfig requestConfig = this.requestConfiguration;
            HandlerLambda onInitialised = new HandlerLambda(this, (byte) 12);
            // An SDK already initialised with some configuration needs no new start: differing
            // settings are applied, and onInitialised runs at once with TRUE.
            if(initializer.initialised && initializer.requestConfiguration != null) {
                AdLog.debug(initializer, new DebugLogMessage((byte) 1));
                if(!Objects2.areEqual(initializer.requestConfiguration, requestConfig)) {
                    Object applyResult;
                    try {
                        if(!initializer.initialised) {
                            throw new IllegalStateException("Not initialised yet. The initialise() must be called first!");
                        }
                        initializer.requestConfiguration = requestConfig;
                        initializer.applyConfiguration();
                        applyResult = unit;
                    }
                    catch(Throwable throwable) {
                        applyResult = new ay3(throwable);
                    }
                    Throwable applyError = ResultChecks.exceptionOrNull(applyResult);
                    if(applyError != null) {
                        AdLog.error(initializer, new ErrorLogMessage(applyError, (byte) 0));
                    }
                }
                onInitialised.invoke(Boolean.TRUE);
            }
            else {
                Context applicationContext = initContext.getApplicationContext();
                String appId = ((ManifestAppIdSource)initializer.appIdReader).readAppId(applicationContext);
                if(appId != null && !ij4.G1(appId)) {
                    initializer.requestConfiguration = requestConfig;
                    DeferredHandle initJob = initializer.initJob;
                    // An active initialisation job is reused, so a second request awaits the same
                    // job; a finished or absent job is replaced by a new async InitialiseTask.
                    if(initJob == null || !initJob.isActive()) {
                        initJob = null;
                    }
                    if(initJob != null) {
                        AdLog.debug(initializer, new DebugLogMessage((byte) 2));
                    }
                    else {
                        initJob = CoroutineHelpers.async(initializer.scope, null, new InitialiseTask(initializer, applicationContext, appId, requestConfig, null, (byte) 0), 3);
                        initializer.initJob = initJob;
                    }
                    // A separate job in the initializer's scope receives the init job and
                    // onInitialised, so refresh returns without waiting.
                    CoroutineHelpers.launch(initializer.scope, null, null, new AwaitInitialisation(onInitialised, initJob, null, (byte) 1), 3);
                }
                else {
                    // Without an app id nothing starts, and onInitialised is invoked with FALSE
                    // right away.
                    onInitialised.invoke(Boolean.FALSE);
                }
            }
        }
        else if(chosen.equals(load)) {
            // A collected owner leaves no lifecycle scope to run in, so the load is skipped.
            LifecycleHost owner = (LifecycleHost)this.ownerRef.get();
            if(owner != null) {
                BannerAdController controller = this.banner;
                if(controller == null) {
                    // The factory receives a bound reference to adUnitIdFor, so the controller
                    // resolves unit ids through this handler's config.
                    controller = (BannerAdController) this.bannerFactory.invoke(new ReceiverDispatch(1, this, BannerAdHandler.class, "adUnitIdFor",
                            "adUnitIdFor(Lcom/norlebex/banneradhandler3/AdIdTypeEnum;)Ljava/lang/String;", 0,
                            (byte) 4));
                    this.banner = controller;
                }
                JobHandle prepare = this.prepareJob;
                if(prepare != null) {
                    prepare.cancel(null);
                }
                this.prepareJob = null;
                JobHandle pending = this.pendingJob;
                if(pending != null) {
                    pending.cancel(null);
                }
                this.pendingJob = null;
                // A fresh flag for each load, shared by the load task and its completion handler.
                CompletionFlag completed = new CompletionFlag();
                // The load runs in the owner's lifecycle scope and is stored as loadJob; while it
                // is active, the next refresh chooses wait instead of a new load.
                CellJobHandle job = CoroutineHelpers.launch(LifecycleScopes.scopeOf(owner), null, null, new BannerLoadTask(controller, this, completed, null, (byte) 1), 3);
                job.invokeOnCompletion(new LoadCompletionHandler(completed, this, (byte) 6));
                this.loadJob = job;
            }
        }
        else if(!chosen.equals(keep) && !chosen.equals(wait)) {
            Preconditions.unreachable();
            return;
        }
        // While waiting or initialising, a started owner with no running load or prepare job may
        // get a prepare job, but only if there is no ad view; a controller whose
        // requestedOrientation equals the current orientation is skipped too.
        if((chosen.equals(initialise) || chosen.equals(wait)) && isAtLeastStarted()) {
            JobHandle job = this.loadJob;
            if(job == null || !job.isActive()) {
                JobHandle prepare = this.prepareJob;
                if(prepare == null || !prepare.isActive()) {
                    BannerAdController controller = this.banner;
                    if((controller == null || controller.adView == null)
                            && (controller == null || controller.requestedOrientation != this.context.getResources().getConfiguration().orientation)) {
                        LifecycleHost owner = (LifecycleHost)this.ownerRef.get();
                        if(owner != null) {
                            BannerAdController created = this.banner;
                            if(created == null) {
                                created = (BannerAdController) this.bannerFactory.invoke(new ReceiverDispatch(1, this, BannerAdHandler.class, "adUnitIdFor",
                                        "adUnitIdFor(Lcom/norlebex/banneradhandler3/AdIdTypeEnum;)Ljava/lang/String;",
                                        0, (byte) 5));
                                this.banner = created;
                            }
                            // Prepare also runs in the owner's lifecycle scope; a later load
                            // cancels it.
                            this.prepareJob = CoroutineHelpers.launch(LifecycleScopes.scopeOf(owner), null, null, new AdCoroutineTask(created, null, (byte) 4), 3);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the EEA_GDPR region distinguishes personalization, read through readWithFallback with a
     * ConsentFallback; every other region yields OTHER.
     */
    public final AdIdTypeEnum currentAdIdType() {
        ConsentManager consent = this.consentManager;
        Context appContext = this.context;
        if(consent.consentRegion(appContext) == ConsentRegion.EEA_GDPR) {
            boolean personalized = (boolean)(((Boolean)consent.readWithFallback(appContext, new ConsentFallback(appContext, (byte) 1))));
            if(personalized) {
                return AdIdTypeEnum.EEA_GDPR_PERSONALIZED;
            }
            if(!personalized) {
                return AdIdTypeEnum.EEA_GDPR_NON_PERSONALIZED;
            }
            Preconditions.unreachable();
            return null;
        }
        return AdIdTypeEnum.OTHER;
    }

    /**
     * Schedules a refresh only when no consent form is showing, the owner is not destroyed and ads
     * are enabled; otherwise the call does nothing.
     */
    public final void requestRefresh() {
        if(!this.consentManager.formShowing && !this.isDestroyed() && ((Boolean)this.adsEnabled.getValue()).booleanValue()) {
            TaskRunner task = new TaskRunner(this, (byte) 7);
            MatchResult refreshDebouncer = this.debouncer;
            // replace the scheduled refresh and cancel the previous one
            CancellableHandle previous = (CancellableHandle)((AtomicReference)refreshDebouncer.currentJob)
                    .getAndSet(CoroutineHelpers.launch(((ScopeProvider)refreshDebouncer.scopeSource), ((ContextRef)refreshDebouncer.dispatcher), null, new AdCoroutineTask(refreshDebouncer, task, null, (byte) 15), 2));
            // getAndSet swaps atomically, so each previous job is cancelled exactly once even when
            // calls overlap.
            if(previous != null) {
                previous.cancel(null);
            }
        }
    }
}
