/*
 * Packs many unrelated one-argument callbacks into one class. The kind byte selects a branch of
 * invoke, and the three captured objects are cast to that branch's types. The general constructor
 * takes its kind from the caller, while the scroll constructor always sets kind 6. The branches
 * build a banner controller, format ad and billing log lines, accept a loaded banner, set a
 * semantics action, drive a scroll step, place a draggable item, filter focus candidates, register
 * lifecycle and saveable entries, collect tracked states, and swap a span style. Six branches
 * return UnitValue.INSTANCE; the others return an object, a string, a Boolean, a span or null.
 */
package unnamed;

import android.widget.FrameLayout;

import com.norlebex.banneradhandler3.config.BannerAdHandlerConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;

public final class MultiCaseLambda implements UnaryFunction {
    /**
     * Chooses the branch in invoke; each of 0 to 12 has its own case, and any other value takes
     * the default span branch.
     */
    public final byte kind;
    public final Object capturedB;
    public final Object capturedC;
    public final Object capturedD;

    public MultiCaseLambda(Object capturedB, Object capturedC, Object capturedD, byte kind) {
        this.kind = kind;
        this.capturedB = capturedB;
        this.capturedC = capturedC;
        this.capturedD = capturedD;
    }

    /**
     * Stores the scroll node, the cancellable handle and the session for kind 6; the FlingConfig
     * argument is not stored.
     */
    public MultiCaseLambda(ScrollableNode capturedB, FlingConfig unusedParam, CancellableHandle capturedC, ScrollSession capturedD) {
        kind = 6;
        this.capturedB = capturedB;
        this.capturedC = capturedC;
        this.capturedD = capturedD;
    }

