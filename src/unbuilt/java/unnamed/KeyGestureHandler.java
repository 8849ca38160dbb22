/*
 * Turns pointer, indirect-pointer and key events into presses, releases and clicks on top of
 * GestureBase. Pointer changes (AdUnit) and indirect changes (MeasureSpec) each drive their own
 * set of pointer* and indirect* fields. A first down in the Main phase records the down and calls
 * the press hook. A later up runs finishPointerPress or finishIndirectPress, which emit the
 * release and the click, while consumption elsewhere or movement away resets the gesture. Key
 * input keeps per-key press jobs in keyPressJobs, and key up decides between a click and nothing.
 * resetGesture and cancelKeyJobs are the shared teardown paths that cancel pending jobs and
 * restore the initial state.
 */
package unnamed;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

public final class KeyGestureHandler extends GestureBase {
    /**
     * Maps the long key id from KeyEvents.keyOf to its KeyPressJob. handleKeyUp removes one entry,
     * and cancelKeyJobs cancels and clears them all.
     */
    public final LongObjectMap keyPressJobs;
    public final LongObjectMap keyClickEntries;
    /**
     * Set when a new down lands while the previous click job is still active, so the release that
     * follows does not click again.
     */
    public boolean pointerDoubleTapPending;
    /**
     * True once a long press has fired for the current pointer press. The release then skips
     * performClick, and the Final-phase consumption check is skipped.
     */
    public boolean pointerLongPressed;
    /**
     * A value of -1 means no release has been recorded. finishPointerPress sets it to the up
     * change's uptime, and the next down is compared against it.
     */
    public long pointerLastUpTime;
    /**
     * The change that started the current pointer press, or null when no press is in progress; the
     * release is emitted at its position.
     */
    public AdUnit pointerDown;
    /**
     * Set when a down follows the last up by less than 40 while the click job is active; the
     * matching release then emits nothing and does not click.
     */
    public boolean pointerIgnoreUp;
    public long indirectLastUpTime;
    public MeasureSpec indirectDown;
    public boolean indirectIgnoreUp;
    public boolean indirectDoubleTapPending;
    public boolean indirectLongPressed;
    /**
     * resetGesture cancels and nulls each job field. The finish methods cancel only the long-press
     * job, leaving the click job for the next down to inspect.
     */
    public CellJobHandle pointerLongPressJob;
    public CellJobHandle pointerClickJob;
    public CellJobHandle indirectLongPressJob;
    public CellJobHandle indirectClickJob;

    public KeyGestureHandler(Action action, DataSource dataSource) {
        super(dataSource, null, false, true, null, action);
        int marker = MapConstants.marker;
        this.keyPressJobs = new LongObjectMap(6);
        this.keyClickEntries = new LongObjectMap(6);
        this.pointerLastUpTime = -1L;
        this.indirectLastUpTime = -1L;
    }

    @Override // unnamed.GestureBase
    public final void resetPointerInput() {
        Channel2 channel2;
        DataSource dataSource = this.interactionSource;
        // Wraps an outstanding press interaction in a ChannelAdapter and emits it before the field
        // is cleared; nothing is emitted unless there is both a source and a press.
        if (dataSource != null && (channel2 = this.pressInteraction) != null) {
            dataSource.emit(new ChannelAdapter(channel2));
        }
        this.pressInteraction = null;
        // Then clears all pointer gesture state; indirect state is left alone.
        resetGesture(false);
    }

    @Override // unnamed.GestureBase
    public final void applySemantics(SemanticsReceiver receiver) {
    }

    @Override // unnamed.GestureBase
    public final void resetKeyInput() {
        cancelKeyJobs();
    }

    @Override // unnamed.GestureBase
    public final boolean handleKeyDown(KeyEvent keyEvent) {
        long key = KeyEvents.keyOf(keyEvent);
        KeyClickEntry entry = (KeyClickEntry) this.keyClickEntries.get(key);
        return false;
    }

    @Override // unnamed.GestureBase
    public final void handleKeyUp(KeyEvent keyEvent) {
        long key = KeyEvents.keyOf(keyEvent);
        LongObjectMap jobs = this.keyPressJobs;
        // A finished press job means the long press already fired, so no click follows.
        boolean longPressFired = false;
        // A key with no job clicks. An active job is cancelled and the key still clicks, while a
        // finished job means no click. Whenever an entry existed, it is removed.
        if (jobs.get(key) != null) {
            KeyPressJob job = (KeyPressJob) jobs.get(key);
            if (job != null) {
                if (job.isActive()) {
                    job.cancel(null);
                } else {
                    longPressFired = true;
                }
            }
            jobs.remove(key);
        }
        if (!longPressFired) {
            performClick();
        }
    }

