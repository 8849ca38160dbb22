/*
 * A single Function1 that routes several unrelated callbacks through one class; the kind byte
 * chosen at construction decides which branch invoke runs and how target and the argument are
 * cast. Kind 0 records a pending value under a lock, 1 opens a settings page, 2 forwards a mapped
 * event to a suspend function, 3 fills a missing transformer into a binding, 4 handles a back
 * press in a web view fragment, and any other kind loads work specs from a database. The caller
 * must pair each kind with a target of the matching type, or the cast throws ClassCastException at
 * call time.
 */
package unnamed;

import android.os.Bundle;
import android.webkit.WebView;

import com.norlebex.baseutils.classes.resources.ColorResource;
import com.norlebex.moreapps.MoreAppsEnum;
import com.melviria.ampere.MainActivity;
import com.melviria.ampere.R;
import com.melviria.ampere.classes.fragmentwrapper.FragmentWrapperData;
import com.melviria.ampere.settings.TemperatureValue;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

public final class ActionDispatcher implements Function1 {
    /**
     * Branch selector for invoke: 0 through 4 have their own branches, and every other value,
     * including negatives, falls through to loadWorkSpecs.
     */
    public final byte kind;
    /**
     * Its runtime type depends on kind, for example SyncHolder for 0, SettingsMenuFragment for 1
     * and WebViewFragment for 4. Each branch casts it again on every call.
     */
    public final Object target;

