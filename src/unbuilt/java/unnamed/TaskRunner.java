/*
 * Runs one of many small actions chosen by a type code, so that one class can serve as many
 * different no-argument callbacks. Each constructor stores a code and one argument. invoke
 * switches on the code, casts the argument to the type that branch needs, and returns that
 * branch's result or UnitValue.INSTANCE. Any code outside 0 to 28 falls through to the final
 * block, which treats the argument as an Owner. The argument given at construction must therefore
 * match its code, or the cast in invoke throws a ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteOpenHelper;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norlebex.banneradhandler3.config.BannerAdHandlerConfig;
import com.melviria.ampere.MainActivity;
import com.melviria.ampere.R;
import com.melviria.ampere.classes.fragmentwrapper.DialogFragmentWrapper;
import com.melviria.ampere.classes.fragmentwrapper.DialogFragmentWrapperData;
import com.melviria.ampere.classes.fragmentwrapper.FragmentWrapperData;
import com.melviria.ampere.measure.BatteryStateEnum;
import com.google.android.libraries.ads.mobile.sdk.common.AgeRestrictedTreatment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public final class TaskRunner implements Action {

    /**
     * Selects the branch that invoke runs and is fixed at construction.
     */
    public final byte type;
    /**
     * The single input of the selected branch, cast inside each case to the type that branch
     * expects.
     */
    public final Object arg;

    public TaskRunner(Object target, byte id) {
        this.type = id;
        this.arg = target;
    }

    /**
     * Always uses code 3, which returns the brush's shader, so the argument must be a ShaderBrush
     * by the time invoke runs.
     */
    public TaskRunner(InsetsControllerHolder shader, long pos) {
        this.type = 3;
        this.arg = shader;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0 -> {
                // Performs the activity action only when the fragment's host is a MainActivity
                // that resolves to an activity that is active; the result is true on every path.
                androidx.fragment.app.b fragment = (AboutSettingsFragment) arg;
                HostActivity hostActivity = fragment.getActivity();
                MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                if (mainActivity != null) {
                    MainActivity resolved = (MainActivity) AbstractKeyBase.resolveActivity(mainActivity);
                    if (resolved != null && ActivityChecks.isActive(resolved)) {
                        ActivityAction.perform(resolved);
                    }
                }
                return Boolean.TRUE;
            }
            case 1 -> {
                AndroidCompatUtils.restartApp((Context)arg);
                return UnitValue.INSTANCE;
            }
            case 2 -> {
                ScopeCleaner.cleanup((ScopeHolder)arg);
                return UnitValue.INSTANCE;
            }
            case 3 -> {
                return ((ShaderBrush)arg).shader;
            }
            case 4 -> {
                // Reads a JSON string from shared preferences under the key that the key provider
                // derives from the first property and decodes it. A missing key, or any exception
                // while reading or decoding, gives a new empty HashMap, and the exception is
                // passed to the error reporter.
                PrefsDelegate delegate = ((PrefsHolder)arg).transport;
                PropertyRef property = PrefsHolder.PROPERTIES[0];
                Object stored = null;
                try {
                    String json = ((SharedPreferences) delegate.prefs)
                            .getString((String) ((Transform) delegate.keyProvider).invoke(property), null);
                    if (json != null) {
                        stored = JsonCodec.decode(json, (Type) delegate.type);
                    }
                } catch (Exception e) {
                    ErrorReporter.logError(delegate, e);
                }
                HashMap map = (HashMap) stored;
                return map == null ? new HashMap<>() : map;
            }
            case 5 -> {
                Object[] entries = (Object[])arg;
                return new EnumEntriesIterator(entries);
            }
            case 6 -> {
                ((ValueBox)arg).value.getClass();
                throw new ClassCastException();
            }
            case 7 -> {
                BannerAdHandler handler = (BannerAdHandler) arg;
                ErrorReporter.require(handler, new Marker((byte)11));
                // Consent is gathered only when the handler is not destroyed, personalized ads are
                // enabled and the context resolves to an activity; otherwise the case just
                // returns.
                if (!handler.isDestroyed() && (Boolean) handler.personalizedAdsState.getValue()) {
                    Activity activity = AbstractKeyBase.resolveActivity(ActivityChecks.unwrap(handler.context));
                    if (activity != null) {
                        ConsentManager consentManager = handler.consentManager;
                        BannerAdHandlerConfig config = handler.config;
                        AgeRestrictedTreatment consentAgeRestrictedTreatment = config.ageRestrictedTreatment;
                        Integer debugGeography = null;
                        List testDeviceHashes;
                        // The debug geography and test device hashes are passed only when the
                        // handler's debug flag is set; otherwise the geography stays null and the
                        // hash list is empty.
                        if (handler.isDebug) {
                            debugGeography = config.debugConsentGeography;
                            testDeviceHashes = handler.testDeviceHashes;
                        } else {
                            testDeviceHashes = EmptyList.INSTANCE;
                        }
                        ConsentSettings settings = new ConsentSettings(consentAgeRestrictedTreatment, debugGeography,
                                testDeviceHashes);
                        ConsentScope scope = handler.scope;
                        MethodRef gatherConsentFlow = new MethodRef(3, ConsentFlow.INSTANCE, ConsentFlow.class,
                                "gatherConsentFlow",
                                "gatherConsentFlow(Lcom/norlebex/banneradhandler3/ump/classes/GoogleUmpApi;Lkotlin/jvm/functions/Function0;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                                0, (byte) 3);
                        // Runs the step named tryGatherConsent on the handler's scope, giving it
                        // the consent action and a reference to the gather flow.
                        consentManager.runConsentStep("tryGatherConsent", activity,
                                new ConsentAction(consentManager, activity, settings, (byte) 12), true, scope,
                                gatherConsentFlow);
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 8 -> {
                 ((BooleanHolder) arg).value = true;
                return UnitValue.INSTANCE;
            }
            case 9 -> {
                // Returns the argument unchanged.
                return (ValueHolder) arg;
            }
            case 10 -> {
                return Snapshot.copy((Snapshot)arg);
            }
            case 11 -> {
                return ((Iterable)arg).iterator();
            }
            case 12 -> {
                return Base64.encodeBytes(((ByteSource)arg));
            }
            case 13 -> {
                View view = ((ViewSource)arg).view;
                // When the flag check passes, the size comes from the window of the nearest
                // activity, input method service or application context, or else from the
                // configuration's dp size. When the check fails, a zero pixel size is used.
                if (Flags.matches(0L, 0L)) {
                    Context viewContext = view.getContext();
                    Context current = viewContext;
                    Context windowContext = null;
                    // walks the wrappers down to an activity, input method service or application
                    while (current instanceof ContextWrapper) {
                        if (current instanceof Activity || current instanceof InputMethodService || current instanceof Application) {
                            windowContext = current;
                            break;
                        }
                        ContextWrapper cwrapper = (ContextWrapper)current;
                        current = cwrapper.getBaseContext();
                        // A wrapper with a null base context ends the walk and leaves
                        // windowContext null, so the configuration path is taken.
                        if (current == null) {
                            break;
                        }
                    }
                    if (windowContext != null) {
                        PlatformHolder.instance.getClass();
                        PlatformPolicy platform = PlatformPolicy.platform;
                        WindowPolicyHolder windowPolicy = PlatformPolicy.windowPolicy;
                        int sdk = Build.VERSION.SDK_INT;
                        // Picks the metrics calculator by SDK level: one for 34 and up, one for 30
                        // to 33, and one for anything below 30.
                        WindowBounds metrics = (sdk >= 34 ? MetricsCalculator34.instance
                                : sdk >= 30 ? MetricsCalculator30.instance : MetricsCalculatorLegacy.instance)
                                .computeMetrics(windowContext, windowPolicy.options);
                        // width in the high 32 bits, height in the low 32 bits
                        long pxSize = (long) metrics.getBounds().width() << 32 | metrics.getBounds().height() & 0xffffffffL;
                        // For a 1080 by 2400 window, pxSize is (1080 << 32) | 2400; the mask keeps
                        // the height from setting bits in the width half. That pixel size is then
                        // converted to dp with the context's density.
                        long dpSize = DensityProvider.forContext(windowContext).toDpSize(SizeConversions.toSize(pxSize));
                        return new SizeHolder(pxSize, dpSize);
                    }
                    Configuration configuration = viewContext.getResources().getConfiguration();
                    ScreenDensity density = DensityProvider.forContext(viewContext);
                    long dpSize = SizeFactory.dpSize(configuration.screenWidthDp, configuration.screenHeightDp);
                    // toPxSize returns two float bit patterns packed into one long. Each half is
                    // turned back into a float and truncated toward zero, so 1079.9 px becomes
                    // 1079.
                    long pxFloats = density.toPxSize(dpSize);
                    // converts the packed float pair into a packed int pair
                    long pxSize = (long) (int) Float.intBitsToFloat((int) (pxFloats >> 32)) << 32
                            | (int) Float.intBitsToFloat((int) (pxFloats & 0xffffffffL)) & 0xffffffffL;
                    return new SizeHolder(pxSize, dpSize);
                }
                // The zero pixel size is still converted, so the holder carries a dp value as
                // well.
                long dpSize = DensityProvider.forContext(view.getContext()).toDpSize(SizeConversions.toSize(0L));
                return new SizeHolder(0L, dpSize);
            }
            case 14 -> {
                Bundle arguments = ((DialogFragmentWrapper)arg).getArguments();
                DialogFragmentWrapperData data;
                // Reads the parcelable stored under KEY_DIALOG_FRAGMENT_DATA. Missing arguments
                // and missing data both reach the invalidArgument call before the value is
                // returned.
                if (arguments != null) {
                    data = (DialogFragmentWrapperData) AndroidCompatUtils.getParcelableCompat(arguments,
                            DialogFragmentWrapperData.class, "KEY_DIALOG_FRAGMENT_DATA");
                } else {
                    data = null;
                }
                if (data == null) {
                    Errors.invalidArgument("DialogFragmentWrapperData needs to be present!");
                }
                return data;
            }
            case 15 -> {
                PostableView postableView = (PostableView)arg;
                postableView.post(new PostedAction(postableView, (byte)3));
                return UnitValue.INSTANCE;
            }
            case 16 -> {
                DrawablePainter painter = ((DrawablePainter)arg);
                return new PainterCallback(painter, (byte)1);
            }
            case 17 -> {
                ((Restartable)arg).restart();
                return UnitValue.INSTANCE;
            }
            case 18 ->  {
                Bundle arguments = ((FragmentWrapper)arg).getArguments();
                FragmentWrapperData data;
                // Does the same lookup as case 14, but under KEY_FRAGMENT_DATA and with a state
                // failure instead of an argument failure when nothing is found.
                if (arguments != null) {
                    data = (FragmentWrapperData) AndroidCompatUtils.getParcelableCompat(arguments,
                            FragmentWrapperData.class, "KEY_FRAGMENT_DATA");
                } else {
                    data = null;
                }
                if (data == null) {
                    Assertions.failState("FragmentWrapperData needs to be present!");
                }
                return data;
            }
            case 19 -> {
                FragmentWrapperData data = (FragmentWrapperData)arg;
                // Builds a fragment whose arguments hold the data under the same key that case 18
                // reads back.
                androidx.fragment.app.b fragment = new FragmentWrapper();
                Bundle bundle = new Bundle();
                bundle.putParcelable("KEY_FRAGMENT_DATA", data);
                fragment.setArguments(bundle);
                return fragment;
            }
            case 20 -> {
                DatabaseSpec spec = (DatabaseSpec)arg;
                Context context = spec.context;
                String name = spec.name;
                SQLiteOpenHelper helper;
                // Only a named database with the no-backup option is opened in the no-backup
                // directory, by absolute path; in every other case the name is passed on as given.
                if (name != null && spec.useNoBackupDirectory) {
                    File noBackupFilesDir = context.getNoBackupFilesDir();
                    String absolutePath = new File(Objects.requireNonNull(noBackupFilesDir), name).getAbsolutePath();
                    helper = new DatabaseOpenHelper(context, absolutePath, new DatabaseHooks((byte) 10),
                            spec.callback, spec.allowDataLossOnRecovery);
                } else {
                    helper = new DatabaseOpenHelper(context, spec.name, new DatabaseHooks((byte) 10),
                            spec.callback, spec.allowDataLossOnRecovery);
                }
                helper.setWriteAheadLoggingEnabled(spec.writeAheadLoggingEnabled);
                return helper;
            }
            case 21 -> {
                Context context = ((GaugeBinding) ((BindingHolder)arg).binding).root.getContext();
                // Builds the starting gauge state from the accent colours and the min and max
                // placeholder strings of the binding's context. The battery state is set to not
                // charging and the remaining text fields are empty or null.
                long accent = DensityProvider.colorOf(context.getColor(R.color.Accent));
                long accentDark = DensityProvider.colorOf(context.getColor(R.color.AccentDark));
                String minEmpty = context.getString(R.string.minEmpty);
                String maxEmpty = context.getString(R.string.maxEmpty);
                return new GaugeState(accent, accentDark, BatteryStateEnum.NOT_CHARGING, true, "", null,
                        minEmpty, null, maxEmpty, null, false);
            }
            case 22 -> {
                return (List)arg;
            }
            case 23 -> {
                Http2Session session = (Http2Session)arg;
                try {
                    // Sends a ping. An I/O failure closes the session with PROTOCOL_ERROR as both
                    // codes, and the case still returns UnitValue.
                    session.writer.ping(2, 0, false);
                } catch (IOException e) {
                    Http2ErrorCode code = Http2ErrorCode.PROTOCOL_ERROR;
                    session.close(code, code, e);
                }
                return UnitValue.INSTANCE;
            }
            case 24 -> {
                Context context = (Context) ((MatchResult)arg).context;
                // The cache gets 20% of the app's memory class, or 15% on low-RAM devices. If the
                // service lookup throws, 20% is kept.
                double percent = 0.2;
                try {
                    ActivityManager manager = context.getSystemService(ActivityManager.class);
                    if (manager.isLowRamDevice()) {
                        percent = 0.15;
                    }
                } catch (Exception e) {}
                if (0.0 <= percent && percent <= 1.0) {
                    Registry registry = new Registry();
                    registry.entries = new LinkedHashMap<>();
                    // 256 MB is used when the memory class cannot be read. For example, 256 << 20
                    // is 268435456 bytes, and times 0.2 that gives a limit of 53687091 bytes.
                    int memoryClassMb = 256;
                    try {
                        ActivityManager manager = context.getSystemService(ActivityManager.class);
                        // 0x100000 is the large heap flag of the application info
                        memoryClassMb = (context.getApplicationInfo().flags & 0x100000) != 0
                                ? manager.getLargeMemoryClass() : manager.getMemoryClass();
                    } catch (Exception e) {}
                    // The sized cache and the returned cache share the same registry.
                    SizedCache strongCache = new SizedCache((long) (percent * ((long) memoryClassMb << 20)), registry);
                    return new MemoryCacheImpl(strongCache, registry);
                }
                Errors.invalidArgument("percent must be in the range [0.0, 1.0].");
                return null;
            }
            case 25 -> {
                PageCallback listener = ((InfoFragment)arg).pageChangeListener;
                // The page listener is unregistered only if one is set.
                if (listener != null) {
                    listener.unregister();
                }
                return UnitValue.INSTANCE;
            }
            case 26 -> {
                Object systemService = ((ViewHolderWrapper) arg).view.getContext().getSystemService("input_method");
                // getClass throws a NullPointerException when no input method service is returned,
                // so a null never reaches the cast.
                systemService.getClass();
                return (InputMethodManager)systemService;
            }
            case 27 -> {
                TaskHandle task = ((TaskHolder)arg).task;
                // True when the task is not running or has been cancelled.
                return !task.isRunning() || task.isCancelled();
            }
            case 28 -> {
                DeclarationSource source = ((SourceHolder) arg).source;
                // Returns null unless the source is a JavaDeclarationSource.
                JavaDeclarationSource javaSource = source instanceof JavaDeclarationSource
                        ? (JavaDeclarationSource) source : null;
                return javaSource != null ? javaSource.findJavaDeclaration() : null;
            }
        }
        // any other type
        OwnerState state = ((Owner)arg).state;
        state.config.active = true;
        Handle localHandle = state.handle;
        if (localHandle != null) {
            localHandle.closed = true;
        }
        return UnitValue.INSTANCE;
    }
}
