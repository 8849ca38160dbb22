/*
 * Runs a long-lived scheduling loop as a three-state suspend lambda. It waits until the scheduler
 * reports pending work, then runs a frame on the frame clock whenever changes were recorded, then
 * disposes content removed during that frame, notifies, and waits again. The lists and sets are
 * allocated once per runner and reused for every frame. Before each suspension they are saved to
 * fields so that resuming with label 1 or 2 restores them. Companion helpers clear or abandon
 * queued work and move pending inserts into a caller list, and every read or clear of removed
 * content, available states and pending inserts happens while holding core.lock.
 */
package unnamed

import java.util.ArrayList

/**
 * Arity 3 matches invoke(scope, clock, continuation); core is the only state given to the
 * constructor, and everything else is set by invoke or by the loop.
 */
class CoroutineTaskRunner(@JvmField val core: CompositionScheduler, continuation: CoroutineContinuation?) :
    SuspendLambdaBase(3, continuation), TriFunction<Any?, Any?, Any?, Any?> {
    /**
     * These lateinit fields carry the loop's locals across suspensions: they are written just
     * before label becomes 1 or 2 and read back when invokeSuspend resumes, so reading one before
     * it is written throws.
     */
    lateinit var composedSet: OpenHashSet
    /**
     * 0 starts fresh, 1 resumes after waiting for work, 2 resumes after a frame; any other value
     * fails with illegalState.
     */
    @JvmField var label: Byte = 0
    lateinit var frameClock: FrameClock
    lateinit var recomposeList: ArrayList<Any?>
    lateinit var insertList: ArrayList<Any?>
    lateinit var applyList: ArrayList<Any?>
    lateinit var lateApplySet: OpenHashSet
    lateinit var completeSet: OpenHashSet
    lateinit var changedValues: OpenHashSet
    lateinit var changedValuesView: SetView

    companion object {
        /**
         * Everything runs inside core.lock. The first two lists are only cleared, and every handle
         * in listToAbandon, setToAbandon and otherSetToAbandon is abandoned and recorded as
         * failed. Every handle in setToComplete gets onChangesApplied, and setToClear is emptied
         * without visiting its members. A throwing callback leaves the remaining collections
         * uncleared.
         */
        @JvmStatic
        fun clearQueues(
            core: CompositionScheduler,
            listToClear: ArrayList<Any?>,
            otherListToClear: ArrayList<Any?>,
            listToAbandon: ArrayList<Any?>,
            setToAbandon: OpenHashSet,
            setToComplete: OpenHashSet,
            setToClear: OpenHashSet,
            otherSetToAbandon: OpenHashSet
        ) {
            synchronized(core.lock) {
                listToClear.clear()
                otherListToClear.clear()
                val size = listToAbandon.size
                for (i in 0 until size) {
                    // Items must be CompositionHandle; anything else fails the cast.
                    val item = listToAbandon[i] as CompositionHandle
                    item.abandon()
                    core.recordFailed(item)
                }
                listToAbandon.clear()

                // Walk the occupied slots of each set: every metadata word covers 8 slots, a byte below 0x80 marks a full one
                val abandonElements = setToAbandon.elements
                val abandonMetadata = setToAbandon.metadata
                // lastIndex is the last metadata word to scan; with fewer than two words it is
                // negative and the walk is skipped.
                val abandonLastIndex = abandonMetadata.size - 2
                if (abandonLastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = abandonMetadata[i]
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            // count is 8 for every word before the last and 7 for the last: with
                            // lastIndex 3 and i 1, (1 - 3).inv() is 1 and ushr 31 gives 0, so
                            // count is 8; with i 3, 0.inv() is -1 and ushr 31 gives 1, so count is
                            // 7.
                            val count = 8 - ((i - abandonLastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((slot and 0xffL) < 128L) {
                                    // (i shl 3) + j maps byte j of word i to its element index,
                                    // e.g. word 2 byte 5 is element 21.
                                    val item = abandonElements[(i shl 3) + j] as CompositionHandle
                                    item.abandon()
                                    core.recordFailed(item)
                                }
                                // Shifting right by 8 moves the next slot's byte into the low
                                // position tested above.
                                slot = slot shr 8
                            }
                            // Only the last word yields count 7, so this break ends the walk right
                            // after it.
                            if (count != 8) {
                                break
                            }
                        }
                        // Reached when the last word was passed over by the mask test, since the
                        // break above then does not run.
                        if (i == abandonLastIndex) {
                            break
                        }
                        i++
                    }
                }
                setToAbandon.clear()

                val completeElements = setToComplete.elements
                val completeMetadata = setToComplete.metadata
                val completeLastIndex = completeMetadata.size - 2
                if (completeLastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = completeMetadata[i]
                        // Same slot walk as above, but each full slot's handle is notified with
                        // onChangesApplied instead of being abandoned.
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            val count = 8 - ((i - completeLastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((slot and 0xffL) < 128L) {
                                    (completeElements[(i shl 3) + j] as CompositionHandle).onChangesApplied()
                                }
                                slot = slot shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == completeLastIndex) {
                            break
                        }
                        i++
                    }
                }
                setToComplete.clear()
                setToClear.clear()

                val otherElements = otherSetToAbandon.elements
                val otherMetadata = otherSetToAbandon.metadata
                val otherLastIndex = otherMetadata.size - 2
                if (otherLastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = otherMetadata[i]
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            val count = 8 - ((i - otherLastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((slot and 0xffL) < 128L) {
                                    val item = otherElements[(i shl 3) + j] as CompositionHandle
                                    item.abandon()
                                    core.recordFailed(item)
                                }
                                slot = slot shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == otherLastIndex) {
                            break
                        }
                        i++
                    }
                }
                otherSetToAbandon.clear()
            }
        }

        @JvmStatic
        fun drainPending(list: ArrayList<Any?>, core: CompositionScheduler) {
            // The caller's list is emptied before and outside the lock, so its earlier contents
            // are dropped even when nothing is pending.
            list.clear()
            synchronized(core.lock) {
                // Copy and clear happen under one hold of core.lock, so the list receives exactly
                // the entries removed from pendingInserts.
                for (item in core.pendingInserts) {
                    list.add(item)
                }
                core.pendingInserts.clear()
            }
        }
    }

    /**
     * The scope argument is ignored; a new runner sharing core is built so each run starts at
     * label 0 with its own lists, and the clock must be a FrameClock or the cast fails.
     */
    override fun invoke(scope: Any?, clock: Any?, continuation: Any?): Any? {
        val invoke = CoroutineTaskRunner(core, continuation as CoroutineContinuation?)
        invoke.frameClock = clock as FrameClock
        invoke.invokeSuspend(Unit)
        return CoroutineMarkers.COROUTINE_SUSPENDED
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
        val state = label
        lateinit var composed: OpenHashSet
        lateinit var composedForFrame: OpenHashSet
        val changedView: SetView
        val changed: OpenHashSet
        val completes: OpenHashSet
        val lateApplies: OpenHashSet
        val applies: ArrayList<Any?>
        val inserts: ArrayList<Any?>
        val recomposes: ArrayList<Any?>
        val clock: FrameClock
        var step: Int
        // Label 1 or 2 reloads the locals from the saved fields, and label 0 allocates them; in
        // every case throwOnFailure rethrows a failed result before any work is done.
        if (state.toInt() != 0) {
            if (state.toInt() != 1) {
                if (state.toInt() != 2) {
                    Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                composed = composedSet
                changedView = changedValuesView
                changed = changedValues
                completes = completeSet
                lateApplies = lateApplySet
                applies = applyList
                inserts = insertList
                recomposes = recomposeList
                clock = frameClock
                CoroutineSupport.throwOnFailure(result)
                step = 2
            } else {
                composedForFrame = composedSet
                changedView = changedValuesView
                changed = changedValues
                completes = completeSet
                lateApplies = lateApplySet
                applies = applyList
                inserts = insertList
                recomposes = recomposeList
                clock = frameClock
                CoroutineSupport.throwOnFailure(result)
                step = 1
            }
        } else {
            CoroutineSupport.throwOnFailure(result)
            clock = frameClock
            // Allocated once per runner and reused across every frame rather than per frame.
            recomposes = ArrayList()
            inserts = ArrayList()
            applies = ArrayList()
            val emptySet = OpenHashSetDefaults.empty
            lateApplies = OpenHashSet()
            completes = OpenHashSet()
            changed = OpenHashSet()
            changedView = SetView(changed)
            composed = OpenHashSet()
            step = 0
        }
        // step drives the loop: 0 waits for work, 1 runs a frame if changes were recorded, 2
        // disposes removed content and notifies, then back to 0; inside the loop the only exit is
        // returning suspended.
        while (true) {
            when (step) {
                0 -> {
                    // briefly takes the scheduler lock before checking for work
                    synchronized(core.lock) {}
                    val scheduler = core
                    // All locals are saved and label set to 1 before possibly parking, so a later
                    // resume enters the step-1 path with the same lists.
                    frameClock = clock
                    recomposeList = recomposes
                    insertList = inserts
                    applyList = applies
                    lateApplySet = lateApplies
                    completeSet = completes
                    changedValues = changed
                    changedValuesView = changedView
                    composedSet = composed
                    label = 1
                    val awaited: Any?
                    if (!scheduler.hasPendingWork()) {
                        // park until the scheduler reports work, unless it arrived meanwhile
                        val waiter = CancellableWaiter(1, CoroutineSupport.intercepted(this))
                        waiter.initCancellability()
                        // Rechecking and storing workWaiter under one hold of the lock covers work
                        // arriving after the unlocked check above; in that case the waiter is
                        // resumed right here rather than being stored.
                        val readyWaiter = synchronized(scheduler.lock) {
                            if (scheduler.hasPendingWork()) {
                                waiter
                            } else {
                                scheduler.workWaiter = waiter
                                null
                            }
                        }
                        readyWaiter?.resumeWith(Unit)
                        val waitResult = waiter.getResult()
                        // Any result other than COROUTINE_SUSPENDED is treated as Unit; only the
                        // suspended marker makes this step fall through to return suspended.
                        awaited = if (waitResult !== CoroutineMarkers.COROUTINE_SUSPENDED) Unit else waitResult
                    } else {
                        awaited = Unit
                    }
                    if (awaited !== suspended) {
                        composedForFrame = composed
                        step = 1
                        continue
                    }
                }
                1 -> {
                    // When recordChanges returns false no frame is requested and the loop goes
                    // back to waiting.
                    if (core.recordChanges()) {
                        val scheduler = core
                        val frameWork = FrameWorkBlock(
                            scheduler, changed, composedForFrame, recomposes, inserts,
                            lateApplies, applies, completes, changedView, 1
                        )
                        composed = composedForFrame
                        frameClock = clock
                        recomposeList = recomposes
                        insertList = inserts
                        applyList = applies
                        lateApplySet = lateApplies
                        completeSet = completes
                        changedValues = changed
                        changedValuesView = changedView
                        composedSet = composed
                        // label 2 is set before withFrame so that a suspended frame resumes into
                        // the cleanup step; a frame that completes inline continues there
                        // directly.
                        label = 2
                        if (clock.withFrame(frameWork, this) === suspended) {
                            return suspended
                        }
                        step = 2
                        continue
                    }
                    composed = composedForFrame
                    step = 0
                    continue
                }
                else -> {
                    // Only the collection runs under core.lock: removed content is flattened, the
                    // nested state maps, nested extractions and available states are cleared, and
                    // each reference is paired with the saved state looked up before that clear.
                    // With nothing removed, ItemLists.empty is used and no scheduler state is
                    // touched.
                    val leftovers: ItemList = synchronized(core.lock) {
                        val removed = core.removedContent
                        if (removed.size != 0) {
                            val references = MultiValueMaps.flatten(removed)
                            core.removedContent.clear()
                            val nested = core.nestedStates
                            (nested.first as MultiValueMap).clear()
                            (nested.second as MultiValueMap).clear()
                            core.nestedExtractions.clear()
                            val pairs = ItemList(references.size)
                            val content = references.content
                            val count = references.size
                            for (i in 0 until count) {
                                val reference = content[i] as ContentReference
                                val savedState = core.availableStates.get(reference)
                                pairs.add(ValuePair(reference, savedState))
                            }
                            core.availableStates.clear()
                            pairs
                        } else {
                            ItemLists.empty
                        }
                    }
                    // each leftover entry pairs a reference with its saved state
                    val content = leftovers.content
                    val count = leftovers.size
                    for (i in 0 until count) {
                        val pair = content[i] as ValuePair
                        val reference = pair.first as ContentReference?
                        val savedState = pair.second as ContentState?
                        if (savedState != null) {
                            reference!!.composition.disposeUnusedContent(savedState)
                        }
                    }
                    // After every frame, even when nothing was removed, the notifier counter is
                    // reset to 0 and a signal is queued before the loop waits again.
                    val notifier = core.notifier
                    (notifier.counter as CountCell).set(0)
                    (notifier.signals as SignalQueue).enqueue(QueuedSignal(10))
                    step = 0
                    continue
                }
            }
            return suspended
        }
    }
}