    @Override
    public final Object invoke(Object o) {
        byte kind = this.kind;
        ValueSource newState = null;
        Object result = null;
        boolean matched = false;
        switch (kind) {
            case 0:
                {
                    FrameLayout capturedB = (FrameLayout) this.capturedB;
                    BannerAdHandlerConfig capturedC = (BannerAdHandlerConfig) this.capturedC;
                    BannerSetup capturedD = (BannerSetup) this.capturedD;
                    UnaryFunction function = (UnaryFunction) o;
                    // Fails with a NullPointerException if no callback was passed.
                    function.getClass();
                    return new BannerAdController(capturedB, new BannerEnvironment(Objects.requireNonNull(capturedB.getContext()), capturedC.f), capturedD.adUnit, function);
                }
            case 1:
                {
                    String capturedB = (String) this.capturedB;
                    AdIdType capturedC = (AdIdType) this.capturedC;
                    BannerSize capturedD = (BannerSize) this.capturedD;
                    ((UnitValue) o).getClass();
                    return "[BANNER] requesting ad: adUnitId=" + capturedB + ", adIdType=" + capturedC + ", adSize=" + capturedD;
                }
            case 2:
                {
                    BannerAdController capturedB = (BannerAdController) this.capturedB;
                    BannerHost capturedC = (BannerHost) this.capturedC;
                    LoadListener capturedD = (LoadListener) this.capturedD;
                    LoadedBannerAd event = (LoadedBannerAd) o;
                    event.getClass();
                    // A loaded ad is accepted only if the host is still the controller's banner
                    // view and no adapter has been set yet. Otherwise the load is logged, and
                    // e.b() is called on the event with any throwable ignored.
                    if (capturedC == capturedB.bannerView && capturedB.adapter == null) {
                        capturedB.adapter = event;
                        // Reads the BannerSize that the loaded ad reports.
                        BannerSize size = ((ads_mobile_sdk.hm1) ((ads_mobile_sdk.b63) event).e.u
                                .a("The backing field has not yet been initialized.")).l();
                        ValueSource current = capturedB.adState;
                        // When a request state exists, it is copied with the loaded size added.
                        // Otherwise adState becomes null.
                        if (current != null) {
                            String adUnitId = current.adUnitId;
                            AdIdType adIdType = current.adIdType;
                            BannerSize adSize = current.adSize;
                            adUnitId.getClass();
                            adIdType.getClass();
                            adSize.getClass();
                            newState = new ValueSource(adUnitId, adIdType, adSize, size);
                            result = newState;
                        }
                        capturedB.adState = newState;
                        ErrorReporter.log(capturedB, new TaggedFunction(size, (byte) 13));
                        // The load listener runs only after adapter and adState have been updated.
                        capturedD.invoke();
                    } else {
                        ErrorReporter.log(capturedB, new ReviewFallbackAction((byte) 17));
                        try {
                            ((ads_mobile_sdk.b63) event).e.b();
                        } catch (Throwable e) {}
                    }
                    return UnitValue.INSTANCE;
                }
            case 3:
                {
                    String capturedB = (String) this.capturedB;
                    TaskScope capturedC = (TaskScope) this.capturedC;
                    TargetState capturedD = (TargetState) this.capturedD;
                    SemanticsReceiver receiver = (SemanticsReceiver) o;
                    ScopedAction helper = new ScopedAction(capturedC, capturedD, (byte) 8);
                    DelegatedProperty[] properties = SemanticsDelegates.properties;
                    // The default action is labelled with the captured string and runs a helper
                    // bound to the scope and target state.
                    receiver.set(ActionKeys.DEFAULT_ACTION, new LabeledAction(capturedB, helper));
                    return UnitValue.INSTANCE;
                }
            case 4:
                {
                    Object capturedB = (Integer) this.capturedB;
                    BillingResultData capturedC = (BillingResultData) this.capturedC;
                    BillingVerifier capturedD = (BillingVerifier) this.capturedD;
                    UnitValue unitValue = (UnitValue) o;
                    // A null code is logged as "no client", and a null billing result as "-".
                    Object code = capturedB == null ? "no client" : capturedB;
                    String message = capturedC != null ? capturedC.debugMessage : "-";
                    boolean closed = capturedD.closed;
                    return "billing [ProKey] query: code=" + code + ", msg=" + message + ", unavailable=" + closed;
                }
            case 5:
                {
                    ProKeyState capturedB = (ProKeyState) this.capturedB;
                    ProKeyBilling capturedC = (ProKeyBilling) this.capturedC;
                    String capturedD = (String) this.capturedD;
                    UnitValue unitValue = (UnitValue) o;
                    BillingVerifier verifier = capturedC.verifier;
                    // True only with a verifier present, payment state POSSIBLE and the verifier
                    // not closed; in every other case matched, still false here, is used.
                    boolean paymentPossible = verifier != null && verifier.billingClient.paymentState == PaymentAvailability.POSSIBLE && !verifier.closed ? true : matched;
                    return CryptoAndStringUtils.appendTwo(new StringBuilder("----- BillingService: [ProKey] emit ").append(capturedB)
                            .append(", paymentPossible=").append(paymentPossible).append(" ("), capturedD, ")");
                }
            case 6:
                {
                    ScrollableNode capturedB = (ScrollableNode) this.capturedB;
                    CancellableHandle capturedC = (CancellableHandle) this.capturedC;
                    ScrollSession capturedD = (ScrollSession) this.capturedD;
                    float floatValue = (Float) o;
                    float sign;
                    // The sign is -1 unless the node's direction is reversed. The same sign is
                    // applied when the delta goes in and again to the consumed result, so both
                    // stay in the caller's direction.
                    if (capturedB.reverseDirection) {
                        sign = 1.0F;
                    } else {
                        sign = -1.0F;
                    }
                    float scaled = sign * floatValue;
                    ScrollDelegate scroll = capturedB.scrollDelegate;
                    long offset = scroll.applyReverse(scroll.toOffsetLong(scaled));
                    ScrollDelegate consumer = capturedD.delegate;
                    float consumed = scroll.toMainAxisFloat(scroll.applyReverse(consumer.performScroll(consumer.flingState, offset, 1))) * sign;
                    // Cancels when less was consumed than requested. For a delta of 10 with 6
                    // consumed, the message ends "(6.0 < 10.0)" and the handle is cancelled.
                    if (Math.abs(consumed) < Math.abs(floatValue)) {
                        String message = Strings.join("Scroll animation cancelled because scroll was not consumed (", consumed, " < ",
                                floatValue, ")");
                        CancellationException cancellation = new CancellationException(message);
                        cancellation.initCause(null);
                        capturedC.cancel(cancellation);
                    }
                    return UnitValue.INSTANCE;
                }
            case 7:
                {
                    UnitValue unit = UnitValue.INSTANCE;
                    FlagSource capturedB = (FlagState) this.capturedB;
                    DraggableNode capturedC = (DraggableNode) this.capturedC;
                    PlacedItem capturedD = (PlacedItem) this.capturedD;
                    BaseLayoutModifier modifier = (BaseLayoutModifier) o;
                    boolean enabled = capturedB.isSet();
                    AnchorState metrics = capturedC.anchorState;
                    float offsetValue;
                    // When the flag is set, the item is placed at the anchor position of the
                    // target value; otherwise it uses the current offset.
                    if (enabled) {
                        offsetValue = metrics.anchors().positionOf(capturedC.anchorState.target.getValue());
                    } else {
                        offsetValue = metrics.offset();
                    }
                    LayoutAxis orientation = capturedC.orientation;
                    // Horizontal orientation puts the offset in x and vertical puts it in y, with
                    // the other coordinate set to 0.
                    float x = orientation == LayoutAxis.Horizontal ? offsetValue : 0.0F;
                    float y = orientation != LayoutAxis.Vertical ? 0.0F : offsetValue;
                    // clipEnabled is true only while this placeAt call runs and is reset right
                    // after.
                    modifier.clipEnabled = true;
                    BaseLayoutModifier.placeAt(modifier, capturedD, MathHelpers.roundToInt(x), MathHelpers.roundToInt(y));
                    modifier.clipEnabled = false;
                    return unit;
                }
            case 8:
                {
                    FocusItem capturedB = (FocusItem) this.capturedB;
                    FocusSearch capturedC = (FocusSearch) this.capturedC;
                    UnaryFunction capturedD = (UnaryFunction) this.capturedD;
                    FocusItem candidate = (FocusItem) o;
                    // The starting item counts as false. Reaching the search root is reported and
                    // returns null. Any other candidate is passed to the predicate.
                    if (!Objects2.areEqual(candidate, capturedB)) {
                        if (Objects2.areEqual(candidate, (FocusItem) capturedC.root)) {
                            IllegalStateHelper.report("Focus search landed at the root.");
                            return result;
                        }
                        matched = (Boolean) capturedD.invoke(candidate);
                    }
                    result = matched;
                    return result;
                }
            case 9:
                {
                    LifecycleHost capturedB = (LifecycleHost) this.capturedB;
                    ObserverSpec capturedC = (ObserverSpec) this.capturedC;
                    UnaryFunction capturedD = (UnaryFunction) this.capturedD;
                    DisposeScope owner = (DisposeScope) o;
                    Provider2 provider = new Provider2();
                    // The watcher shares a fresh Provider2 with the returned Registration, which
                    // also keeps the host and the observer.
                    LifecycleWatcher observer = new LifecycleWatcher((byte) 0, provider, capturedC, capturedD);
                    capturedB.getLifecycle().register(observer);
                    return new Registration(capturedB, observer, provider, (byte) 0);
                }
            case 10:
                {
                    TaskScope capturedB = (TaskScope) this.capturedB;
                    AnimatedValue capturedC = (AnimatedValue) this.capturedC;
                    Action capturedD = (Action) this.capturedD;
                    float floatValue = (Float) o;
                    // Starts an AnimateTask toward the given value. The completion hook receives
                    // the animated value and the action.
                    Launcher.launchJob(capturedB, null, null, new AnimateTask(capturedC, floatValue, null), 3).onComplete(new CompletionHook(capturedC, capturedD, (byte) 1));
                    return UnitValue.INSTANCE;
                }
            case 11:
                {
                    Set capturedB = (Set) this.capturedB;
                    ObservationMap capturedC = (ObservationMap) this.capturedC;
                    Provider2 capturedD = (Provider2) this.capturedD;
                    // Only keys in the captured set are looked up. A stored value is either a
                    // single TrackedState or a PackedSet of them. Each state is appended to a list
                    // that is created on first use.
                    if (capturedB.contains(o)) {
                        Object found = capturedC.byKey.get(o);
                        if (found != null) {
                            if (found instanceof PackedSet) {
                                PackedSet table = (PackedSet) found;
                                Object[] keys = table.elements;
                                long[] metadata = table.metadata;
                                // Metadata words 0 through length-2 are scanned.
                                int last = metadata.length - 2;
                                // Each metadata word covers 8 slots; a slot byte below 0x80 marks an occupied slot.
                                if (last >= 0) {
                                    int index = 0;
                                    while (true) {
                                        long bits = metadata[index];
                                        // Skips the word when every byte has its high bit set and
                                        // its low bit clear, meaning none of its eight slots is
                                        // marked occupied.
                                        if ((~bits << 7 & bits & 0x8080808080808080L) != -9187201950435737472L) {
                                            // The expression is 0 while index is below last and 1
                                            // at last. Words before last scan 8 slots; the word at
                                            // last scans 7, and that word ends the loop.
                                            int slots = 8 - (~(index - last) >>> 31);
                                            for (int slot = 0; slot < slots; slot++) {
                                                if ((0xffL & bits) < 128L) {
                                                    // Slot k of word i maps to element 8*i+k; word 1,
                                                    // slot 3 reads elements[11].
                                                    TrackedState item = (TrackedState) keys[(index << 3) + slot];
                                                    if (capturedD.element == null) {
                                                        capturedD.element = new ArrayList<>();
                                                    }
                                                    ((List) capturedD.element).add(item);
                                                }
                                                // Shifts the next slot's byte into the low 8 bits.
                                                bits >>= 8;
                                            }
                                            if (slots != 8) {
                                                break;
                                            }
                                        }
                                        if (index == last) {
                                            break;
                                        }
                                        index++;
                                    }
                                }
                            } else {
                                TrackedState item = (TrackedState) found;
                                if (capturedD.element == null) {
                                    capturedD.element = new ArrayList<>();
                                }
                                ((List) capturedD.element).add(item);
                            }
                        }
                    }
                    return UnitValue.INSTANCE;
                }
            case 12:
                {
                    SaveableRegistry capturedB = (SaveableRegistry) this.capturedB;
                    Object capturedC = this.capturedC;
                    ValueProvider capturedD = (ValueProvider) this.capturedD;
                    DisposeScope owner = (DisposeScope) o;
                    KeyedStore store = capturedB.providers;
                    // Each key may be registered only once; a second use fails with "Key <key> was
                    // used multiple times". Removing the restored entry before storing the
                    // provider keeps the key from being in both places.
                    if (!store.containsKey(capturedC)) {
                        capturedB.restored.remove(capturedC);
                        store.put(capturedC, capturedD);
                        result = new Registration(capturedB, capturedC, capturedD, (byte) 1);
                    } else {
                        KeyFactory2.fail(capturedC, " was used multiple times ", "Key ");
                    }
                    // Null if the duplicate-key failure returns rather than throws.
                    return result;
                }
            default:
                {
                    BooleanHolder capturedB = (BooleanHolder) this.capturedB;
                    AnnotatedSpan capturedC = (AnnotatedSpan) this.capturedC;
                    SpanStyleSpec capturedD = (SpanStyleSpec) this.capturedD;
                    AnnotatedSpan input = (AnnotatedSpan) o;
                    AnnotatedSpan output;
                    // Only a SpanStyleSpec span whose start and end match the captured span is
                    // replaced, and only while the holder flag is set. The replacement is the
                    // captured style, or a new default-argument spec if that is null.
                    if (capturedB.value) {
                        Object payload = input.item;
                        int secondInt = input.end;
                        int firstInt = input.start;
                        if (payload instanceof SpanStyleSpec && firstInt == capturedC.start && secondInt == capturedC.end) {
                            output = new AnnotatedSpan(firstInt, secondInt,
                                    capturedD == null
                                    ? new SpanStyleSpec(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                                    null, 65535) : capturedD);
                        } else {
                            output = input;
                        }
                    } else {
                        output = input;
                    }
                    // The flag is updated from this input after the decision, so a replacement can
                    // only hit the span that arrives right after one equal to the captured span.
                    capturedB.value = capturedC.equals(input);
                    return output;
                }
        }
    }
}