    /**
     * Cancels both pending jobs and restores the initial state for one input kind, chosen by
     * indirect, leaving the other kind untouched. It then notifies onGestureReset.
     */
    public final void resetGesture(boolean indirect) {
        if (indirect) {
            this.indirectDown = null;
            JobHandle longPressJob = this.indirectLongPressJob;
            if (longPressJob != null) {
                longPressJob.cancel(null);
            }
            this.indirectLongPressJob = null;
            JobHandle clickJob = this.indirectClickJob;
            if (clickJob != null) {
                clickJob.cancel(null);
            }
            this.indirectClickJob = null;
            this.indirectDoubleTapPending = false;
            this.indirectLongPressed = false;
            // Back to -1, so the next down is compared against -1 rather than an old release time.
            this.indirectLastUpTime = -1L;
            this.indirectIgnoreUp = false;
        } else {
            this.pointerDown = null;
            JobHandle longPressJob = this.pointerLongPressJob;
            if (longPressJob != null) {
                longPressJob.cancel(null);
            }
            this.pointerLongPressJob = null;
            JobHandle clickJob = this.pointerClickJob;
            if (clickJob != null) {
                clickJob.cancel(null);
            }
            this.pointerClickJob = null;
            this.pointerDoubleTapPending = false;
            this.pointerLongPressed = false;
            this.pointerLastUpTime = -1L;
            this.pointerIgnoreUp = false;
        }
        onGestureReset(indirect);
    }

    @Override // unnamed.GestureBase
    public final void resetIndirectInput() {
        resetGesture(true);
    }

