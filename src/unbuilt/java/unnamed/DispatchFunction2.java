/*
 * Bundles many unrelated one-argument lambdas behind a single class. Each instance stores a kind
 * byte and two captured objects, and invoke switches on the kind to cast those objects and its
 * argument to the types the branch needs. The branches fall into a few groups. Some build debug
 * log strings, and there the argument is a unit value that is only null-checked. Some set up
 * effects that register something and return a disposable handle. Some handle clicks and drags by
 * forwarding to captured callbacks or state. Others add items to the lazy list scope they are
 * given. A kind must be paired with captured objects of matching types, or the casts in its branch
 * throw.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.melviria.ampere.MainActivity;
import com.melviria.ampere.settings.showtranslators.config.TranslatorEntry;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public final class DispatchFunction2 implements Function1 {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own case, and any other value falls
     * to the lazy column builder in default.
     */
    public final byte kind;
    public final Object arg1;
    public final Object arg2;

    /**
     * General constructor. arg1 and arg2 must be given in the order and with the types the chosen
     * branch casts them to.
     */
    public DispatchFunction2(Object obj, Object obj2, byte kind) {
        this.kind = kind;
        arg1 = obj;
        arg2 = obj2;
    }

    /**
     * Drag constructor fixed to kind 15. The payload and orientation are the two values that
     * branch reads.
     */
    public DispatchFunction2(TypedPayload payload, DragSource dragSource, Orientation orientation) {
        this.kind = (byte) 15;
        this.arg1 = payload;
        arg2 = orientation;
    }

    @Override
    public final Object invoke(Object objA) {
        MainActivity mainActivity;
        byte kind = this.kind;
        Object arg1;
        Object arg2;
        String purchaseTimeText = null;
        UnitValue unit = UnitValue.INSTANCE;
        arg2 = this.arg2;
        arg1 = this.arg1;
        switch (kind) {
            case 0:
                InteractionEmitter reactionType = (InteractionEmitter) arg1;
                Throwable ph = (Throwable) objA;
                // Kinds 0 and 18 emit a captured interaction when this completion callback runs,
                // whatever throwable it receives.
                reactionType.emit((PendingInteraction) arg2);
                return unit;
            case 1:
                String str = (String) arg1;
                String str2 = (String) arg2;
                ((UnitValue) objA).getClass();
                // With str "x" and str2 "y" the result is "alarmtask: : AlarmTaskUtils.handle(x) -
                // y".
                return "alarmtask: : AlarmTaskUtils.handle(" + str + ") - " + str2;
            case 2:
                PopupWindowLayout periodicAlarmService2 = (PopupWindowLayout) arg1;
                PositionProvider positionProvider = (PositionProvider) arg2;
                EffectScope dispatcher = (EffectScope) objA;
                // The provider is set before updatePosition so the popup is placed using the new
                // provider. The returned DisposeHandle is what the effect hands back for cleanup.
                periodicAlarmService2.setPositionProvider(positionProvider);
                periodicAlarmService2.updatePosition();
                return new DisposeHandle((byte) 0);
            case 3:
                androidx.fragment.app.b fragment = (androidx.fragment.app.b) arg1;
                MenuItem menuItemEnum = (MenuItem) arg2;
                ((UnitValue) objA).getClass();
                // Throws ClassCastException if the fragment does not implement TaggedScreen.
                return ((TaggedScreen) fragment).getLogTag() + ":onMenuItemClicked - menuItemEnum=" + menuItemEnum;
            case 4:
                JobHolder jobHolder = (JobHolder) arg1;
                ContinuationHolder continuationHolder = (ContinuationHolder) arg2;
                ResultEvent navigationEvent = (ResultEvent) objA;
                // Cancels any pending job, then resumes any waiting continuation with unit. Both
                // fields are nulled afterwards, so a second call finds nothing left to cancel or
                // resume.
                Cancellable state = jobHolder.job;
                if (state != null) {
                    state.cancel();
                }
                jobHolder.job = null;
                PendingContinuation adHandler = continuationHolder.continuation;
                if (adHandler != null) {
                    adHandler.resume(unit);
                }
                continuationHolder.continuation = null;
                return unit;
            case 5:
                EventRegistrationHolder interstitialAdLoadStateImpl = (EventRegistrationHolder) arg1;
                NavigationEventSource event = (NavigationEventSource) arg2;
                EffectScope dispatcher2 = (EffectScope) objA;
                // Registration uses a dispatcher the holder already has. Otherwise it builds a
                // handler from the event input and registers it on the owner's dispatcher.
                EventDispatcher eventDispatcher = interstitialAdLoadStateImpl.dispatcher;
                if (eventDispatcher != null) {
                    EventDispatcher.register(eventDispatcher, event.handler);
                } else {
                    DispatcherOwner owner = interstitialAdLoadStateImpl.owner;
                    if (owner == null) {
                        // With neither a dispatcher nor an owner there is nowhere to register, so
                        // Errors.fail is called and null is returned instead of a registration.
                        Errors.fail("Unreachable");
                        return null;
                    }
                    NavigationInput input = event.input;
                    input.getClass();
                    NavigationEventHandler navigationEventProvider = input.createNavigationEventHandler$activity(new NavigationCallback(input, null));
                    EventDispatcher.register(owner.holder().dispatcher, navigationEventProvider);
                }
                // DisposableRegistration of kind 0 pairs the holder with the event; kind 23 uses
                // kind 1 for its own registration.
                return new DisposableRegistration(interstitialAdLoadStateImpl, event, (byte) 0);
            case 6:
                BooleanHolder isConsentObtained = (BooleanHolder) arg1;
                StateReporter adLoaderUseCase = (StateReporter) arg2;
                Throwable th = (Throwable) objA;
                // The loaded flag is set to false only when the call completed without error and
                // consent was obtained. An error or missing consent leaves the flag as it is.
                if (th != null || !isConsentObtained.value) {
                    return unit;
                }
                adLoaderUseCase.setFlag("loaded", false);
                return unit;
            case 7:
                ScopeHandle coroutineScope = (ScopeHandle) arg1;
                ToastEvents toastEventHandler = (ToastEvents) arg2;
                ToastState state2 = (ToastState) objA;
                // Starts a suspend block with the new toast state and the handler in the captured
                // scope.
                CoreUtils.launch(coroutineScope, null, null, new SuspendBlock(state2, toastEventHandler, null, (byte) 6), 3);
                return unit;
            case 8:
                BooleanHolder verification = (BooleanHolder) arg1;
                PurchaseRecord purchase = (PurchaseRecord) arg2;
                ((UnitValue) objA).getClass();
                boolean isValid = verification.value;
                JSONObject purchaseJson = purchase.json;
                JSONObject purchaseJson2 = purchase.json;
                String orderId = purchaseJson.optString("orderId");
                // TextUtils.isEmpty treats both null and the empty string as missing, so an absent
                // orderId is logged as null.
                String order = TextUtils.isEmpty(orderId) ? null : orderId;
                ArrayList products = purchase.getProducts();
                // optLong yields 0 when purchaseTime is missing, and 0 converts to the epoch
                // instant rather than failing.
                long purchaseTime = purchaseJson2.optLong("purchaseTime");
                ZoneId zoneId = ZoneId.systemDefault();
                Object timeResult;
                // Conversion and formatting each catch any throwable into a FailureResult, which
                // is then turned into null. So a bad time is logged as purchaseTime=null instead
                // of throwing, and formatting is attempted only when conversion succeeded.
                try {
                    Instant instant = Instant.ofEpochMilli(purchaseTime);
                    timeResult = OffsetDateTime.ofInstant(instant, zoneId);
                } catch (Throwable e) {
                    timeResult = new FailureResult(e);
                }
                OffsetDateTime time = (OffsetDateTime) (timeResult instanceof FailureResult ? null : timeResult);
                if (time != null) {
                    Object formatResult;
                    try {
                        formatResult = time.format(DateTimeFormatter.ofPattern(""));
                    } catch (Throwable e) {
                        formatResult = new FailureResult(e);
                    }
                    purchaseTimeText = (String) (formatResult instanceof FailureResult ? null : formatResult);
                }
                // Reads the token key and falls back to purchaseToken; if neither key exists,
                // optString returns an empty string.
                String token = purchaseJson2.optString("token", purchaseJson2.optString("purchaseToken"));
                // the purchase token is a credential, so only its presence is logged
                return "billing IAB_ID1 purchase verified: isValid=" + isValid + ", order=" + order + ", products=" + products
                        + ", purchaseTime=" + purchaseTimeText + ", token=" + (token.isEmpty() ? token : "***");
            case 9:
                String str3 = (String) arg1;
                ((UnitValue) objA).getClass();
                // Logs the product id together with the query result as rendered by
                // ResultUtils.resultToString.
                return StringBuilderUtils.concat("billing queryOneTimeProductPrice ", str3, " -> ", ResultUtils.resultToString(arg2));
            case 10:
                AlertItem alertItem = (AlertItem) arg1;
                SettingsSnapshot settings = (SettingsSnapshot) arg2;
                AlertsViewModel viewModel5 = (AlertsViewModel) objA;
                // Writes the settings' selected value into the given alert through the view model.
                AlertsViewModel.updateAlertValue(viewModel5, alertItem, settings.selectedValue);
                return unit;
            case 11:
                LazyRowScope LazyRow = (LazyRowScope) objA;
                // Cases 11 and 12 differ only in where the list comes from: an ItemList directly,
                // or the entries of a ListHolder.
                LazyRow.beginItems();
                LazyItems.items(LazyRow, ((ItemList) arg1), ((ItemContent) arg2), 0.0f, null, 60);
                return unit;
            case 12:
                LazyRowScope LazyRow2 = (LazyRowScope) objA;
                LazyRow2.beginItems();
                LazyItems.items(LazyRow2, ((ListHolder) arg1).entries, ((ItemContent) arg2), 0.0f, null, 60);
                return unit;
            case 13:
                ((PendingWork) arg1).queue.remove((WorkNode) arg2);
                return unit;
            case 14:
                InsetsHolder insetsHolder = (InsetsHolder) arg1;
                InsetsValues insetsValues = (InsetsValues) arg2;
                InsetsSource insetsSource = (InsetsSource) objA;
                // Applies the captured insets values to the holder's target, using the source
                // passed in.
                insetsHolder.target.apply(insetsSource, insetsValues);
                return unit;
            case 15:
                TypedPayload payload = (TypedPayload) arg1;
                Orientation orientation = (Orientation) arg2;
                // Scaling by 1.0 leaves the offset as it is. The packed long holds x in its high
                // 32 bits and y in its low 32 bits as float bits. So an offset of (3.0, -2.0)
                // yields 3.0 for a horizontal drag and -2.0 for a vertical one.
                long j = VectorMath.scale(((PointerOffset) objA).packed, 1.0f);
                OffsetValue zeroOffset = OffsetConstants.zero;
                float fIntBitsToFloat = Float.intBitsToFloat((int) (j >> 32));
                if (orientation == Orientation.Vertical) {
                    fIntBitsToFloat = Float.intBitsToFloat((int) (j & 4294967295L));
                }
                // Payload type 0 holds drag state, whose delta is converted by toDelta and
                // dispatched in its drag scope. Any other type is a splitter, whose onDelta
                // receives the raw delta.
                switch (payload.type) {
                    case 0:
                        DragState draggableState = (DragState) payload.payload;
                        DragDispatcher.dispatch(draggableState.dragScope, draggableState.toDelta(fIntBitsToFloat));
                        break;
                    default:
                        SplitterState splitterState = (SplitterState) payload.payload;
                        splitterState.onDelta.invoke(Float.valueOf(fIntBitsToFloat));
                        break;
                }
                return unit;
            case 16:
                // The view is only null-checked; the translator's name and contact are passed to
                // the captured callback.
                ClickHandlers startTranslation = (ClickHandlers) arg1;
                TranslatorEntry translator = (TranslatorEntry) arg2;
                ((View) objA).getClass();
                ((BranchingLambda) startTranslation.callback).invoke(translator.name, translator.contact);
                return unit;
            case 17:
                // The view is only null-checked, and the clicked item is forwarded to the captured
                // action.
                ClickHandlers onItemAction = (ClickHandlers) arg1;
                ListItem item = (ListItem) arg2;
                ((View) objA).getClass();
                ((ActionDispatcher) onItemAction.callback).invoke(item);
                return unit;
            case 18:
                InteractionEmitter reactionType2 = (InteractionEmitter) arg1;
                Throwable th2 = (Throwable) objA;
                reactionType2.emit((ActiveInteraction) arg2);
                return unit;
            case 19:
                InteractionEmitter reactionType3 = (InteractionEmitter) arg1;
                ClickCallback clickCallback = (ClickCallback) arg2;
                UiModifier it = (UiModifier) objA;
                it.getClass();
                // Returns a clickable modifier on the argument, using a ripple indication created
                // from the default color, the captured emitter and the click callback.
                return ClickableModifiers.clickableWithIndication(it, reactionType3, Ripples.create(2, ColorValue.defaultColor), false, clickCallback, 28);
            case 20:
                ConsentDialog consentForm = (ConsentDialog) arg1;
                ConsentManager consentManager = (ConsentManager) arg2;
                ConsentDismissListener consentError = (ConsentDismissListener) objA;
                consentError.getClass();
                // Shows the consent form on the manager's host, with the argument as the dismiss
                // listener. A null listener throws at the getClass call first.
                consentForm.show(consentManager.host, consentError);
                return unit;
            case 21:
                DelayedTaskOwner onLifecycleEvent = (DelayedTaskOwner) arg1;
                DispatchRunnable action = (DispatchRunnable) arg2;
                Throwable cause = (Throwable) objA;
                // Removes the pending runnable from the handler, whatever cause is passed in.
                onLifecycleEvent.handler.removeCallbacks(action);
                return unit;
            case 22:
                androidx.fragment.app.b scanFragment = (ScanFragment) arg1;
                ScanBinding binding = (ScanBinding) arg2;
                ((View) objA).getClass();
                // Only a MainActivity that passes takeIfUsable opens the scanner; otherwise the
                // click does nothing.
                HostActivity activity = scanFragment.getActivity();
                if (activity instanceof MainActivity) {
                    mainActivity = (MainActivity) activity;
                } else {
                    mainActivity = null;
                }
                MainActivity mainActivity3 = (MainActivity) ObjectUtils.takeIfUsable(mainActivity);
                if (mainActivity3 != null) {
                    ScanLauncher.INSTANCE.open(mainActivity3);
                    // 8 is View.GONE, so the hint is hidden only after the scanner has been
                    // opened.
                    binding.hintView.setVisibility(8);
                }
                return unit;
            case 23:
                WifiScreenState wifiAdLoadStateImpl = (WifiScreenState) arg1;
                EffectScope dispatcher3 = (EffectScope) objA;
                // Registers arg2 with the screen's events and returns a kind 1
                // DisposableRegistration that holds both.
                wifiAdLoadStateImpl.events.register(arg2);
                return new DisposableRegistration(wifiAdLoadStateImpl, arg2, (byte) 1);
            case 24:
                WifiScreenStrings wifiScreenStrings = (WifiScreenStrings) arg1;
                WifiScreenEvents events = (WifiScreenEvents) arg2;
                Map state3 = (Map) objA;
                // Builds the screen state from the captured strings and events and the map passed
                // in.
                return new WifiScreenState(wifiScreenStrings, state3, events);
            case 25:
                List list = (List) arg1;
                ListScrollState scrollState = (ListScrollState) arg2;
                AlertsViewModel alertsViewModel2 = (AlertsViewModel) objA;
                // The pairs come from selectVisible using the scroll position; a null result skips
                // all updates.
                ArrayList pairs = CollectionUtils.selectVisible(list, scrollState.position);
                if (pairs != null) {
                    int pairCount = pairs.size();
                    for (int index = 0; index < pairCount; index++) {
                        ValuePair pairPA = (ValuePair) pairs.get(index);
                        AlertItem pair = (AlertItem) pairPA.first;
                        Action action4 = (Action) pairPA.second;
                        // Each alert gets the delay from its action's DurationValue, or 0 when the
                        // pair has no action.
                        AlertsViewModel.updateAlertDelay(alertsViewModel2, pair, action4 != null ? ((DurationValue) action4.invoke()).value : 0L);
                    }
                }
                return unit;
            case 26:
                MainActivity mainActivity4 = (MainActivity) arg1;
                String str4 = (String) arg2;
                ((UnitValue) objA).getClass();
                Locale locale = LocaleUtils.currentLocale(mainActivity4);
                String language = locale.getLanguage();
                language.getClass();
                String country = locale.getCountry();
                country.getClass();
                LocalePreferences localePreferences = LocalePreferences.INSTANCE;
                String localeLanguage2 = localePreferences.getSelectedLanguage();
                String localeCountry2 = localePreferences.getSelectedCountry();
                // With str4 "init", a current locale of en/US and a stored selection of de/DE, the
                // result is "init, current: 'en':'US', selected: 'de':'DE'".
                StringBuilder sb = CryptoAndStringUtils.buildConcatFive(str4, ", current: '", language, "':'", country);
                StringBuilderUtils.appendAll(sb, "', selected: '", localeLanguage2, "':'", localeCountry2);
                sb.append("'");
                return sb.toString();
            case 27:
                ZoomController zoom = (ZoomController) arg1;
                AnimatedValue animatedValue = (AnimatedValue) arg2;
                GraphLayer graphLayer = (GraphLayer) objA;
                float zoom2 = zoom.graphState.zoomLevel.currentValue();
                long j2 = graphLayer.size;
                // Reads the float stored in the low 32 bits of the layer size.
                float endY = Float.intBitsToFloat((int) (j2 & 4294967295L));
                // The update is skipped when zoom or endY is NaN or endY is zero, since the scale
                // below divides by endY.
                if (!Float.isNaN(zoom2) && !Float.isNaN(endY) && endY != 0.0f) {
                    float pxPerX = ((Number) animatedValue.getValue()).floatValue();
                    float fD = GraphMath.offsetX(graphLayer, pxPerX);
                    graphLayer.setOffsetX(fD);
                    float fE = GraphMath.offsetY(graphLayer, pxPerX);
                    graphLayer.setOffsetY(fE);
                    // The ratio (zoom + endY) / endY goes to UiHelpers.maxOf along with 0.5. For
                    // example, zoom 100 with endY 400 gives a ratio of 1.25.
                    graphLayer.setScaleY(UiHelpers.maxOf(0.5f, (zoom2 + endY) / endY));
                }
                return unit;
            case 28:
                String key = (String) arg1;
                Action callback = (Action) arg2;
                SemanticsReceiver semantics = (SemanticsReceiver) objA;
                PropertyMetadata[] propertyMetadataArr = SemanticsProps.properties;
                SemanticsKey floatKey = SemanticsKeys.floatProperty;
                PropertyMetadata metadata = SemanticsProps.properties[11];
                Float propertyValue = 1.0f;
                floatKey.getClass();
                // Sets the float semantics property to 1.0, then tags the node with key and
                // attaches the click action.
                semantics.set(floatKey, propertyValue);
                SemanticsProps.applyTag(semantics, key);
                LambdaAdapter adapter = new LambdaAdapter(callback, (byte) 2);
                // The click action wraps the captured callback in a LambdaAdapter of kind 2 and
                // passes null as the SemanticsAction's first argument.
                semantics.set(SemanticsActions.clickAction, new SemanticsAction(null, adapter));
                return unit;
            default:
                ArrayList items = (ArrayList) arg1;
                Function1 expanded = (Function1) arg2;
                LazyListBuilder LazyColumn = (LazyListBuilder) objA;
                ActionDispatcher2 rule = new ActionDispatcher2((byte) 0);
                int size = items.size();
                IndexedLambda keyLambda = new IndexedLambda(rule, items, (byte) 14);
                ContentTypeLambda contentTypeLambda = new ContentTypeLambda(items, (byte) 1);
                ItemRenderer itemRenderer = new ItemRenderer(items, expanded);
                // Declares one item per list entry. Keys come from the rule through IndexedLambda,
                // content types are given per entry, and each row is drawn by ItemRenderer with
                // the expanded function.
                LazyColumn.items(size, keyLambda, contentTypeLambda, new GroupLambda(802480018, true, itemRenderer));
                return unit;
        }
    }
}
