/*
 * Packs twenty-two two-argument callbacks into one class: invoke switches on kind and casts the
 * state object and both arguments to the types that branch expects, so pairing a kind with the
 * wrong state fails with ClassCastException. The branches cover composable bodies that run or skip
 * their group, a modifier fold step, cleanup of remembered slot values, a check on saveable lists,
 * bottom sheet anchors, snapshot apply observers that walk hash-set metadata under a lock, a flow
 * context check, language selection and a delimiter search. Mutable data lives in the state object
 * or the arguments, not in this class.
 */
package unnamed;

import com.norlebex.moreapps.MoreAppsContent;
import com.norlebex.myaboutlibs.aboutlibraries.LicensesContent;
import com.melviria.ampere.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class BranchingLambda implements SuspendFunction {

    /**
     * Chooses the branch of invoke: values 0 to 20 have their own case, and any other value,
     * negative bytes included, falls to the default section-content branch.
     */
    public final byte kind;
    /**
     * Receiver for the chosen branch; each case casts it to a different type, and case 8 never
     * reads it.
     */
    public final Object state;

    @Override
    public final Object invoke(Object composer, Object i) {
        switch (this.kind) {
            case 0:
                LicensesFragment licensesFragment = (LicensesFragment) this.state;
                ComposerBase licensesComposer = (ComposerBase) composer;
                int licensesChanged = (Integer) i;
                // Bit 0 of the changed flags is passed on, and the second argument is true unless
                // the low two bits equal 2, so changed = 2 gives false and changed = 3 gives true;
                // when shouldExecute refuses, the group is skipped with skipToGroupEnd.
                if (licensesComposer.shouldExecute(licensesChanged & 1, (licensesChanged & 3) != 2)) {
                    // The licenses content lambda is remembered through the composer under a fixed
                    // integer key rather than being created anew on each run.
                    AppSurface.Surface(null, null, 0L, 0L, 0.0f, 0.0f, null, ComposableLambdas.rememberLambda(-1177213160, new LicensesContent(licensesFragment, (byte) 1), licensesComposer), licensesComposer, 12582912, 127);
                } else {
                    licensesComposer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 1:
                ScreenContent screenContent = (ScreenContent) this.state;
                ComposerBase screenComposer = (ComposerBase) composer;
                int screenChanged = (Integer) i;
                if (screenComposer.shouldExecute(screenChanged & 1, (screenChanged & 3) != 2)) {
                    screenContent.Content(0, screenComposer);
                } else {
                    screenComposer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 2:
                SessionOwner owner = (SessionOwner) this.state;
                float floatValue = (Float) composer;
                float floatValue2 = (Float) i;
                // The two floats go to a ScrollByTask launched in the owner's coroutine scope, and
                // TRUE is returned without waiting on that task.
                Launcher.launch(owner.coroutineScope(), null, null, new ScrollByTask(owner, floatValue, floatValue2, null), 3);
                return Boolean.TRUE;
            case 3:
                StateValue contentState = (MutableStateValue) this.state;
                ComposerBase contentComposer = (ComposerBase) composer;
                int contentChanged = (Integer) i;
                if (contentComposer.shouldExecute(contentChanged & 1, (contentChanged & 3) != 2)) {
                    EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
                    // The ErrorReport callback is built only when the slot still holds the EMPTY
                    // marker, then stored, so later runs reuse that same instance.
                    Object remembered = contentComposer.rememberedValue();
                    if (remembered == ComposerSlots.EMPTY) {
                        remembered = new ErrorReport((byte) 20);
                        contentComposer.updateRememberedValue(remembered);
                    }
                    // The remembered callback becomes the semantics of an empty modifier, and the
                    // lambda held in contentState is read on each run, so a new value there
                    // changes what is rendered.
                    RuntimeHelpers.renderWithModifier(SemanticsModifier.of(emptyModifier, (Function1) remembered), (SuspendFunction) contentState.getValue(), contentComposer, 0);
                } else {
                    contentComposer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 4:
                DialogContent dialogContent = (DialogContent) this.state;
                ((Integer) i).getClass();
                dialogContent.Content(ComposeFlags.updateChangedFlags(1), (ComposerBase) composer);
                return UnitValue.INSTANCE;
            case 5:
                ComposerBase modifierComposer = (ComposerBase) this.state;
                Modifier accumulated = (Modifier) composer;
                // Fold step: a composed element is replaced by calling its three-argument factory
                // with an empty modifier, this composer and 0, then materializing the result;
                // plain elements pass through as they are.
                Modifier element = (ModifierElement) i;
                if (element instanceof ComposedModifier) {
                    TriFunction factory = ((ComposedModifier) element).factory;
                    // checkArity confirms the factory takes three arguments before it is invoked.
                    RuntimeHelpers.checkArity(3, factory);
                    element = ModifierMaterializer.materialize(modifierComposer, (Modifier) factory.invoke(EmptyModifier.INSTANCE, modifierComposer, 0));
                }
                // The element is appended after the accumulated chain, so the fold keeps element
                // order.
                return accumulated.then(element);
            case 6:
                ReaderState2 readerState = (ReaderState2) this.state;
                ((Integer) composer).getClass();
                if (i instanceof RememberObserverHolder) {
                    RememberObserverHolder holder = (RememberObserverHolder) i;
                    // The pending set is created on the first holder and stored back on
                    // readerState, so later calls add to the same set.
                    MutableObjectSet pendingObservers = readerState.pendingObservers;
                    if (pendingObservers == null) {
                        MutableObjectSet emptySet = ObjectSets.EMPTY;
                        pendingObservers = new MutableObjectSet();
                        readerState.pendingObservers = pendingObservers;
                    }
                    // A holder is both added to the pending set and enqueued on the observers
                    // queue.
                    pendingObservers.plusAssign(holder);
                    readerState.observers.enqueue(holder);
                }
                // These checks are independent, so a value implementing several of these types
                // gets every matching action.
                if (i instanceof NodeLifecycleCallback) {
                    readerState.releaseNode((NodeLifecycleCallback) i);
                }
                if (i instanceof RecomposeScope) {
                    ((RecomposeScope) i).release();
                }
                return UnitValue.INSTANCE;
            case 7:
                ListContent listContent = (ListContent) this.state;
                ((Integer) i).getClass();
                listContent.Content(ComposeFlags.updateChangedFlags(1), (ComposerBase) composer);
                return UnitValue.INSTANCE;
            case 8:
                ComposerBase singletonComposer = (ComposerBase) composer;
                int singletonChanged = (Integer) i;
                if (singletonComposer.shouldExecute(singletonChanged & 1, (singletonChanged & 3) != 2)) {
                    throw null;
                }
                // When shouldExecute refuses, the group is skipped and Unit returned.
                singletonComposer.skipToGroupEnd();
                return UnitValue.INSTANCE;
            case 9:
                SaveFunction saveFunction = (SaveFunction) this.state;
                SaverScope saverScope = (SaverScope) composer;
                // The list comes from saveFunction; every non-null item is checked against the
                // registry, null items and a null registry skip the check, and the first item that
                // can't be saved throws IllegalArgumentException naming its index.
                List savedList = (List) saveFunction.invoke(saverScope, i);
                Collection collection = (Collection) savedList;
                int size = collection.size();
                for (int index = 0; index < size; index++) {
                    Object item = savedList.get(index);
                    if (item != null) {
                        SaveableRegistry registry = saverScope.registry;
                        if (registry != null && !registry.canBeSaved(item)) {
                            throw new IllegalArgumentException("item at index " + index + " can't be saved: " + item);
                        }
                    }
                }
                // Returns a new ArrayList holding the items, or null for an empty list, so callers
                // never get an empty list.
                return !collection.isEmpty() ? new ArrayList<>(collection) : null;
            case 10:
                PanelContent panelContent = (PanelContent) this.state;
                ((Integer) i).getClass();
                panelContent.Content(ComposeFlags.updateChangedFlags(1), (ComposerBase) composer);
                return UnitValue.INSTANCE;
            case 11:
                SheetValue partiallyExpanded = SheetValue.PartiallyExpanded;
                SheetValue target = SheetValue.Expanded;
                SheetState sheetState = (SheetState) this.state;
                IntSize layoutSize = (IntSize) composer;
                // The Hidden anchor sits at the full max height of the incoming constraints.
                float height = Constraints.getMaxHeight(((Constraints) i).value);
                Map anchorMap = new LinkedHashMap<>();
                SheetValue hidden = SheetValue.Hidden;
                anchorMap.put(hidden, height);
                // The low 32 bits of packedValue are read as the sheet's height; PartiallyExpanded
                // is added at half the max height only when that height exceeds the half and
                // skipPartiallyExpanded is false.
                float measuredHeight = (int) (layoutSize.packedValue & 0xffffffffL);
                float halfHeight = height / 2.0f;
                if (measuredHeight > halfHeight && !sheetState.skipPartiallyExpanded) {
                    anchorMap.put(partiallyExpanded, halfHeight);
                }
                int sheetHeight = (int) (layoutSize.packedValue & 0xffffffffL);
                if (sheetHeight != 0) {
                    // Expanded sits at max height minus sheet height, clamped at 0: max height
                    // 1000 with a sheet of 800 gives Hidden 1000, PartiallyExpanded 500 and
                    // Expanded 200, a sheet of 1200 gives Expanded 0, and a zero-height sheet gets
                    // no Expanded anchor.
                    anchorMap.put(target, Math.max(0.0f, height - sheetHeight));
                }
                DraggableAnchors anchors = new DraggableAnchors(anchorMap);
                // The target follows the current value's ordinal: 0 maps to Hidden; 1 keeps
                // Expanded when that anchor exists, else Hidden; 2 prefers PartiallyExpanded, then
                // Expanded, then Hidden; any other ordinal reports an unmatched branch and returns
                // null.
                int ordinal = ((SheetValue) sheetState.anchoredState.currentValue.getValue()).ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            Assertions.noWhenBranchMatched();
                            return null;
                        }
                        if (!anchorMap.containsKey(partiallyExpanded)) {
                            if (anchorMap.containsKey(target)) {
                                partiallyExpanded = target;
                            } else {
                                partiallyExpanded = hidden;
                            }
                        }
                        target = partiallyExpanded;
                    } else if (!anchorMap.containsKey(target)) {
                        target = hidden;
                    }
                } else {
                    target = hidden;
                }
                return new StateHolder(anchors, target);
            case 12:
                MoreAppsFragment moreAppsFragment = (MoreAppsFragment) this.state;
                ComposerBase moreAppsComposer = (ComposerBase) composer;
                int moreAppsChanged = (Integer) i;
                if (moreAppsComposer.shouldExecute(moreAppsChanged & 1, (moreAppsChanged & 3) != 2)) {
                    AppSurface.Surface(null, null, 0L, 0L, 0.0f, 0.0f, null, ComposableLambdas.rememberLambda(2023595110, new MoreAppsContent(moreAppsFragment, (byte) 1), moreAppsComposer), moreAppsComposer, 12582912, 127);
                } else {
                    moreAppsComposer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 13:
                FlowSnapshotObserver snapshotObserver = (FlowSnapshotObserver) this.state;
                Set changedSet = (Set) composer;
                Snapshot snapshot = (Snapshot) i;
                ObjectRef pendingSends = new ObjectRef();
                // Both the walk over observedSets and the channel sends below run while the
                // observer's lock is held.
                synchronized (snapshotObserver.lock) {
                    ObjectScatterSet observedSets = snapshotObserver.observedSets;
                    // pendingSends is handed to onObserved and read after the walk; if its element
                    // is still null afterwards, nothing is sent.
                    SetChangeLambda onObserved = new SetChangeLambda(changedSet, snapshotObserver, pendingSends, (byte) 11);
                    RuntimeHelpers.checkArity(1, onObserved);
                    Object[] elements = observedSets.elements;
                    long[] metadata = observedSets.metadata;
                    // Length minus 2 is the index of the last group read; metadata of length 1
                    // gives -1 and the walk is skipped.
                    int lastGroup = metadata.length - 2;
                    // Walk the metadata in groups of 8 control bytes; a byte below 0x80 marks a full slot.
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                // For group < lastGroup, ~(group - lastGroup) is non-negative, the
                                // shift gives 0 and all 8 slots are read; for group == lastGroup
                                // it is -1, the shift gives 1 and only 7 slots are read.
                                int slots = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slots; slot++) {
                                    if ((word & 0xffL) < 128L) {
                                        // A slot's element is at group * 8 + slot, so slot 3 of
                                        // group 2 is index 19.
                                        onObserved.invoke(elements[(group << 3) + slot]);
                                    }
                                    // Shifting right by 8 moves the next control byte into the low
                                    // byte for the test above.
                                    word >>= 8;
                                }
                                // Only the last group reads fewer than 8 slots, so this stops
                                // after it; a last group that fails the group test stops at the
                                // index check below instead.
                                if (slots != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                    // Each collected entry is cast to a channel and sent one Unit through trySend.
                    List sends = (List) pendingSends.element;
                    if (sends != null) {
                        int sendCount = ((Collection) sends).size();
                        for (int sendIndex = 0; sendIndex < sendCount; sendIndex++) {
                            ((BufferedChannel) sends.get(sendIndex)).trySend(UnitValue.INSTANCE);
                        }
                    }
                }
                return UnitValue.INSTANCE;
            case 14:
                HasBackDispatcher hasBackDispatcher = (HasBackDispatcher) this.state;
                ((Integer) i).getClass();
                hasBackDispatcher.Content(ComposeFlags.updateChangedFlags(1), (ComposerBase) composer);
                return UnitValue.INSTANCE;
            case 15:
                Recomposer recomposer = (Recomposer) this.state;
                Set appliedSet = (Set) composer;
                Snapshot appliedSnapshot = (Snapshot) i;
                Object pendingResume = null;
                synchronized (recomposer.stateLock) {
                    // Changes are recorded only when the recomposer's state is Idle or later in
                    // RecomposerState order; in earlier states the applied set is ignored and
                    // nothing is resumed.
                    if (((RecomposerState) recomposer.stateFlow.getValue()).compareTo(RecomposerState.Idle) >= 0) {
                        MutableObjectSet invalidations = recomposer.snapshotInvalidations;
                        // An ObjectSetView is unwrapped so its backing set is walked through its
                        // metadata rather than the Set iterator; both paths apply the same filter.
                        if (appliedSet instanceof ObjectSetView) {
                            MutableObjectSet wrappedSet = ((ObjectSetView) appliedSet).set;
                            Object[] wrappedElements = wrappedSet.elements;
                            long[] wrappedMetadata = wrappedSet.metadata;
                            int wrappedLastGroup = wrappedMetadata.length - 2;
                            // Walk the metadata in groups of 8 control bytes; a byte below 0x80 marks a full slot.
                            if (wrappedLastGroup >= 0) {
                                int wrappedGroup = 0;
                                while (true) {
                                    long wrappedWord = wrappedMetadata[wrappedGroup];
                                    if ((~wrappedWord << 7 & wrappedWord & 0x8080808080808080L) != -9187201950435737472L) {
                                        int wrappedSlots = 8 - (~(wrappedGroup - wrappedLastGroup) >>> 31);
                                        for (int slot = 0; slot < wrappedSlots; slot++) {
                                            if ((wrappedWord & 0xffL) < 128L) {
                                                Object changed = wrappedElements[(wrappedGroup << 3) + slot];
                                                // A state object is recorded only when isReadIn(1)
                                                // is true; any other changed value is always added.
                                                if (!(changed instanceof StateObjectImpl) || ((StateObjectImpl) changed).isReadIn(1)) {
                                                    invalidations.add(changed);
                                                }
                                            }
                                            wrappedWord >>= 8;
                                        }
                                        if (wrappedSlots != 8) {
                                            break;
                                        }
                                    }
                                    if (wrappedGroup == wrappedLastGroup) {
                                        break;
                                    }
                                    wrappedGroup++;
                                }
                            }
                        } else {
                            for (Object changed : appliedSet) {
                                if (changed instanceof StateObjectImpl && !((StateObjectImpl) changed).isReadIn(1)) {
                                    continue;
                                }
                                invalidations.add(changed);
                            }
                        }
                        // deriveStateLocked is called inside the lock, and the continuation it
                        // returns, if any, is resumed only after the lock is released.
                        pendingResume = recomposer.deriveStateLocked();
                    }
                }
                if (pendingResume != null) {
                    ((CancellableContinuation) pendingResume).resumeWith(UnitValue.INSTANCE);
                }
                return UnitValue.INSTANCE;
            case 16:
                SafeCollector collector = (SafeCollector) this.state;
                int count = (Integer) composer;
                ContextElement emittedElement = (ContextElement) i;
                CoroutineContextBase key = emittedElement.getKey();
                ContextElement collectElement = collector.collectContext.get(key);
                // Only the Job element gets parent climbing; every other key must map to the very
                // same instance in both contexts.
                if (key == JobKeys.JOB) {
                    Job collectJob = (Job) collectElement;
                    Job emissionJob = (Job) emittedElement;
                    // Climb the parents of the emitting job until the collecting job or a non-scope job is reached.
                    while (true) {
                        if (emissionJob == null) {
                            emissionJob = null;
                            break;
                        }
                        if (emissionJob == collectJob || !(emissionJob instanceof ScopeCoroutine)) {
                            break;
                        }
                        ScopeCoroutine scopeCoroutine = (ScopeCoroutine) emissionJob;
                        // The parent handle is read with a volatile Unsafe load at
                        // PARENT_HANDLE_OFFSET; a null handle ends the climb at null.
                        ChildHandle parentHandle = (ChildHandle) UnsafeAccess.UNSAFE.getObjectVolatile(scopeCoroutine, DisposableHandle.PARENT_HANDLE_OFFSET);
                        if (parentHandle != null) {
                            emissionJob = parentHandle.getParent();
                            continue;
                        }
                        emissionJob = null;
                    }
                    // Any climb result other than the collecting job, including null while a
                    // collecting job exists, reports emission from another coroutine.
                    if (emissionJob != collectJob) {
                        ErrorReporter2.throwIllegalState("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ", emissionJob, ", expected child of ", collectJob, ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
                        return null;
                    }
                    // A matching job adds one to the count only when the collecting context has a
                    // job; with both null the count is unchanged.
                    if (collectJob != null) {
                        count++;
                    }
                } else if (emittedElement != collectElement) {
                    // A differing element sets the count to Integer.MIN_VALUE, and small
                    // increments keep it negative, so MIN_VALUE + 3 is still far below any real
                    // count.
                    count = Integer.MIN_VALUE;
                } else {
                    count++;
                }
                return count;
            case 17:
                SelectLanguageFragment selectLanguageFragment = (SelectLanguageFragment) this.state;
                String language = (String) composer;
                String locale = (String) i;
                // Both strings must be non-null, or getClass throws NullPointerException.
                language.getClass();
                locale.getClass();
                AppPreferences preferences = AppPreferences.INSTANCE;
                preferences.getClass();
                PreferenceDelegate languageDelegate = AppPreferences.languageDelegate;
                PropertyDescriptor[] properties = AppPreferences.properties;
                // Language and country are stored through the delegates for properties 2 and 3;
                // then the suggestion flag is cleared, a RefreshTask is launched in the
                // application scope, the activity restarted and the fragment dismissed, in that
                // order.
                languageDelegate.setValue(preferences, properties[2], language);
                AppPreferences.countryDelegate.setValue(preferences, properties[3], locale);
                preferences.setLanguageChangeSuggested(false);
                Launcher.launch(MyApplication.appScope, null, null, new RefreshTask(2, null, (byte) 9), 3);
                ActivityUtils.restart(selectLanguageFragment.getActivity());
                selectLanguageFragment.dismiss();
                return UnitValue.INSTANCE;
            case 18:
                SnapshotReadObserver readObserver = (SnapshotReadObserver) this.state;
                Set changedObjects = (Set) composer;
                Snapshot readSnapshot = (Snapshot) i;
                SendChannel channel = null;
                Object toNotify = null;
                synchronized (readObserver.lock) {
                    MutableObjectSet readSet = readObserver.readSet;
                    // Without a readSet, containsAny compares the changed objects with
                    // readObjects; otherwise readSet's metadata is walked.
                    if (readSet == null) {
                        if (CollectionsUtil.containsAny((Iterable) changedObjects, readObserver.readObjects)) {
                            channel = readObserver.channel;
                            toNotify = channel;
                        }
                    } else {
                        Object[] readElements = readSet.elements;
                        long[] readMetadata = readSet.metadata;
                        int readLastGroup = readMetadata.length - 2;
                        // Walk the metadata in groups of 8 control bytes; a byte below 0x80 marks a full slot.
                        if (readLastGroup >= 0) {
                            int readGroup = 0;
                            scan: while (true) {
                                long readWord = readMetadata[readGroup];
                                if ((~readWord << 7 & readWord & 0x8080808080808080L) != -9187201950435737472L) {
                                    int readSlots = 8 - (~(readGroup - readLastGroup) >>> 31);
                                    for (int slot = 0; slot < readSlots; slot++) {
                                        if ((readWord & 0xffL) < 128L && changedObjects.contains(readElements[(readGroup << 3) + slot])) {
                                            channel = readObserver.channel;
                                            toNotify = channel;
                                            // Leaves both loops at the first changed element that
                                            // was read, since one match is enough to notify.
                                            break scan;
                                        }
                                        readWord >>= 8;
                                    }
                                    if (readSlots != 8) {
                                        break;
                                    }
                                }
                                if (readGroup == readLastGroup) {
                                    break;
                                }
                                readGroup++;
                            }
                        }
                    }
                }
                // The channel is signalled after the lock is released, and at most once per call.
                if (toNotify != null) {
                    channel.trySend(UnitValue.INSTANCE);
                }
                return UnitValue.INSTANCE;
            case 19:
                ApplyObserverState observerState = (ApplyObserverState) this.state;
                Set appliedChanges = (Set) composer;
                Snapshot applySnapshot = (Snapshot) i;
                // pendingChanges holds null, one Set, or a List of sets; any other content is
                // reported as an unexpected notification and null is returned.
                AtomicReference pendingChanges = (AtomicReference) observerState.pendingChanges;
                retry: while (true) {
                    Object value = pendingChanges.get();
                    Collection merged;
                    if (value == null) {
                        // With nothing pending, the applied set itself is stored, not a copy.
                        merged = (Collection) appliedChanges;
                    } else if (value instanceof Set) {
                        // A pending set becomes a list of two sets; a pending list gains the new set
                        // at its end.
                        merged = Arrays.asList((Set) value, appliedChanges);
                    } else {
                        if (!(value instanceof List)) {
                            ErrorLog.report("Unexpected notification");
                            Assertions.unexpectedState();
                            return null;
                        }
                        merged = CollectionsUtil.plus((Collection) value, (Iterable) SetBuilders.asIterable(appliedChanges));
                    }
                    // If the swap fails while pendingChanges still holds the same value, it is
                    // retried with the same merged collection; if another thread stored something
                    // else, merging restarts from that new value so its changes are kept.
                    while (!pendingChanges.compareAndSet(value, merged)) {
                        if (pendingChanges.get() != value) {
                            continue retry;
                        }
                    }
                    // The merge above happens every time; a SwitchTask goes to the scheduler only
                    // when shouldNotify returns true.
                    if (observerState.shouldNotify()) {
                        ((Function1) observerState.scheduler).invoke(new SwitchTask(observerState, (byte) 26));
                    }
                    return UnitValue.INSTANCE;
                }
            case 20:
                char[] delimiters = (char[]) this.state;
                CharSequence sequence = (CharSequence) composer;
                int startIndex = (Integer) i;
                sequence.getClass();
                // Searches from startIndex; "a,b;c" with delimiters ',' and ';' from index 2 finds
                // 3 and returns (3, 1), the 1 being the length of one delimiter character, while
                // no match returns null.
                int found = StringsUtil.indexOfAny(sequence, delimiters, startIndex, false);
                if (found >= 0) {
                    Integer foundIndex = found;
                    Integer matchLength = 1;
                    return new StateHolder(foundIndex, matchLength);
                }
                return null;
            default:
                // Every kind not listed above lands here, with the same Integer check as the
                // dialog branch.
                SectionContent sectionContent = (SectionContent) this.state;
                ((Integer) i).getClass();
                sectionContent.Content(ComposeFlags.updateChangedFlags(1), (ComposerBase) composer);
                return UnitValue.INSTANCE;
        }
    }

    public BranchingLambda(byte kind, int i, Object state) {
        this.kind = kind;
        this.state = state;
    }

    /**
     * Takes state first and kind second, the reverse of the other constructor.
     */
    public BranchingLambda(Object state, byte kind) {
        this.kind = kind;
        this.state = state;
    }
}