    /**
     * Cancels every key press job, then empties both key maps; it runs on key-input reset and on
     * node reset.
     */
    public final void cancelKeyJobs() {
        LongObjectMap jobs = this.keyPressJobs;
        Object[] values = jobs.values;
        long[] metadata = jobs.metadata;
        // lastGroup is metadata.length - 2; a shorter array skips the walk. For example, length 3
        // gives groups 0 and 1.
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                // Walk the occupied slots of each metadata group.
                if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                    // Every group before the last scans 8 slots and the last scans 7. When group
                    // equals lastGroup, ~0 >>> 31 is 1. For earlier groups the difference is
                    // negative, its complement is non-negative, and the shift gives 0.
                    int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                    int slot = 0;
                    while (slot < slotCount) {
                        // A low metadata byte below 128 marks a full slot, whose value lives at
                        // index group * 8 + slot; for example, group 2, slot 3 gives index 19.
                        if ((word & 255) < 128) {
                            KeyPressJob job = (KeyPressJob) values[(group << 3) + slot];
                            job.cancel(null);
                        }
                        // Shifts the next slot's byte into the low 8 bits.
                        word >>= 8;
                        slot++;
                    }
                    // Only the last group scans fewer than 8 slots, so this ends the walk after
                    // it.
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (group != lastGroup) {
                    group++;
                } else {
                    break;
                }
            }
        }
        // Cleared after cancelling, so no job object stays in the map.
        jobs.clear();
        // The same slot walk runs over keyClickEntries before it is cleared.
        LongObjectMap entries = this.keyClickEntries;
        Object[] values2 = entries.values;
        long[] metadata2 = entries.metadata;
        int lastGroup2 = metadata2.length - 2;
        if (lastGroup2 >= 0) {
            int group2 = 0;
            while (true) {
                long word2 = metadata2[group2];
                if ((((~word2) << 7) & word2 & (-9187201950435737472L)) != -9187201950435737472L) {
                    int slotCount2 = 8 - ((~(group2 - lastGroup2)) >>> 31);
                    for (int slot2 = 0; slot2 < slotCount2; slot2++) {
                        if ((word2 & 255) < 128) {
                            ((KeyClickEntry) values2[(group2 << 3) + slot2]).getClass();
                            throw null;
                        }
                        word2 >>= 8;
                    }
                    if (slotCount2 != 8) {
                        break;
                    }
                }
                if (group2 != lastGroup2) {
                    group2++;
                } else {
                    break;
                }
            }
        }
        entries.clear();
    }

    /**
     * Ends an indirect press. Unless the handler is disabled or told to ignore this up, it emits
     * the release at the down position, records the up time, and clicks when neither a long press
     * nor a double tap is pending. State is cleared either way, but indirectLastUpTime and
     * indirectClickJob are kept for the next down.
     */
    public final void finishIndirectPress(long uptime, MeasureSpec down) {
        if (this.enabled && !this.indirectIgnoreUp) {
            emitRelease(down.position, true);
            this.indirectLastUpTime = uptime;
            if (!this.indirectLongPressed && !this.indirectDoubleTapPending) {
                performClick();
            }
        }
        this.indirectDown = null;
        this.indirectIgnoreUp = false;
        this.indirectDoubleTapPending = false;
        JobHandle longPressJob = this.indirectLongPressJob;
        if (longPressJob != null) {
            longPressJob.cancel(null);
        }
        this.indirectLongPressJob = null;
        this.indirectLongPressed = false;
    }

    /**
     * Pointer twin of finishIndirectPress; it emits the release with indirect set to false.
     */
    public final void finishPointerPress(long uptime, AdUnit down) {
        if (this.enabled && !this.pointerIgnoreUp) {
            emitRelease(down.position, false);
            this.pointerLastUpTime = uptime;
            if (!this.pointerLongPressed && !this.pointerDoubleTapPending) {
                performClick();
            }
        }
        this.pointerDown = null;
        this.pointerIgnoreUp = false;
        this.pointerDoubleTapPending = false;
        JobHandle longPressJob = this.pointerLongPressJob;
        if (longPressJob != null) {
            longPressJob.cancel(null);
        }
        this.pointerLongPressJob = null;
        this.pointerLongPressed = false;
    }

    @Override // unnamed.GestureBase
    public final void onPointerEvent(AdResponse adResponse, Phase phase, long bounds) {
        // The base class sees every event before this handler's own phase logic runs.
        super.onPointerEvent(adResponse, phase, bounds);
        if (phase == Phase.Main) {
            if (this.pointerDown != null) {
                int type = adResponse.type;
                List<AdUnit> list = adResponse.changes;
                // After a long press, any change that is not yet up means the press is still held.
                // Every change is then consumed and the gesture keeps waiting.
                if (this.pointerLongPressed) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        if (!PointerChanges.isUpIgnoringConsumed(list.get(i))) {
                            int size2 = list.size();
                            for (int k = 0; k < size2; k++) {
                                list.get(k).consume();
                            }
                            return;
                        }
                    }
                    // All changes are up, so the first one is consumed and its uptime closes the
                    // press.
                    AdUnit first = list.get(0);
                    first.consume();
                    long uptime = first.uptimeMillis;
                    AdUnit down = this.pointerDown;
                    down.getClass();
                    finishPointerPress(uptime, down);
                    return;
                }
                int size3 = list.size();
                for (int i = 0; i < size3; i++) {
                    // While any pointer is still down, a change consumed elsewhere or one outside
                    // the bounds (widened by extendedBounds) cancels the gesture; otherwise the
                    // gesture keeps waiting.
                    if (!PointerChanges.isUp(list.get(i))) {
                        long extended = extendedBounds(bounds);
                        int size4 = list.size();
                        for (int k = 0; k < size4; k++) {
                            AdUnit change = list.get(k);
                            if (change.isConsumed() || PointerChanges.isOutOfBounds(change, bounds, extended)) {
                                resetGesture(false);
                                return;
                            }
                        }
                        return;
                    }
                }
                // Every change is up, so the press ends with a release and possibly a click.
                AdUnit first = list.get(0);
                first.consume();
                long uptime = first.uptimeMillis;
                AdUnit down = this.pointerDown;
                down.getClass();
                finishPointerPress(uptime, down);
                return;
            } else if (InsetsCollector.isFirstDown(adResponse, true)) {
                AdUnit first = (AdUnit) adResponse.changes.get(0);
                first.consume();
                this.pointerDown = first;
                if (this.enabled) {
                    JobHandle clickJob = this.pointerClickJob;
                    // This branch handles a second down while the previous click job is still
                    // active. If it comes less than 40 after the last up, pointerIgnoreUp is set
                    // and the press hook is skipped; for example, an up at 1000 and a down at 1030
                    // give 30, so the down is ignored. Otherwise it marks a double tap and cancels
                    // the pending click.
                    if (clickJob != null && clickJob.isActive()) {
                        ((ViewConfig) Coroutines.currentValueOf(this, Locals.viewConfiguration)).getClass();
                        if (first.uptimeMillis - this.pointerLastUpTime < 40) {
                            this.pointerIgnoreUp = true;
                            return;
                        }
                        this.pointerDoubleTapPending = true;
                        JobHandle pendingClickJob = this.pointerClickJob;
                        if (pendingClickJob != null) {
                            pendingClickJob.cancel(null);
                        }
                        this.pointerClickJob = null;
                    }
                    // A fresh press starts with no long press recorded.
                    this.pointerLongPressed = false;
                    onPointerPress(first);
                    return;
                }
                return;
            } else {
                return;
            }
        } else if (phase != Phase.Final || this.pointerDown == null) {
            return;
        } else {
            // Without a long press, any consumed change other than the recorded down resets
            // pointer state.
            if (!this.pointerLongPressed) {
                List<AdUnit> list2 = adResponse.changes;
                int size5 = list2.size();
                for (int i = 0; i < size5; i++) {
                    AdUnit change = list2.get(i);
                    if (change.isConsumed() && change != this.pointerDown) {
                        resetGesture(false);
                        return;
                    }
                }
                return;
            }
            return;
        }
    }

    @Override // unnamed.GestureBase
    public final void onNodeReset() {
        cancelKeyJobs();
    }

    @Override // unnamed.GestureBase
    public final void onIndirectEvent(IndirectEvent event, Phase phase) {
        ArrayList arrayList = (ArrayList) event.changes;
        // The indirect input node is created and delegated lazily, once, and only while the
        // handler is enabled.
        prepareIndirectInput();
        if (this.enabled && this.indirectNode == null) {
            IndirectInputNode node = new IndirectInputNode(this);
            delegate(node);
            this.indirectNode = node;
        }
        if (phase == Phase.Main) {
            if (this.indirectDown != null) {
                if (this.indirectLongPressed) {
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        MeasureSpec change = (MeasureSpec) arrayList.get(i);
                        // For indirect changes, an up means previousPressed is true and pressed is
                        // false; any other change means the press is still held.
                        if (!change.previousPressed || change.pressed) {
                            int size2 = arrayList.size();
                            for (int k = 0; k < size2; k++) {
                                ((MeasureSpec) arrayList.get(k)).consumed = true;
                            }
                            return;
                        }
                    }
                    MeasureSpec first = (MeasureSpec) arrayList.get(0);
                    first.consumed = true;
                    long uptime = first.uptimeMillis;
                    MeasureSpec down = this.indirectDown;
                    down.getClass();
                    finishIndirectPress(uptime, down);
                    return;
                }
                int size3 = arrayList.size();
                for (int i = 0; i < size3; i++) {
                    MeasureSpec change = (MeasureSpec) arrayList.get(i);
                    // If some change is not a clean up, the press continues unless a change is
                    // consumed or has moved more than touchSlop from the down position, either of
                    // which resets indirect state.
                    if (change.consumed || !change.previousPressed || change.pressed) {
                        float touchSlop = ((ViewConfig) Coroutines.currentValueOf(this, Locals.viewConfiguration)).touchSlop();
                        int size4 = arrayList.size();
                        for (int k = 0; k < size4; k++) {
                            MeasureSpec other = (MeasureSpec) arrayList.get(k);
                            long position = other.position;
                            MeasureSpec down = this.indirectDown;
                            down.getClass();
                            // The distance from the down position is compared by absolute value
                            // against touchSlop; for example, a touchSlop of 8 and a distance of
                            // 10 cancel the press.
                            boolean moved = Math.abs(TimestampWrapper.distance(TimestampWrapper.minus(position, down.position))) > touchSlop;
                            if (other.consumed || moved) {
                                resetGesture(true);
                                return;
                            }
                        }
                        return;
                    }
                }
                MeasureSpec first = (MeasureSpec) arrayList.get(0);
                first.consumed = true;
                long uptime = first.uptimeMillis;
                MeasureSpec down = this.indirectDown;
                down.getClass();
                finishIndirectPress(uptime, down);
                return;
            }
            int size5 = arrayList.size();
            int index = 0;
            while (true) {
                if (index >= size5) {
                    return;
                }
                MeasureSpec candidate = (MeasureSpec) arrayList.get(index);
                // The first down change, as judged by CoroutineSupport.isDown, starts the press,
                // and element 0 of the list is recorded as indirectDown.
                if (CoroutineSupport.isDown(candidate)) {
                    MeasureSpec first = (MeasureSpec) arrayList.get(0);
                    first.consumed = true;
                    this.indirectDown = first;
                    if (this.enabled) {
                        JobHandle clickJob = this.indirectClickJob;
                        // Same double-tap rules as the pointer path, using indirectLastUpTime and
                        // indirectClickJob instead.
                        if (clickJob != null && clickJob.isActive()) {
                            ((ViewConfig) Coroutines.currentValueOf(this, Locals.viewConfiguration)).getClass();
                            if (first.uptimeMillis - this.indirectLastUpTime < 40) {
                                this.indirectIgnoreUp = true;
                                return;
                            }
                            this.indirectDoubleTapPending = true;
                            JobHandle pendingClickJob = this.indirectClickJob;
                            if (pendingClickJob != null) {
                                pendingClickJob.cancel(null);
                            }
                            this.indirectClickJob = null;
                        }
                        this.indirectLongPressed = false;
                        onIndirectPress(first);
                        return;
                    }
                    return;
                }
                index++;
            }
        } else if (phase == Phase.Final && this.indirectDown != null && !this.indirectLongPressed) {
            int size6 = arrayList.size();
            for (int i = 0; i < size6; i++) {
                MeasureSpec change = (MeasureSpec) arrayList.get(i);
                if (change.consumed && change != this.indirectDown) {
                    resetGesture(true);
                    return;
                }
            }
        }
    }
}
