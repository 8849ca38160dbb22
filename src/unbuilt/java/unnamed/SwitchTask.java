/*
 * One Action type that dispatches on a byte kind to many unrelated zero-argument tasks, each
 * casting target to the type that case expects. A kind paired with a mismatched target fails with
 * ClassCastException. The cases cover composition and layout housekeeping: releasing a handle,
 * cancelling a scope, entering a values store, draining queued node dispatches and positioned
 * callbacks, and invalidating observers. Others build small values: fragments, state reads, a
 * shader, measurement info, and a class-path scan over a class loader. The default case inflates
 * the system bars layout. Cases with nothing to return give UnitValue.INSTANCE, and any throwable
 * is passed on unchanged through rethrow.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Trace;
import android.view.View;
import android.widget.FrameLayout;

import com.norlebex.baseutils.apputils.showtexts.ShowTextsFragment;
import com.norlebex.mytranslatorquestionnaire2.OneQuestionFragmentBase;
import com.melviria.ampere.R;
import com.melviria.ampere.measure.BatteryInfo;
import com.melviria.ampere.measure.CurrentInfo;
import com.melviria.ampere.measure.MeasureInfo;
import com.melviria.ampere.settings.permissions.PermissionsSettingsFragment;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;

public final class SwitchTask implements Action {
    /**
     * Kinds 0 to 28 have explicit cases; every other value falls to the default system bars
     * inflation.
     */
    public final byte kind;
    /**
     * Its runtime type must match what the case for kind casts it to.
     */
    public final Object target;

    public SwitchTask(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override // unnamed.Action
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    ToggleHolder toggleHolder = (ToggleHolder) this.target;
                    Handle handle;
                    // The handle is released only when the active state reads false and a handle
                    // is present.
                    if (!((Boolean) ((SnapshotState) toggleHolder.activeState).getValue()).booleanValue() && (handle = toggleHolder.handle) != null) {
                        handle.release();
                    }
                    return UnitValue.INSTANCE;
                case 1:
                    Scope scope = ((DialogWrapper) this.target).scope;
                    if (scope != null) {
                        ScopeUtils.cancel(scope);
                    }
                    return UnitValue.INSTANCE;
                case 2:
                    ManagedValuesStore topStore = (ManagedValuesStore) ((StoreOwner) this.target).holder.store;
                    // A disposed store is left alone. A second entry is reported through
                    // StateErrors, but enter() still runs, and entered is set only after it
                    // returns.
                    if (!topStore.disposed) {
                        if (topStore.entered) {
                            StateErrors.report("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                        }
                        topStore.enter();
                        topStore.entered = true;
                    }
                    return UnitValue.INSTANCE;
                case 3:
                    ((EffectsLeafInLayoutNodeWrapper) this.target).callback.invoke();
                    return UnitValue.INSTANCE;
                case 4:
                    AndroidGestureDetector androidGestureDetector = (AndroidGestureDetector) this.target;
                    // The scheduled flag is cleared before the queues are drained.
                    androidGestureDetector.scheduled = false;
                    HashSet hashSet = new HashSet();
                    ItemList itemList = androidGestureDetector.layoutNodes;
                    if (itemList != null) {
                        Object[] items = itemList.items;
                        int n = itemList.size;
                        // Each queued layout node is paired with the state at the same index in
                        // layoutNodeStates, and dispatch goes only to the head of chains that are
                        // attached.
                        for (int i = 0; i < n; i++) {
                            LayoutNode layoutNode = (LayoutNode) items[i];
                            ItemList itemList2 = androidGestureDetector.layoutNodeStates;
                            if (itemList2 == null) {
                                itemList2 = new ItemList();
                                androidGestureDetector.layoutNodeStates = itemList2;
                            }
                            NodeState nodeState = (NodeState) itemList2.get(i);
                            ModifierNode modifierNode = (ModifierNode) layoutNode.nodeChain.head;
                            if (modifierNode.attached) {
                                AndroidGestureDetector.dispatch(modifierNode, nodeState);
                            }
                        }
                        // Both lists are cleared after the pass, so each queued item is dispatched
                        // at most once per run.
                        itemList.clear();
                        ItemList itemList3 = androidGestureDetector.layoutNodeStates;
                        if (itemList3 != null) {
                            itemList3.clear();
                        }
                    }
                    ItemList itemList4 = androidGestureDetector.nodes;
                    if (itemList4 != null) {
                        Object[] items2 = itemList4.items;
                        int n2 = itemList4.size;
                        // Same drain as above for queued delegatable nodes, paired by index with
                        // nodeStates.
                        for (int i2 = 0; i2 < n2; i2++) {
                            ModifierNode delegatableNode = (DelegatableNode) items2[i2];
                            ItemList itemList5 = androidGestureDetector.nodeStates;
                            if (itemList5 == null) {
                                itemList5 = new ItemList();
                                androidGestureDetector.nodeStates = itemList5;
                            }
                            NodeState nodeState2 = (NodeState) itemList5.get(i2);
                            if (delegatableNode.attached) {
                                AndroidGestureDetector.dispatch(delegatableNode, nodeState2);
                            }
                        }
                        itemList4.clear();
                        ItemList itemList6 = androidGestureDetector.nodeStates;
                        if (itemList6 != null) {
                            itemList6.clear();
                        }
                    }
                    Iterator it = hashSet.iterator();
                    while (it.hasNext()) {
                        ((DelegatableNode) it.next()).refresh();
                    }
                    return UnitValue.INSTANCE;
                case 5:
                    // Finishes the activity resolved from the target, if one is found.
                    Activity activity = ActivityUtils.findActivity((Activity) this.target);
                    if (activity != null) {
                        activity.finish();
                    }
                    return UnitValue.INSTANCE;
                case 6:
                    return (CoroutineScope) ((ScopeHolder) this.target).scope;
                case 7:
                    return ((ProvidableScopeCache) this.target).resolve();
                case 8:
                    DoubleValue doubleValue = new DoubleValue((ParameterValue) this.target);
                    return doubleValue;
                case 9:
                    ArrayList permissions = (ArrayList) this.target;
                    PermissionsSettingsFragment permissionsSettingsFragment = new PermissionsSettingsFragment();
                    Bundle bundle = new Bundle();
                    // The permissions are copied into a new ArrayList under KEY_ARGS_PERMISSIONS,
                    // so the fragment's arguments hold their own list.
                    bundle.putParcelableArrayList("KEY_ARGS_PERMISSIONS", new ArrayList(permissions));
                    permissionsSettingsFragment.setArguments(bundle);
                    return permissionsSettingsFragment;
                case 10:
                    return ContentHolder.currentValue((ContentHolder) this.target);
                case 11:
                    return (androidx.fragment.app.b) this.target;
                case 12:
                    return (OneQuestionFragmentBase) this.target;
                case 13:
                    Positioned positioned = (Positioned) this.target;
                    positioned.pending = null;
                    // pending is cleared before dispatch, and the trace section is closed in
                    // finally even when dispatch throws.
                    Trace.beginSection("OnPositionedDispatch");
                    try {
                        positioned.dispatch();
                        return UnitValue.INSTANCE;
                    } finally {
                        Trace.endSection();
                    }
                case 14:
                    // Reads the supplier's number and boxes it as a Float.
                    return Float.valueOf(((Number) ((Supplier) this.target).getValue()).floatValue());
                case 15:
                    RegistryStub registryStub = (RegistryStub) this.target;
                    ClassLoader classLoader = registryStub.classLoader;
                    FileSystem fileSystem = registryStub.fileSystem;
                    Enumeration<URL> resources = classLoader.getResources("");
                    ArrayList directories = new ArrayList();
                    // Only URLs with the file protocol become directory entries; every other
                    // protocol is dropped.
                    for (URL url : Collections.list(resources)) {
                        ClassPathEntry dirEntry;
                        if (!Objects2.areEqual(url.getProtocol(), "file")) {
                            dirEntry = null;
                        } else {
                            String separator = Path.DIRECTORY_SEPARATOR;
                            dirEntry = new ClassPathEntry(fileSystem, PathUtils.toPath(new File(url.toURI()).toString()));
                        }
                        if (dirEntry != null) {
                            directories.add(dirEntry);
                        }
                    }
                    // Jar entries are found through the manifest resource of each archive on the
                    // loader.
                    Enumeration<URL> manifests = classLoader.getResources("META-INF/MANIFEST.MF");
                    ArrayList jars = new ArrayList();
                    for (URL manifestUrl : Collections.list(manifests)) {
                        String urlString = manifestUrl.toString();
                        ClassPathEntry jarEntry;
                        int bang;
                        // Example: for jar:file:/x/lib.jar!/META-INF/MANIFEST.MF, substring(4,
                        // bang) drops the jar: prefix to give file:/x/lib.jar. That is turned into
                        // a File path and opened as a zip file system rooted at RegistryStub.ROOT.
                        // A URL without the file prefix or without a '!' is skipped.
                        if (StringUtils.startsWith(urlString, "jar:file:", false) && (bang = StringSearch.lastIndexOf(0, 6, urlString, "!")) != -1) {
                            String separator2 = Path.DIRECTORY_SEPARATOR;
                            ZipFileSystem zipFileSystem = ZipFiles.open(PathUtils.toPath(new File(URI.create(urlString.substring(4, bang))).toString()), fileSystem, new EntryFilter((byte) 2));
                            jarEntry = new ClassPathEntry(zipFileSystem, RegistryStub.ROOT);
                        } else {
                            jarEntry = null;
                        }
                        if (jarEntry != null) {
                            jars.add(jarEntry);
                        }
                    }
                    // Directory entries come before jar entries in the result.
                    return Lists.plus(directories, jars);
                case 16:
                    ((SkypeServiceConnection) this.target).callback = null;
                    return UnitValue.INSTANCE;
                case 17:
                    StateRecord stateRecord = (StateRecord) this.target;
                    Resolver resolver = stateRecord.resolver;
                    Object obj = stateRecord.value;
                    // A record without a value goes to ResultChecks.error instead of the resolver.
                    if (obj != null) {
                        return resolver.resolve(stateRecord, obj);
                    }
                    ResultChecks.error("Value should be initialized");
                    return null;
                case 18:
                    AppSingleInstanceUniqueHelper appSingleInstanceUniqueHelper = (AppSingleInstanceUniqueHelper) this.target;
                    SkypeServiceConnection skypeServiceConnection = appSingleInstanceUniqueHelper.connection;
                    if (skypeServiceConnection != null) {
                        // Starts from an empty bundle that the connection fills. An empty result
                        // yields null, so nothing is saved.
                        Bundle savedState = IntentUtils.bundleOf(Arrays.copyOf(new ClassPathEntry[0], 0));
                        skypeServiceConnection.saveState(savedState);
                        if (!savedState.isEmpty()) {
                            return savedState;
                        }
                    }
                    return null;
                case 19:
                    return Keys.from((Bindings) this.target);
                case 20:
                    LifecycleSource lifecycleSource = (LifecycleHolder) this.target;
                    // Registers an observer on the target's lifecycle, built from that same
                    // target.
                    lifecycleSource.getLifecycle().addObserver(new ObserverLambda(lifecycleSource, (byte) 0));
                    return UnitValue.INSTANCE;
                case 21:
                    LifecycleUserInfoCollector lifecycleUserInfoCollector = (LifecycleUserInfoCollector) this.target;
                    // Reads the insets and copies their four edges into InsetsValues, or stores
                    // null when no insets are found.
                    Insets insets = (Insets) Coroutines.read(lifecycleUserInfoCollector, Kinds.INSETS);
                    lifecycleUserInfoCollector.insets = insets;
                    lifecycleUserInfoCollector.insetsValues = insets != null ? new InsetsValues(insets.left, insets.top, insets.right, insets.bottom) : null;
                    return UnitValue.INSTANCE;
                case 22:
                    return this.target;
                case 23:
                    ShaderSource shaderSource = (ShaderSource) this.target;
                    MutableState sizeState = shaderSource.sizeState;
                    // A shader is returned only when the size differs from the constant compared
                    // here and is not empty; otherwise the result is null.
                    if (((PackedOffset) ((SnapshotState) sizeState).getValue()).packedValue != 9205357640488583168L
                            && !PackedOffset.isEmpty(((PackedOffset) ((SnapshotState) sizeState).getValue()).packedValue)) {
                        ShaderCache shaderCache = shaderSource.cache;
                        long packedSize = ((PackedOffset) ((SnapshotState) sizeState).getValue()).packedValue;
                        return shaderCache.shader;
                    }
                    return null;
                case 24:
                    return ((AppState) this.target).current;
                case 25:
                    ShowTextsFragment showTextsFragment = (ShowTextsFragment) this.target;
                    Object result;
                    try {
                        // Any failure while reading the parcelable is captured as a Failure,
                        // reported, then treated as null. Missing data goes to Preconditions.fail.
                        Bundle arguments = showTextsFragment.getArguments();
                        result = arguments != null ? (ShowTextsFragment.ShowTextsData) AndroidCompatUtils.getParcelable(arguments, ShowTextsFragment.ShowTextsData.class, "KEY_SHOW_TEXTS_DATA") : null;
                    } catch (Throwable th) {
                        result = new Failure(th);
                    }
                    Throwable error = ResultUtils.exceptionOrNull(result);
                    if (error != null) {
                        ErrorReporter.report(showTextsFragment, error);
                    }
                    if (result instanceof Failure) {
                        result = null;
                    }
                    ShowTextsFragment.ShowTextsData showTextsData = (ShowTextsFragment.ShowTextsData) result;
                    if (showTextsData != null) {
                        return showTextsData;
                    }
                    Preconditions.fail("ShowTextsData data needs to be set!");
                    return null;
                case 26:
                    ReferenceHolder referenceHolder = (ReferenceHolder) this.target;
                    do {
                        synchronized (referenceHolder.lock) {
                            // Java monitors are reentrant, so a callback running under this lock
                            // could call back in; the flag makes such a nested call skip the
                            // drain.
                            if (!referenceHolder.notifying) {
                                referenceHolder.notifying = true;
                                try {
                                    ObjectList entries = (ObjectList) referenceHolder.entries;
                                    Object[] content = entries.content;
                                    int size = entries.size;
                                    for (int index = 0; index < size; index++) {
                                        Entry entry = (Entry) content[index];
                                        Group group = entry.values;
                                        Function1 function1 = entry.callback;
                                        Object[] elements = group.elements;
                                        long[] metadata = group.metadata;
                                        // metadata.length - 2 is the index of the last group; a
                                        // negative value means there are no groups to scan.
                                        int lastIndex = metadata.length - 2;
                                        if (lastIndex >= 0) {
                                            int groupIndex = 0;
                                            while (true) {
                                                int last = lastIndex;
                                                long word = metadata[groupIndex];
                                                // A group holds 8 one-byte slots; a byte below 0x80 marks a filled slot.
                                                if (((((~word) << 7) & word) & (-9187201950435737472L)) != (-9187201950435737472L)) {
                                                    // Scans 8 slots in every group before the last and 7
                                                    // in the last. Example with last = 2: at group 0, (0
                                                    // - 2) is negative, ~ makes it non-negative, and >>>
                                                    // 31 gives 0, so 8 slots; at group 2, ~0 is -1, and
                                                    // >>> 31 gives 1, so 7 slots.
                                                    int slotCount = 8 - ((~(groupIndex - last)) >>> 31);
                                                    for (int slot = 0; slot < slotCount; slot++) {
                                                        if ((255 & word) < 128) {
                                                            // The element index is groupIndex * 8 + slot, and
                                                            // word is shifted one byte per slot to expose the
                                                            // next marker.
                                                            function1.invoke(elements[(groupIndex << 3) + slot]);
                                                        }
                                                        word >>= 8;
                                                    }
                                                    // Only the last group scans fewer than 8 slots, so
                                                    // this ends the scan.
                                                    if (slotCount != 8) {
                                                        break;
                                                    }
                                                }
                                                if (groupIndex == last) {
                                                    break;
                                                }
                                                groupIndex++;
                                                lastIndex = last;
                                            }
                                        }
                                        // Each group is cleared after its callback has seen every
                                        // filled element.
                                        group.clear();
                                    }
                                } finally {
                                    referenceHolder.notifying = false;
                                }
                            }
                        }
                    } while (referenceHolder.hasPending());
                    return UnitValue.INSTANCE;
                case 27:
                    Observer observer = ((ObserverHolder) this.target).getObserver();
                    LayoutNode ownerNode = observer.layoutNode;
                    // The observer's version is compared with the size of the node's spec values.
                    // On a mismatch, every observed ToggleHolder is marked dirty and a remeasure
                    // is requested.
                    int currentVersion = ((Spec) ownerNode.getSpec()).values.size;
                    if (observer.version != currentVersion) {
                        ValueSet valueSet = observer.observed;
                        Object[] observedElements = valueSet.elements;
                        long[] observedMetadata = valueSet.metadata;
                        int lastGroup = observedMetadata.length - 2;
                        if (lastGroup >= 0) {
                            int groupIndex2 = 0;
                            while (true) {
                                long word2 = observedMetadata[groupIndex2];
                                if (((((~word2) << 7) & word2) & (-9187201950435737472L)) != (-9187201950435737472L)) {
                                    int slotCount2 = 8 - ((~(groupIndex2 - lastGroup)) >>> 31);
                                    for (int slot2 = 0; slot2 < slotCount2; slot2++) {
                                        if ((255 & word2) < 128) {
                                            ((ToggleHolder) observedElements[(groupIndex2 << 3) + slot2]).dirty = true;
                                        }
                                        word2 >>= 8;
                                    }
                                    if (slotCount2 != 8) {
                                        break;
                                    }
                                }
                                if (groupIndex2 == lastGroup) {
                                    break;
                                }
                                groupIndex2++;
                            }
                        }
                        // Nodes with a lookahead root get a lookahead remeasure unless their
                        // delegate is already pending; others get a normal remeasure unless one is
                        // already pending. The 7 is passed as is.
                        if (ownerNode.lookaheadRoot != null) {
                            if (!ownerNode.delegate.pending) {
                                LayoutNode.requestLookaheadRemeasure(ownerNode, false, 7);
                            }
                        } else if (!ownerNode.isMeasurePending()) {
                            LayoutNode.requestRemeasure(ownerNode, false, 7);
                        }
                    }
                    return UnitValue.INSTANCE;
                case 28:
                    DebugInfoReport debugInfoReport = (DebugInfoReport) this.target;
                    MeasureInfo measureInfo = (MeasureInfo) ((ValueState) MeasurementStore.latest.getValue()).getValue();
                    // With no stored measurement, battery and current are probed now from the
                    // activity, honouring the ignore-battery-health setting.
                    if (measureInfo == null) {
                        BaseActivity baseActivity = debugInfoReport.context;
                        Parcelable.Creator<BatteryInfo> creator = BatteryInfo.CREATOR;
                        BatteryInfo batteryInfo = BatteryProbe.read(baseActivity);
                        CurrentInfo currentInfo = CurrentProbe.read(baseActivity, batteryInfo.status, batteryInfo.plugged, batteryInfo.voltage, AppSettings.INSTANCE.isIgnoreBatteryHealth());
                        measureInfo = new MeasureInfo(batteryInfo, currentInfo);
                    }
                    return measureInfo;
                default:
                    // Inflated without a parent. The four children are looked up in order, and
                    // missingId always holds the id being looked up, so the failure message names
                    // the first one absent.
                    View viewInflate = ((SystemBarsActivity) this.target).getLayoutInflater().inflate(R.layout.system_bars_activity, null, false);
                    int missingId = R.id.bottomSideBarBgView;
                    FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(R.id.bottomSideBarBgView, viewInflate);
                    if (frameLayout != null) {
                        missingId = R.id.leftSideBarBgView;
                        FrameLayout frameLayout2 = (FrameLayout) ViewFinder.findChildViewById(R.id.leftSideBarBgView, viewInflate);
                        if (frameLayout2 != null) {
                            missingId = R.id.rightSideBarBgView;
                            FrameLayout frameLayout3 = (FrameLayout) ViewFinder.findChildViewById(R.id.rightSideBarBgView, viewInflate);
                            if (frameLayout3 != null) {
                                // The root view itself is the outer FrameLayout of the result.
                                FrameLayout frameLayout4 = (FrameLayout) viewInflate;
                                missingId = R.id.statusBarBgView;
                                FrameLayout frameLayout5 = (FrameLayout) ViewFinder.findChildViewById(R.id.statusBarBgView, viewInflate);
                                if (frameLayout5 != null) {
                                    SystemBarsViews systemBarsViews = new SystemBarsViews(frameLayout4, frameLayout, frameLayout2, frameLayout3, frameLayout5);
                                    return systemBarsViews;
                                }
                            }
                        }
                    }
                    Preconditions.failWith("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
                    return null;
            }
        } catch (Throwable undeclared) {
            // Checked exceptions such as those from getResources or toURI leave invoke unchanged,
            // without wrapping.
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the declared
        // RuntimeException return only lets the caller write throw rethrow(...).
        throw (T) thrown;
    }
}