    public ActionDispatcher(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    this.recordPending(obj);
                    return UnitValue.INSTANCE;
                case 1:
                    return this.openSettingsPage((SettingsPage) obj);
                case 2:
                    this.dispatchEvent(obj);
                    return UnitValue.INSTANCE;
                case 3:
                    return this.bindTransformer((Wrapper) obj);
                case 4:
                    this.handleBackPressed(obj);
                    return UnitValue.INSTANCE;
                default:
                    return loadWorkSpecs(obj);
            }
        } catch (Throwable thrown) {
            // sneakyThrow is declared to return RuntimeException only so this throw statement
            // compiles; it always throws, so this catch rethrows the original throwable, checked
            // or not.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic type erasure means the cast performs no runtime check. The throws T clause lets
        // the call site avoid declaring checked exceptions.
        throw (T) thrown;
    }

    /**
     * Maps the page's ordinal to a fragment tag and factory and asks MainActivity to show it. It
     * returns UnitValue, or null only when the ordinal is outside 0 to 10. If the host is not a
     * MainActivity, or Scopes.unwrap yields null, it returns without navigating.
     */
    private final UnitValue openSettingsPage(SettingsPage option) {
        UnitValue result = UnitValue.INSTANCE;
        androidx.fragment.app.b fragment = (SettingsMenuFragment) this.target;
        // Acts as a null check: a null option throws NullPointerException before any lookup.
        option.getClass();
        FragmentHostActivity hostActivity = fragment.getActivity();
        MainActivity activity = null;
        // Any other host type leaves activity null, so the method returns early.
        if (hostActivity instanceof MainActivity) {
            activity = (MainActivity) hostActivity;
        }
        if (activity == null) {
            return result;
        }
        MainActivity mainActivity = (MainActivity) Scopes.unwrap(activity);
        if (mainActivity == null) {
            return result;
        }
        switch (option.ordinal()) {
            case 0:
                mainActivity.showFragment("BasicSettingsFragment", new FragmentFactory((byte) 16));
                break;
            case 1:
                mainActivity.showFragment("PrivacySettingsFragment", new ToggleFactory((byte) 13));
                break;
            case 2:
                mainActivity.showFragment("WidgetsSettingsFragment", new WidgetFactory((byte) 11));
                break;
            case 3:
                mainActivity.showFragment("NotificationSettingsFragment", new ToggleFactory((byte) 3));
                break;
            case 4: {
                TemperatureValue defaultTemperature = AlertsSettingsFragment.DEFAULT_TEMPERATURE;
                mainActivity.showFragment("AlertsSettingsFragment", new FragmentFactory((byte) 4));
                break;
            }
            case 5:
                // Ordinal 5 hands off to AppLauncher instead of pushing a fragment.
                AppLauncher.INSTANCE.launch(mainActivity);
                break;
            case 6:
                mainActivity.showFragment("SocialNetworksFragment", new ActionFactory((byte) 28));
                break;
            case 7: {
                // Builds the More Apps arguments from two listed apps and an accent colour pair,
                // with the dark accent at selection index 0 and the normal accent at index 1.
                List list = ListUtils.listOf(new MoreAppsEnum[]{MoreAppsEnum.DISPLAY_TESTER,
                        MoreAppsEnum.GLUE_PICS});
                ColorResource.ByResId accentDark = new ColorResource.ByResId(R.color.AccentDark);
                ColorResource.ByResId accent = new ColorResource.ByResId(R.color.Accent);
                Bundle bundle = com.norlebex.moreapps.MoreAppsArguments.create(list,
                        ColorStyles.of(mainActivity, new ColorSelection(accentDark, (byte) 0), new ColorSelection(accent, (byte) 1)));
                FragmentWrapperData data = new FragmentWrapperData(Objects.requireNonNull(mainActivity.getString(R.string.dialog_moreapps_title)),
                        "MoreAppsFragment", MoreAppsPageFragment.class, bundle);
                // The page is skipped when the activity is inactive or its navigator reports saved
                // state. This case still returns UnitValue either way.
                if (!Scopes.isInactive(mainActivity) && !mainActivity.getFragmentNavigator().hasSavedState()) {
                    mainActivity.showFragment("MoreAppsFragment", new WrapperFactory(data, (byte) 19));
                }
                break;
            }
            case 8:
                mainActivity.showFragment("ShowEulaFragment", new ActionFactory((byte) 26));
                break;
            case 9:
                mainActivity.showFragment("ShowTranslatorsFragment", new ActionFactory((byte) 27));
                break;
            case 10: {
                List list = AboutSettingsFragment.LICENSES;
                // This case uses its own "AboutSettingsFragment" tag, so it has its own back-stack
                // slot.
                mainActivity.showFragment("AboutSettingsFragment", new FragmentFactory((byte) 0));
                break;
            }
            default:
                // Ordinals beyond 10 reach Diffs.unreachable. If that call returns, the method
                // yields null rather than UnitValue.
                Diffs.unreachable();
                result = null;
                break;
        }
        return result;
    }

    /**
     * Converts the event payload with the shared Mappers.MAPPER transform and passes it, together
     * with the subject's current value, to the target function. invoke discards this return value
     * and returns UnitValue itself.
     */
    private final Object dispatchEvent(Object obj) {
        Mapper mapper = Mappers.MAPPER;
        SuspendFunction childLogger = (SuspendFunction) this.target;
        Event loggedData = (Event) obj;
        childLogger.invoke(((Subject) loggedData.subject).getValue(), mapper.transform.invoke(loggedData.payload));
        return UnitValue.INSTANCE;
    }

    /**
     * Appends value to the shared state's pending collector while holding the holder's lock, so
     * concurrent callers see a consistent count and collector.
     */
    private final UnitValue recordPending(Object value) {
        SyncHolder external = (SyncHolder) this.target;
        synchronized (external.lock) {
            SyncState root = (SyncState) external.state;
            // These getClass calls reject a null state or key with NullPointerException while the
            // lock is still held.
            root.getClass();
            Object sourceObject = root.key;
            sourceObject.getClass();
            int newCount = root.count;
            PendingCollector collector = root.pending;
            // The collector is created and registered under the key only on first use. Later calls
            // find root.pending set and reuse the same collector, so it is registered once.
            if (collector == null) {
                collector = new PendingCollector();
                root.pending = collector;
                root.registry.register(sourceObject, collector);
            }
            // record receives the count as it was read under this lock.
            root.record(value, newCount, sourceObject, collector);
        }
        return UnitValue.INSTANCE;
    }

    /**
     * If the binding is a BoundA or BoundB with no transformer yet, returns a wrapper holding a
     * new binding with the same name and this transformer. Bindings that already have a
     * transformer, and other binding types, come back as the same wrapper instance.
     */
    private final Wrapper bindTransformer(Wrapper wrapper) {
        Transformer update = (Transformer) this.target;
        Value currentBinding = (Value) wrapper.value;
        if ((currentBinding instanceof BoundA) && ((BoundA) currentBinding).transformer == null) {
            String attrName = ((BoundA) currentBinding).name;
            // The result of Wrapper.copy$default is returned instead of the original wrapper.
            return Wrapper.copy$default(wrapper, new BoundA(attrName, update), 0, 14);
        } else if ((currentBinding instanceof BoundB) && ((BoundB) currentBinding).transformer == null) {
            String attrName = ((BoundB) currentBinding).name;
            return Wrapper.copy$default(wrapper, new BoundB(attrName, update), 0, 14);
        } else {
            return wrapper;
        }
    }

    /**
     * If the fragment's web view has page history, goes back one page and consumes the press.
     * Otherwise it disables the callback, re-dispatches the press to the activity's back
     * dispatcher, and then re-enables the callback.
     */
    private final void handleBackPressed(Object obj) {
        com.melviria.ampere.classes.webviewfragment.WebViewFragment fragment = (com.melviria.ampere.classes.webviewfragment.WebViewFragment) this.target;
        BackCallback callback = (BackCallback) obj;
        callback.getClass();
        WebViewHolder webViewHolderWrapper = fragment.webViewHolder;
        // When no web view holder exists yet, the press goes straight to the activity dispatch
        // below.
        if (webViewHolderWrapper != null) {
            WebView webView = (WebView) webViewHolderWrapper.view;
            if (webView.canGoBack()) {
                webView.goBack();
                return;
            }
        }
        // Disabling first keeps this callback from receiving the press it is about to re-dispatch;
        // the later setEnabled(true) restores it for the next press.
        callback.setEnabled(false);
        MenuActivity menuActivity = fragment.getActivity();
        if (menuActivity != null) {
            BackDispatcher onBackPressedDispatcher = menuActivity.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                onBackPressedDispatcher.dispatch();
            }
        }
        callback.setEnabled(true);
    }

    /**
     * Queries every work spec whose id carries the fixed tag and walks the cursor twice. The first
     * pass collects ids as map keys, the loaders then fill those maps, and the second pass builds
     * one WorkSpec per row. The cursor is closed in finally, even when a loader or conversion
     * throws.
     */
    private final Object loadWorkSpecs(Object obj) throws Exception {
        SqlCursor buildQuery;
        WorkSpecLoader loader = (WorkSpecLoader) this.target;
        SqlDatabase db = (SqlDatabase) obj;
        db.getClass();
        buildQuery = db.query("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason, worker_class_name FROM workspec WHERE id IN\n            (SELECT work_spec_id FROM worktag WHERE tag=?)");

        ArrayList<WorkSpec> arrayList;
        try {
            // Binds the tag to the query's single ? placeholder; parameter indices start at 1.
            buildQuery.bindString(1, "ampere.alarmtask.level2.workmanager.name");
            ListMap workSpecIdToTags = new ListMap(0);
            ListMap workSpecIdToWorkNames = new ListMap(0);
            // The first pass only seeds both maps with an empty list per id; containsKey keeps a
            // repeated id from replacing its list.
            while (buildQuery.moveToNext()) {
                String string = buildQuery.getString(0);
                if (!workSpecIdToTags.containsKey(string)) {
                    workSpecIdToTags.put(string, new ArrayList());
                }
                String string2 = buildQuery.getString(0);
                if (!workSpecIdToWorkNames.containsKey(string2)) {
                    workSpecIdToWorkNames.put(string2, new ArrayList());
                }
            }
            // rewind moves the cursor back before the first row, so the second loop reads the same
            // rows again.
            buildQuery.rewind();

            // Both loaders must fill the per-id lists before the second pass, because each
            // WorkSpec is built with the lists found here.
            loader.loadTags(db, workSpecIdToTags);
            loader.loadWorkNames(db, workSpecIdToWorkNames);
            arrayList = new ArrayList();
            while (buildQuery.moveToNext()) {
                String id = buildQuery.getString(0);
                // Column indices follow the SELECT list order, for example 1 is state, 14 is
                // initial_delay and 23 is worker_class_name.
                WorkState state = WorkTypeConverters.intToState((int) buildQuery.getLong(1));
                byte[] blob = buildQuery.getBlob(2);
                WorkData emptyData = WorkData.EMPTY;
                WorkData mergeData = MultiStepTransactionExecutor.toData(blob);
                int attemptCount = (int) buildQuery.getLong(3);
                int generation = (int) buildQuery.getLong(4);
                long initialDelay = buildQuery.getLong(14);
                long intervalDelay = buildQuery.getLong(15);
                long flexDelay = buildQuery.getLong(16);
                BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoff((int) buildQuery.getLong(17));
                long backoffDelay = buildQuery.getLong(18);
                long lastEnqueueTime = buildQuery.getLong(19);
                int periodCount = (int) buildQuery.getLong(20);
                long nextScheduleTime = buildQuery.getLong(21);
                int stopReason = (int) buildQuery.getLong(22);
                String workerClassName = buildQuery.getString(23);
                NetworkType requiredNetworkType = WorkTypeConverters.intToNetworkType((int) buildQuery.getLong(5));
                NetworkRequest requiredNetworkRequest = WorkTypeConverters.toNetworkRequest(buildQuery.getBlob(6));
                // Stored flags are integers, and any nonzero value reads as true.
                boolean requiresCharging = ((int) buildQuery.getLong(7)) != 0;
                boolean requiresDeviceIdle = ((int) buildQuery.getLong(8)) != 0;
                boolean requiresBatteryNotLow = ((int) buildQuery.getLong(9)) != 0;
                boolean requiresStorageNotLow = ((int) buildQuery.getLong(10)) != 0;
                long contentTriggerUpdateDelayMillis = buildQuery.getLong(11);
                long contentTriggerMaxDelayMillis = buildQuery.getLong(12);
                LinkedHashSet contentUriTriggers = WorkTypeConverters.bytesToContentUris(buildQuery.getBlob(13));
                ConstraintSet constraintSet = new ConstraintSet(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, contentTriggerUpdateDelayMillis, contentTriggerMaxDelayMillis, contentUriTriggers);
                // Looks up this row's tag list by id; the getClass call then rejects a null
                // result.
                Object orDefault = MathUtils.getOrImmutableEmptyList(buildQuery.getString(0), workSpecIdToTags);
                orDefault.getClass();
                List<String> tags = (List) orDefault;
                Object orElse = MathUtils.getOrImmutableEmptyList(buildQuery.getString(0), workSpecIdToWorkNames);
                orElse.getClass();
                List<String> workNames = (List) orElse;
                WorkSpec workSpec = new WorkSpec(id, state, mergeData, initialDelay, intervalDelay, flexDelay, constraintSet, attemptCount, backoffPolicy, backoffDelay, lastEnqueueTime, periodCount, generation, nextScheduleTime, stopReason, tags, workerClassName, workNames);
                arrayList.add(workSpec);
            }
        } finally {
            buildQuery.close();
        }
        return arrayList;
    }
}
