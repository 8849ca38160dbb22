/*
 * Runs six suspendable tasks in one class, and the variant byte picks which one runs. Variant 0 is
 * a billing verification that awaits a pending response, runs a query and reports a boolean or a
 * failure to a callback. Variant 1 walks a list. Variant 2 emits a state value each time a channel
 * signals a change. Variants 3 to 5 are lock-guarded database steps that store a snapshot, run a
 * block on a writable database, or process a key. create copies the inputs into a fresh instance
 * and invoke starts it through invokeSuspend. Each variant is a state machine keyed by
 * resumeLabel, and it saves its locals into the shared controller, receiver, result and sink
 * fields before every suspension point so that a resume can reload them.
 */
package unnamed

import unnamed.ConfigHolder
import unnamed.FileReader2
import ads_mobile_sdk.ResultSnapshot
import ads_mobile_sdk.SdkLog
import ads_mobile_sdk.StringTask
import ads_mobile_sdk.ValueStore
import android.database.sqlite.SQLiteDatabase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

/**
 * variant is fixed at construction and selects the body that invokeSuspend runs. argument holds
 * the per-variant input: the callback, the collecting list, the action, the block or the key.
 */
class SuspendedTask private constructor(
    @JvmField val variant: Byte,
    @JvmField val argument: Any?,
    completion: TaskContinuation?
) : SuspendBlock(2, completion), SuspendFunction {
    /**
     * Records which suspension point to resume from, with 0 meaning not yet started. Any label
     * that the current variant does not expect ends in an illegal-state failure that returns null.
     */
    @JvmField
    var resumeLabel: Byte = 0

    /**
     * Spill slot whose type depends on variant and label, for example the BillingVerifier in
     * variant 0, the ManagedState in variant 2 or the AsyncLock in variants 4 and 5.
     */
    @JvmField
    var controller: Any? = null

    @JvmField
    var receiver: Any? = null

    /**
     * Carries the first input in variants 0 and 3 to 5 (scope, FileReader2, ConfigHolder,
     * ValueStore). Variant 2 reuses it for the last emitted value and variant 1 for the saved
     * state.
     */
    @JvmField
    var result: Any? = null

    /**
     * Holds the source list in variant 1 and the ValueCollector in variant 2. Other variants use
     * it to keep a local across a suspension.
     */
    @JvmField
    var sink: Any? = null

    /**
     * Variant 0 instance: the verifier is kept in receiver, and argument is the callback that
     * receives the outcome.
     */
    constructor(receiver: BillingVerifier, argument: ResultUtils, completion: TaskContinuation?) : this(
        0,
        argument,
        completion
    ) {
        this.receiver = receiver
    }

    /**
     * create and invoke use this only for variants 3 to 5, where result carries the object owning
     * the lock or runner.
     */
    constructor(
        result: Any?,
        argument: Any?,
        completion: TaskContinuation?,
        variant: Byte
    ) : this(variant, argument, completion) {
        this.result = result
    }

    /**
     * Variant 1 instance: sink is the list to walk and argument is the list that gathers entries.
     */
    constructor(sink: List<*>, argument: ArrayList<*>, completion: TaskContinuation?) : this(
        1,
        argument,
        completion
    ) {
        this.sink = sink
    }

    /**
     * Variant 2 instance: the action is passed to every holder.read call.
     */
    constructor(argument: Action, completion: TaskContinuation?) : this(2, argument, completion)

    /**
     * Builds a fresh, unstarted copy of the same inputs. value lands in the slot that variant
     * reads at label 0 (result for 0, receiver for 1, sink for 2) and is dropped for variants 3 to
     * 5.
     */
    override fun create(completion: TaskContinuation?, value: Any?): TaskContinuation {
        return when (variant.toInt()) {
            0 -> {
                SuspendedTask(receiver as BillingVerifier, argument as ResultUtils, completion).also {
                    it.result = value
                }
            }
            1 -> {
                SuspendedTask(sink as List<*>, argument as ArrayList<*>, completion).also {
                    it.receiver = value
                }
            }
            2 -> {
                SuspendedTask(argument as Action, completion).also {
                    it.sink = value
                }
            }
            3 -> SuspendedTask(result as FileReader2?, argument as SuspendFunction?, completion, 3)
            4 -> SuspendedTask(result as ConfigHolder?, argument as SuspendFunction?, completion, 4)
            else -> SuspendedTask(result as ValueStore?, argument as String?, completion, 5)
        }
    }

    /**
     * Starts the task for input p1 and continuation p2. Variants 0 to 2 go through create, while
     * variants 3 to 5 build the instance directly and ignore p1.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (variant.toInt()) {
            0 -> (create(p2 as TaskContinuation?, p1 as TaskScope?) as SuspendedTask).invokeSuspend(UnitResult.INSTANCE)
            1 -> (create(p2 as TaskContinuation?, p1) as SuspendedTask).invokeSuspend(UnitResult.INSTANCE)
            2 -> {
                (create(p2 as TaskContinuation?, p1 as ValueCollector?) as SuspendedTask).invokeSuspend(UnitResult.INSTANCE)
                // Variant 2 reports COROUTINE_SUSPENDED whatever invokeSuspend returned, because
                // its first run only returns suspended or throws.
                CoroutineMarkers.COROUTINE_SUSPENDED
            }
            3 -> SuspendedTask(
                result as FileReader2?,
                argument as SuspendFunction?,
                p2 as TaskContinuation?,
                3
            ).invokeSuspend(UnitResult.INSTANCE)
            4 -> SuspendedTask(
                result as ConfigHolder?,
                argument as SuspendFunction?,
                p2 as TaskContinuation?,
                4
            ).invokeSuspend(UnitResult.INSTANCE)
            else -> SuspendedTask(
                result as ValueStore?,
                argument as String?,
                p2 as TaskContinuation?,
                5
            ).invokeSuspend(UnitResult.INSTANCE)
        }
    }

    override fun invokeSuspend(value: Any?): Any? {
        when (variant.toInt()) {
            0 -> {
                // The scope given at start; after a resume the same object is reloaded into
                // activeScope from sink.
                val scope = result as TaskScope?
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val label = resumeLabel.toInt()
                // Label 0 is a fresh start, 1 resumes from awaiting the pending response, and 2
                // resumes from query execution.
                if (label != 0 && label != 1 && label != 2) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val verifier: BillingVerifier
                val activeScope: TaskScope?
                if (label == 0) {
                    ResultChecks.throwOnFailure(value)
                    verifier = receiver as BillingVerifier
                    activeScope = scope
                } else {
                    activeScope = sink as TaskScope?
                    verifier = controller as BillingVerifier
                }
                // Timeouts and other failures become a failure result; plain cancellation propagates
                val outcome: Any = try {
                    var state = value
                    val queryResult: QueryResult?
                    if (label == 2) {
                        ResultChecks.throwOnFailure(state)
                        queryResult = state as QueryResult?
                    } else {
                        if (label == 0) {
                            // Scope and verifier are saved with label 1 before awaiting so the
                            // resume can reload them. If the await completes at once, execution
                            // simply continues.
                            val pending = verifier.pendingResponse
                            result = scope
                            controller = verifier
                            sink = scope
                            resumeLabel = 1
                            val awaited = pending.await(this)
                            if (awaited === suspended) {
                                return suspended
                            }
                            state = awaited
                        } else {
                            ResultChecks.throwOnFailure(state)
                        }
                        // A null request skips execution and is handled exactly like a null query
                        // result.
                        val request = state as QueryRequest?
                        ScopeChecks.ensureActive(activeScope)
                        if (request == null) {
                            queryResult = null
                        } else {
                            result = scope
                            controller = verifier
                            sink = activeScope
                            resumeLabel = 2
                            // Label 2 is set before executing, so a suspended execution resumes in
                            // the label-2 branch with its QueryResult as value.
                            state = QueryExecutor.execute(request, this)
                            if (state === suspended) {
                                return suspended
                            }
                            queryResult = state as QueryResult?
                        }
                    }
                    ScopeChecks.ensureActive(activeScope)
                    val info = queryResult?.info
                    val code: Int? = info?.code
                    // True only when a result carries info with a code listed in TRACKED_CODES. A
                    // missing result, info or code leaves it false.
                    verifier.codeTracked = code != null && BillingVerifier.TRACKED_CODES.contains(code)
                    CoroutineHelpers.report(activeScope, StatusMessage(code, info, verifier, 4.toByte()))
                    // activeScope!! throws when no scope was given; that NullPointerException
                    // lands in the Throwable catch and becomes a FailureResult.
                    ContextChecks.ensureActive(activeScope!!.context())
                    var match: ResultItem? = null
                    if (queryResult != null) {
                        // Takes the first item the verifier accepts, so later matches are ignored,
                        // and a null result leaves match null.
                        val iterator = queryResult.items.iterator()
                        while (iterator.hasNext()) {
                            val item = iterator.next()
                            if (verifier.matches(item as ResultItem)) {
                                match = item
                                break
                            }
                        }
                    }
                    ContextChecks.ensureActive(activeScope.context())
                    val verified: Boolean
                    // With complete info, the match decides the outcome: the item is delivered to
                    // the listener, or none is delivered when nothing matched. Without complete
                    // info, the verifier checks directly and that boolean is reported.
                    if (info != null && info.complete) {
                        if (match == null) {
                            CoroutineHelpers.report(activeScope, FixedMessage(22.toByte()))
                            CommonUtils.deliverNone(verifier.listener, null)
                            verified = false
                        } else {
                            CoroutineHelpers.report(activeScope, FixedMessage(23.toByte()))
                            CommonUtils.deliverItem(verifier.listener, match)
                            verified = true
                        }
                    } else {
                        verified = verifier.verifyDirectly()
                        CoroutineHelpers.report(activeScope, ResultMessage(2.toByte(), verified))
                    }
                    verified
                } catch (e: TimeoutCancellationException) {
                    FailureResult(e)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    FailureResult(e)
                }

                // Runs for every caught outcome: billingClient is cleared, the original scope is
                // checked, and the callback gets the boolean or FailureResult wrapped in a
                // ResultBox.
                val blockInput = receiver as BillingVerifier
                val resultCallback = argument as ResultUtils
                blockInput.billingClient = null
                ScopeChecks.ensureActive(scope)
                resultCallback.invoke(ResultBox(outcome))
                return UnitResult.INSTANCE
            }
            // With an empty list, the value handed to create (stored in receiver) is returned
            // unchanged.
            1 -> {
                var state = value
                val iterator: Iterator<*>
                val collected: MutableList<Any?>
                when (resumeLabel.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(state)
                        state = receiver
                        collected = argument as ArrayList<Any?>
                        iterator = (sink as List<*>).iterator()
                    }
                    1 -> {
                        val saved = result
                        iterator = controller as Iterator<*>
                        collected = receiver as MutableList<Any?>
                        ResultChecks.throwOnFailure(state)
                        // On a label-1 resume, true appends a PendingEntry and moves to label 2,
                        // while false restores the state saved in result.
                        if (state as Boolean) {
                            collected.add(PendingEntry(1, null))
                            receiver = collected
                            controller = iterator
                            result = null
                            resumeLabel = 2
                            throw NullPointerException()
                        }
                        state = saved
                    }
                    2 -> {
                        iterator = controller as Iterator<*>
                        collected = receiver as MutableList<Any?>
                        ResultChecks.throwOnFailure(state)
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // An exhausted iterator ends the walk with the current state as the result.
                if (!iterator.hasNext()) {
                    return state
                }
                // A null element saves the iterator, list and state under label 1 before the
                // throw. A non-null element goes to unexpectedElement.
                if (iterator.next() == null) {
                    receiver = collected
                    controller = iterator
                    result = state
                    resumeLabel = 1
                    throw NullPointerException()
                }
                ElementChecks.unexpectedElement()
                return null
            }
            2 -> {
                val action = argument as Action
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val label = resumeLabel.toInt()
                if (label != 0 && label != 1 && label != 2 && label != 3) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val collector: ValueCollector
                val holder: ManagedState
                val channel: SignalChannel
                var last: Any?
                if (label == 0) {
                    ResultChecks.throwOnFailure(value)
                    collector = sink as ValueCollector
                    // The holder with a DefaultManager and the channel are created only on the
                    // first run; resumes reload them from controller and receiver.
                    holder = ManagedState(11.toByte(), false)
                    holder.manager = DefaultManager()
                    channel = CoroutineHelpers.createChannel(1, null, null, 6)
                    last = null
                } else {
                    last = result
                    channel = receiver as SignalChannel
                    holder = controller as ManagedState
                    collector = sink as ValueCollector
                }
                try {
                    if (label == 0) {
                        // The first read is emitted unconditionally, so the collector sees the
                        // initial state before any signal arrives.
                        last = holder.read(channel, action)
                        sink = collector
                        controller = holder
                        receiver = channel
                        result = last
                        resumeLabel = 1
                        // If this emit suspends, label 1 makes the resume skip straight to waiting
                        // for the first signal.
                        if (collector.emit(last, this) === suspended) {
                            return suspended
                        }
                    } else {
                        ResultChecks.throwOnFailure(value)
                    }
                    // A label-2 resume means a signal just arrived, so it goes to the re-read loop
                    // instead of waiting again.
                    if (label != 2) {
                        sink = collector
                        controller = holder
                        receiver = channel
                        result = last
                        resumeLabel = 2
                        if (channel.receive(this) === suspended) {
                            return suspended
                        }
                    }
                    // Re-read after every signal and emit only values that changed
                    do {
                        val current = holder.read(channel, action)
                        // != compares with equals, so an equal but distinct value is not emitted
                        // again.
                        if (current != last) {
                            sink = collector
                            controller = holder
                            receiver = channel
                            // Saving current in result lets a label-3 resume reload it as last, so
                            // the same value is not emitted twice.
                            result = current
                            resumeLabel = 3
                            if (collector.emit(current, this) === suspended) {
                                break
                            }
                            last = current
                        }
                        sink = collector
                        controller = holder
                        receiver = channel
                        result = last
                        resumeLabel = 2
                    } while (channel.receive(this) !== suspended)
                    return suspended
                } catch (e: Throwable) {
                    // On any failure or cancellation, the channel is unregistered and the manager
                    // disposed. holder.manager must still be set here, otherwise the precondition
                    // failure is raised, and it is nulled afterwards before the throwable is
                    // rethrown.
                    val manager = holder.manager as ManagerBase?
                    manager?.unregister(channel)
                    val current = holder.manager as ManagerBase?
                    if (current == null) {
                        Preconditions.fail("Called dispose on a manager that has been disposed of")
                    }
                    current!!.dispose()
                    holder.manager = null
                    throw e
                }
            }
            3 -> {
                // Runs the block from argument on the owner's DatabaseRunner, then stores the
                // resulting snapshot in owner.latest while holding owner.lock.
                var owner = result as FileReader2
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val label = resumeLabel.toInt()
                val lock: AsyncLock
                val snapshot: ResultSnapshot?
                if (label == 0 || label == 1) {
                    var state = value
                    if (label == 0) {
                        ResultChecks.throwOnFailure(value)
                        val runner = owner.runnerProvider.get() as DatabaseRunner
                        val block = argument as SuspendFunction
                        // Label 1 is set before run, so a suspended run resumes with its snapshot
                        // as value.
                        resumeLabel = 1
                        state = runner.run(block, this)
                        if (state === suspended) {
                            return suspended
                        }
                    } else {
                        ResultChecks.throwOnFailure(value)
                    }
                    snapshot = state as ResultSnapshot?
                    lock = owner.lock
                    // Snapshot, lock and owner are saved before locking so a label-2 resume after
                    // waiting for the lock can reload them.
                    controller = snapshot
                    receiver = lock
                    sink = owner
                    resumeLabel = 2
                    if (lock.lock(this) === suspended) {
                        return suspended
                    }
                } else if (label == 2) {
                    owner = sink as FileReader2
                    lock = receiver as AsyncLock
                    snapshot = controller as ResultSnapshot?
                    ResultChecks.throwOnFailure(value)
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }

                // Both paths that reach here hold the lock, and the finally releases it even if
                // the assignment throws.
                try {
                    owner.latest = snapshot
                    return UnitResult.INSTANCE
                } finally {
                    lock.unlock(null)
                }
            }
            4 -> {
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val label = resumeLabel.toInt()
                val lock: AsyncLock
                var failure: Exception? = null
                // Locks helper.databaseLock, then hands the writable database to the block. Label
                // 1 resumes after the lock and label 2 after the block.
                if (label == 0 || label == 1) {
                    val helper: ConfigHolder
                    val block: SuspendFunction
                    if (label == 0) {
                        ResultChecks.throwOnFailure(value)
                        helper = result as ConfigHolder
                        lock = helper.databaseLock
                        block = argument as SuspendFunction
                        controller = lock
                        receiver = block
                        sink = helper
                        resumeLabel = 1
                        if (lock.lock(this) === suspended) {
                            return suspended
                        }
                    } else {
                        helper = sink as ConfigHolder
                        block = receiver as SuspendFunction
                        lock = controller as AsyncLock
                        ResultChecks.throwOnFailure(value)
                    }
                    try {
                        val writableDatabase: SQLiteDatabase = helper.getWritableDatabase()
                        controller = lock
                        // Only the lock is needed once the block resumes, so receiver and sink are
                        // cleared.
                        receiver = null
                        sink = null
                        resumeLabel = 2
                        if (block.invoke(writableDatabase, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Exception) {
                        // Exceptions from opening the database or from the block are logged and
                        // swallowed. Other Throwables release the lock and propagate.
                        failure = e
                    } catch (e: Throwable) {
                        lock.unlock(null)
                        throw e
                    }
                } else if (label == 2) {
                    lock = controller as AsyncLock
                    try {
                        // A failure the block resumed with is handled the same as one it threw
                        // directly.
                        ResultChecks.throwOnFailure(value)
                    } catch (e: Exception) {
                        failure = e
                    } catch (e: Throwable) {
                        lock.unlock(null)
                        throw e
                    }
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }

                if (failure != null) {
                    try {
                        SdkLog.error("Error interacting with offline buffered ping database: " + failure.message, null)
                    } catch (e: Throwable) {
                        lock.unlock(null)
                        throw e
                    }
                }
                // Reached on success and after logging, so every non-throwing path releases the
                // lock once.
                lock.unlock(null)
                return UnitResult.INSTANCE
            }
            else -> {
                // Runs a StringTask for key on the store's DatabaseRunner and ignores its result,
                // then calls store.process(key) under store.lock.
                var key = argument as String
                var store = result as ValueStore
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val label = resumeLabel.toInt()
                val lock: AsyncLock
                if (label == 0 || label == 1) {
                    if (label == 0) {
                        ResultChecks.throwOnFailure(value)
                        val access = store.access
                        resumeLabel = 1
                        val outcome = (access.runnerProvider.get() as DatabaseRunner)
                            .run(StringTask(key, null, 1.toByte()), this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    } else {
                        ResultChecks.throwOnFailure(value)
                    }
                    lock = store.lock
                    // Lock, store and key are kept so that the label-2 resume after waiting for
                    // the lock has them again.
                    controller = lock
                    receiver = store
                    sink = key
                    resumeLabel = 2
                    if (lock.lock(this) === suspended) {
                        return suspended
                    }
                } else if (label == 2) {
                    key = sink as String
                    store = receiver as ValueStore
                    lock = controller as AsyncLock
                    ResultChecks.throwOnFailure(value)
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }

                // process runs with the lock held, and the finally releases it whether or not
                // process throws.
                try {
                    store.process(key)
                } finally {
                    lock.unlock(null)
                }
                return UnitResult.INSTANCE
            }
        }
    }
}
