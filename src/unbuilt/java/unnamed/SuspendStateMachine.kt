/*
 * Runs the bodies of eighteen different two-argument suspend lambdas in one class, with stateIndex
 * choosing the body: animating to a target value, loading a banner ad with retry backoff, building
 * styled text, tracking work constraints, forwarding drag events, running shared-flow commands,
 * scrolling and pointer handling, lifecycle-bound session work, ad queries, listener callbacks and
 * ad event dispatch. A call to invoke first goes through create, which copies the captured values
 * into a fresh instance bound to the caller's continuation, then starts that copy's invokeSuspend.
 * The four argument slots hold captured values, and some bodies overwrite them to keep locals
 * alive across a suspension. The started flag marks whether a body has already reached its
 * suspending call, so that a resumed invokeSuspend jumps past the setup.
 */
package unnamed

import android.content.Context
import android.text.Spanned
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.norlebex.banneradhandler3.admob.classes.BannerLoadException
import com.melviria.ampere.R
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException

/**
 * Shared body of several two-argument suspend lambdas; [stateIndex] selects which body runs.
 */
class SuspendStateMachine private constructor(
    val stateIndex: Byte,
    var firstArg: Any?,
    var secondArg: Any?,
    val thirdArg: Any?,
    var fourthArg: Any?,
    completion: Continuation<Any?>?
) : BaseSuspendLambda(2, completion), (Any?, Any?) -> Any? {

    /**
     * Each body reads this as false on first entry and sets it to true just before its suspending
     * call. A resumed invokeSuspend then takes the post-suspension path and reads the resumed
     * value instead of repeating the setup. Body 5 suspends repeatedly in a loop, and the flag
     * simply stays true there.
     */
    var started: Boolean = false

    /**
     * Used by body 14: the waiter, loader and class set fill the first three slots, and the fourth
     * slot stays null until the body stores the waiter in it before suspending.
     */
    constructor(
        completion: Continuation<Any?>?,
        waiter: InitializationWaiter,
        loader: ads_mobile_sdk.tf,
        classes: Set<*>
    ) : this(14, waiter, loader, classes, null, completion)

    /**
     * Used by body 5: the first slot later receives the lambda argument from create, and the
     * second slot is left empty so the body can park the event holder there across suspensions.
     */
    constructor(
        eventRef: ObjectHolder,
        node: DragNode,
        completion: Continuation<Any?>?
    ) : this(5, null, null, eventRef, node, completion)

    /**
     * Leaves the first slot null; for most indices that use this constructor, create fills it
     * afterwards with the invocation argument.
     */
    constructor(
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: Continuation<Any?>?,
        stateIndex: Byte
    ) : this(stateIndex, null, second, third, fourth, completion)

    /**
     * Captures all four slots unchanged; create uses it for bodies that ignore the invocation
     * argument.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: Continuation<Any?>?,
        stateIndex: Byte
    ) : this(stateIndex, first, second, third, fourth, completion)

    /**
     * Used by bodies 15 and 16, where the first slot holds a listener name that is only logged and
     * the second holds the listener wrapper.
     */
    constructor(
        listenerName: String,
        listener: AdListenerWrapper,
        completion: Continuation<Any?>?,
        third: Any?,
        fourth: Any?,
        stateIndex: Byte
    ) : this(stateIndex, listenerName, listener, third, fourth, completion)

    /**
     * Returns a new instance per call, so every run has its own started flag and its own slots and
     * concurrent runs share no state. For indices 1 and 5 through 11 the invocation argument value
     * is written into firstArg; the other indices drop it. Any index outside 0..16 falls to the
     * else branch and becomes 17, which selects the last invokeSuspend body.
     */
    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> =
        when (stateIndex) {
            0.toByte() -> SuspendStateMachine(firstArg, secondArg, thirdArg, fourthArg, completion, 0)
            1.toByte() -> SuspendStateMachine(secondArg, thirdArg, fourthArg, completion, 1).also { it.firstArg = value }
            2.toByte() -> SuspendStateMachine(secondArg, thirdArg, fourthArg, completion, 2)
            3.toByte() -> SuspendStateMachine(firstArg, secondArg, thirdArg, fourthArg, completion, 3)
            4.toByte() -> SuspendStateMachine(firstArg, secondArg, thirdArg, fourthArg, completion, 4)
            // The casts throw ClassCastException if the third and fourth slots do not hold the
            // types this constructor expects.
            5.toByte() -> SuspendStateMachine(thirdArg as ObjectHolder, fourthArg as DragNode, completion).also { it.firstArg = value }
            6.toByte() -> SuspendStateMachine(secondArg, thirdArg, fourthArg, completion, 6).also { it.firstArg = value }
            7.toByte() -> SuspendStateMachine(secondArg, thirdArg, fourthArg, completion, 7).also { it.firstArg = value }
            8.toByte() -> SuspendStateMachine(secondArg, thirdArg, fourthArg, completion, 8).also { it.firstArg = value }
            9.toByte() -> SuspendStateMachine(secondArg, thirdArg, fourthArg, completion, 9).also { it.firstArg = value }
            10.toByte() -> SuspendStateMachine(secondArg, thirdArg, fourthArg, completion, 10).also { it.firstArg = value }
            11.toByte() -> SuspendStateMachine(secondArg, thirdArg, fourthArg, completion, 11).also { it.firstArg = value }
            12.toByte() -> SuspendStateMachine(firstArg, secondArg, thirdArg, fourthArg, completion, 12)
            13.toByte() -> SuspendStateMachine(firstArg, secondArg, thirdArg, fourthArg, completion, 13)
            14.toByte() -> SuspendStateMachine(
                completion,
                firstArg as InitializationWaiter,
                secondArg as ads_mobile_sdk.tf,
                thirdArg as Set<*>
            )
            15.toByte() -> SuspendStateMachine(firstArg as String, secondArg as AdListenerWrapper, completion, thirdArg, fourthArg, 15)
            16.toByte() -> SuspendStateMachine(firstArg as String, secondArg as AdListenerWrapper, completion, thirdArg, fourthArg, 16)
            else -> SuspendStateMachine(firstArg, secondArg, thirdArg, fourthArg, completion, 17)
        }

    /**
     * p2 is taken as the caller's continuation and p1 as the lambda argument. The fresh copy
     * starts with Unit as its first result, and whatever invokeSuspend returns, including
     * COROUTINE_SUSPENDED, goes straight back to the caller.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as Continuation<Any?>, p1) as SuspendStateMachine).invokeSuspend(Unit)

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        // Each branch is one lambda body; its slots are cast to the types that the matching
        // constructor call in create put there.
        when (stateIndex) {
            // Starts animating the value in secondArg toward firstArg, unless the current target
            // already equals it; in that case the body returns at once and the finish callback is
            // not called.
            0.toByte() -> {
                val holder = secondArg as AnimatableValue
                if (started) {
                    ResultSupport.throwOnFailure(result)
                } else {
                    ResultSupport.throwOnFailure(result)
                    if (firstArg == (holder.targetValueState as ObservableState).value) {
                        return Unit
                    }
                    // The animation settings are read from their state holder at call time, so the
                    // spec current at launch is used.
                    val spec = (thirdArg as MutableValueState).value as AnimationSettings
                    started = true
                    if (AnimatableValue.animateTo(secondArg as AnimatableValue, firstArg, spec, null, this, 12) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // The finish callback is read only after the animation completes, so a callback
                // replaced during the animation is the one called, with the value as it stands
                // then; a null callback is skipped.
                val onFinished = (fourthArg as MutableValueState).value as ((Any?) -> Any?)?
                onFinished?.invoke(holder.currentValue())
                return Unit
            }

            // Loads a banner ad and turns the outcome into retry bookkeeping: success marks the
            // loaded flag and clears the retry count, while a failure logs the error and schedules
            // a delayed retry.
            1.toByte() -> {
                val handler = thirdArg as BannerAdHandler
                val loader = secondArg as BannerAdLoader
                val scope = firstArg as CoroutineScope
                if (!started) {
                    ResultSupport.throwOnFailure(result)
                }
                // TimeoutCancellationException is a subclass of CancellationException, so its
                // catch must come before the general one; otherwise a timeout would be rethrown as
                // cancellation instead of becoming a ResultFailure that triggers a retry.
                val outcome: Any = try {
                    if (started) {
                        ResultSupport.throwOnFailure(result)
                    } else {
                        val resolveAdIdType = BoundFunctionReference(
                            0, handler, BannerAdHandler::class.java, "resolveAdIdType",
                            "resolveAdIdType()Lcom/norlebex/banneradhandler3/AdIdTypeEnum;", 0, 1
                        )
                        val listener = BannerAdListener(handler)
                        val onLateAdLoaded = BoundFunctionReference(
                            0, handler, BannerAdHandler::class.java, "onLateAdLoaded", "onLateAdLoaded()V", 0, 2
                        )
                        // Stores the scope again in the slot that the resumed path reads, so
                        // logging after the suspension uses the same scope.
                        firstArg = scope
                        started = true
                        if (loader.loadAd(resolveAdIdType, listener, onLateAdLoaded, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    Unit
                } catch (e: TimeoutCancellationException) {
                    ResultFailure(e)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    ResultFailure(e)
                }
                // Any outcome that is not a ResultFailure counts as success here, including the
                // Unit reached after resuming.
                val loadedFlag = fourthArg as BooleanHolder
                if (outcome !is ResultFailure) {
                    loadedFlag.value = true
                    handler.retryCount = 0
                }
                val error = ResultValues.exceptionOrNull(outcome)
                if (error != null) {
                    // Only a BannerLoadException whose error type resolves to NETWORK_ERROR counts
                    // as a network failure; every other throwable is logged with a different
                    // message and treated as non-network.
                    val isNetworkError: Boolean
                    if (error is BannerLoadException) {
                        ScopedLogging.logFrom(scope, ErrorMessageLambda(error, 2))
                        isNetworkError = error.a.U() == AdErrorType.NETWORK_ERROR
                    } else {
                        ScopedLogging.logFrom(scope, ErrorMessageLambda(error, 3))
                        isNetworkError = false
                    }
                    var retryCount: Int
                    // Network failures raise the count by one up to a ceiling of 5, and any other
                    // error resets it to 0. For example, a sixth network failure in a row stays at
                    // 5.
                    if (isNetworkError) {
                        retryCount = handler.retryCount + 1
                        if (retryCount > 5) {
                            retryCount = 5
                        }
                    } else {
                        retryCount = 0
                    }
                    handler.retryCount = retryCount
                    // After a network failure the ad view is hidden; other failures leave its
                    // visibility unchanged.
                    if (isNetworkError) {
                        loader.setAdVisible(false)
                    }
                    // Backoff doubles from 15 s per failure, capped at 3 minutes.
                    val failures = handler.retryCount
                    // The 180000 ms default also covers a retry count of 0 after a non-network
                    // error. Worked values: 1 failure gives 15000, 2 give 30000, 3 give 60000, 4
                    // give 120000, and 5 would give 240000, which is over the limit, so 180000 is
                    // kept. The cap of 5 keeps the shift far from Long overflow.
                    var delayMillis = 180000L
                    if (failures > 0) {
                        val backoff = 15000L shl (failures - 1)
                        if (backoff <= 180000L) {
                            delayMillis = backoff
                        }
                    }
                    // A retry is scheduled only while the lifecycle owner reference still
                    // resolves. The previous retry job is cancelled first, so at most one delayed
                    // retry per handler is pending.
                    val owner = handler.lifecycleOwnerRef.get() as LifecycleHost?
                    if (owner != null) {
                        handler.retryJob?.cancel(null)
                        handler.retryJob = CoroutineHelpers.launch(
                            LifecycleExtensions.lifecycleScope(owner), null, null,
                            RetryDelayLambda(delayMillis, handler, null), 3
                        )
                    }
                }
                return Unit
            }

            // Builds one text from a list of string resource ids, joined by newlines, parses it
            // into styled text using the accent colour, and sets the result on the TextView.
            2.toByte() -> {
                val context = fourthArg as Context
                val textView: TextView
                val styled: Any?
                if (started) {
                    textView = firstArg as TextView
                    ResultSupport.throwOnFailure(result)
                    styled = result
                } else {
                    ResultSupport.throwOnFailure(result)
                    textView = secondArg as TextView
                    val text = (thirdArg as List<*>)
                        .map { context.getText((it as Number).toInt()) }
                        .joinToString("\n")
                    val color = context.getColor(R.color.AccentDark)
                    // The TextView is moved into the first slot because the resumed path reads it
                    // from there, not from the second slot.
                    firstArg = textView
                    started = true
                    styled = StyledTextParser.parse(text, color, this)
                    if (styled === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                textView.text = styled as CharSequence?
                return Unit
            }

            // Waits for the constraint tracker's call to return a number. That number is stored in
            // the shared AtomicInteger before the future is cancelled, so code reacting to the
            // cancellation can already read it.
            3.toByte() -> {
                val reason: Any?
                if (started) {
                    ResultSupport.throwOnFailure(result)
                    reason = result
                } else {
                    ResultSupport.throwOnFailure(result)
                    val tracker = firstArg as ConstraintsTracker
                    val workSpec = secondArg as WorkSpecRecord
                    started = true
                    reason = ConstraintWaiter.awaitConstraintsNotMet(tracker, workSpec, this)
                    if (reason === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                (thirdArg as AtomicInteger).set((reason as Number).toInt())
                (fourthArg as WorkFuture).cancel(true)
                return Unit
            }

            // Hands its whole result through: on first entry it returns whatever worker.e returns,
            // COROUTINE_SUSPENDED included, and on resume it returns the resumed value unchanged.
            4.toByte() -> {
                if (started) {
                    ResultSupport.throwOnFailure(result)
                    return result
                }
                ResultSupport.throwOnFailure(result)
                val worker = firstArg as ConstraintTrackingWorker
                val delegate = secondArg as WrappedWorker
                val tracker = thirdArg as ConstraintsTracker
                val workSpec = fourthArg as WorkSpecRecord
                started = true
                return worker.e(delegate, tracker, workSpec, this)
            }

            // Forwards every delta event in the shared holder to the callback, then takes the next
            // event from the node's channel. On resume the received event is written into the
            // holder that was parked in secondArg, which is the same holder as eventRef.
            5.toByte() -> {
                val eventRef = thirdArg as ObjectHolder
                val onDelta: (Any?) -> Any?
                if (started) {
                    val target = secondArg as ObjectHolder
                    onDelta = firstArg as (Any?) -> Any?
                    ResultSupport.throwOnFailure(result)
                    target.value = result as DragEvent?
                } else {
                    ResultSupport.throwOnFailure(result)
                    onDelta = firstArg as (Any?) -> Any?
                }
                // Forward drag deltas until the drag stops or is cancelled.
                while (true) {
                    val event = eventRef.value
                    // A stop or cancel event ends the loop without being forwarded; events of
                    // other kinds, including null, are neither forwarded nor stop the loop.
                    if (event is DragStoppedEvent || event is DragCancelledEvent) {
                        break
                    }
                    val delta = event as? DragDeltaEvent
                    if (delta != null) {
                        onDelta.invoke(delta)
                    }
                    val channel = (fourthArg as DragNode).eventChannel
                    val next: DragEvent?
                    if (channel != null) {
                        // The callback and holder are saved in the slots before suspending,
                        // because only the slots survive until the resumed call.
                        firstArg = onDelta
                        secondArg = eventRef
                        started = true
                        val received = channel.receive(this)
                        if (received === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        next = received as DragEvent?
                    } else {
                        next = null
                    }
                    eventRef.value = next
                }
                return Unit
            }

            // Wraps the drag scope together with the node state and orientation, then runs another
            // instance of this class with that wrapped scope as its argument, waiting for it to
            // finish.
            6.toByte() -> {
                if (started) {
                    ResultSupport.throwOnFailure(result)
                } else {
                    ResultSupport.throwOnFailure(result)
                    val dragScope = firstArg as DragAmountScope
                    val block = secondArg as SuspendStateMachine
                    val nodeState = thirdArg as DraggableNodeState
                    val orientation = fourthArg as DragOrientation
                    val orientedScope = OrientedDragScope(dragScope, nodeState, orientation)
                    started = true
                    if (block.invoke(orientedScope, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Computes the release velocity scaled by 1.0f, keeps only the component for the drag
            // orientation (vertical for Vertical, horizontal otherwise), and passes it with the
            // scope to the node's onDragStopped callback.
            7.toByte() -> {
                if (started) {
                    ResultSupport.throwOnFailure(result)
                } else {
                    ResultSupport.throwOnFailure(result)
                    val scope = firstArg as CoroutineScope
                    val onDragStopped = (secondArg as DraggableNodeState).onDragStopped
                    val velocity = VelocityMath.scaled((thirdArg as DragStoppedEvent).velocity, 1.0f)
                    val orientation = fourthArg as DragOrientation
                    val amount = if (orientation == DragOrientation.Vertical) {
                        VelocityMath.vertical(velocity)
                    } else {
                        VelocityMath.horizontal(velocity)
                    }
                    started = true
                    if (onDragStopped.invoke(scope, amount, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Acts on a sharing command by its ordinal: 0 collects the upstream into the shared
            // flow, 1 does nothing, and 2 either clears the replay cache when the initial value is
            // the noValue marker or emits the initial value. Any other ordinal throws
            // NoWhenBranchMatchedException.
            8.toByte() -> {
                val sharedFlow = thirdArg as ReplayableSharedFlow
                if (started) {
                    ResultSupport.throwOnFailure(result)
                    return Unit
                }
                ResultSupport.throwOnFailure(result)
                val command = firstArg as SharingCommandKind
                val ordinal = command.ordinal
                if (ordinal == 0) {
                    val upstream = secondArg as UpstreamFlow
                    // Clears the command slot before the collection, which may run for a long
                    // time, so the instance does not keep the command referenced.
                    firstArg = null
                    started = true
                    if (upstream.collect(sharedFlow, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    return Unit
                }
                if (ordinal == 1) {
                    return Unit
                }
                if (ordinal == 2) {
                    val initialValue = fourthArg
                    if (initialValue === FlowSymbols.noValue) {
                        sharedFlow.resetReplayCache()
                        return Unit
                    }
                    sharedFlow.tryEmit(initialValue)
                    return Unit
                }
                throw NoWhenBranchMatchedException()
            }

            // Runs the scroll block on the main dispatcher's immediate variant and waits for it to
            // finish.
            9.toByte() -> {
                if (started) {
                    ResultSupport.throwOnFailure(result)
                } else {
                    ResultSupport.throwOnFailure(result)
                    val scope = firstArg as CoroutineScope
                    val mainContext = MainDispatcherProvider.dispatcher.immediate
                    val block = MainThreadScrollLambda(
                        secondArg as ScrollTargetState,
                        thirdArg as ScrollRequest,
                        scope,
                        fourthArg as (Any?, Any?) -> Any?,
                        null
                    )
                    started = true
                    if (CoroutineHelpers.withContext(mainContext, block, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Builds the EULA text, parses it into styled text with the accent colour, and sets it
            // on the binding's text view.
            10.toByte() -> {
                val binding = fourthArg as EulaBinding
                val bullet = thirdArg as String
                val fragment = secondArg as EulaFragment
                val scope = firstArg as CoroutineScope
                val styled: Any?
                if (started) {
                    ResultSupport.throwOnFailure(result)
                    styled = result
                } else {
                    ResultSupport.throwOnFailure(result)
                    // The first paragraph is prefixed with "**", and each of the seven later ones
                    // with the bullet from thirdArg and a space; paragraphs are separated by a
                    // blank line. For a bullet "-", the result reads "**<pre>\n\n- <text01>\n\n-
                    // <text02>" and so on, with a final newline added below.
                    val eulaText = listOf(
                        "**" + fragment.getString(R.string.eula_pre_text),
                        bullet + " " + fragment.getString(R.string.eula_text01),
                        bullet + " " + fragment.getString(R.string.eula_text02),
                        bullet + " " + fragment.getString(R.string.eula_text03),
                        bullet + " " + fragment.getString(R.string.eula_text04),
                        bullet + " " + fragment.getString(R.string.eula_text05),
                        bullet + " " + fragment.getString(R.string.eula_text06),
                        bullet + " " + fragment.getString(R.string.eula_text07)
                    ).joinToString("\n\n")
                    val text = eulaText + "\n"
                    val context = (binding.root as ScrollView).context
                    val color = context.getColor(R.color.AccentDark)
                    firstArg = scope
                    started = true
                    styled = StyledTextParser.parse(text, color, this)
                    if (styled === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val spanned = styled as Spanned
                // Checks that the scope is still active after the parse, so the text is not set if
                // the scope was cancelled while parsing.
                CoroutineSupport.ensureActive(scope)
                (binding.eulaText as AppCompatTextView).text = spanned
                return Unit
            }

            // Wraps the pointer target, then runs a handling block on that target with the scope,
            // the three-argument callback and the callbacks object, waiting for it to finish.
            11.toByte() -> {
                val target = secondArg as PointerInputTarget
                if (started) {
                    ResultSupport.throwOnFailure(result)
                } else {
                    ResultSupport.throwOnFailure(result)
                    val scope = firstArg as CoroutineScope
                    val wrapper = PointerInputWrapper(target)
                    val block = PointerHandlingLambda(
                        scope,
                        wrapper,
                        thirdArg as (Any?, Any?, Any?) -> Any?,
                        fourthArg as PointerCallbacks,
                        null
                    )
                    started = true
                    if (ScopeFunctions.runOnTarget(target, block, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Runs the session work on the controller's dispatcher and removes the lifecycle
            // observer on every exit path: after success, when the resumed result is a failure, or
            // when the setup throws before suspending.
            12.toByte() -> {
                val observer = fourthArg as LifecycleObserverHandle
                val owner = thirdArg as LifecycleHost
                val controller = secondArg as SessionController
                if (started) {
                    try {
                        ResultSupport.throwOnFailure(result)
                    } catch (e: Throwable) {
                        owner.lifecycle.removeObserver(observer)
                        throw e
                    }
                } else {
                    ResultSupport.throwOnFailure(result)
                    val status = (firstArg as ObjectHolder).value as SessionStatus?
                    if (status != null) {
                        // When a status object is present, it receives a snapshot of the
                        // controller's settings before the work starts.
                        status.snapshot = CoroutineSupport.snapshotOf(controller.settings)
                    }
                    try {
                        started = true
                        val work = SessionWorkLambda(controller, null)
                        // Takes the element from this run's own coroutine context, so the work on
                        // the other dispatcher is bound to it.
                        val element = ScopeFunctions.contextElementOf(context)
                        val outcome = CoroutineHelpers.withContext(
                            controller.dispatcherContext,
                            ContextBoundLambda(controller, work, element, null, 2),
                            this
                        )
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        owner.lifecycle.removeObserver(observer)
                        throw e
                    }
                }
                owner.lifecycle.removeObserver(observer)
                return Unit
            }

            // Queries the source held by the first slot. If that source is null, or the query
            // yields null, the same fallback value ads_mobile_sdk.u11.c is returned instead.
            13.toByte() -> {
                val response: Any?
                if (started) {
                    ResultSupport.throwOnFailure(result)
                    response = result
                } else {
                    ResultSupport.throwOnFailure(result)
                    val source = (firstArg as ads_mobile_sdk.ln1).a ?: return ads_mobile_sdk.u11.c
                    val first = secondArg as String?
                    val second = thirdArg as String?
                    val requestId = fourthArg as UUID?
                    started = true
                    response = source.b(first, second, requestId, this)
                    if (response === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return (response as AdQueryResult?) ?: ads_mobile_sdk.u11.c
            }

            // Runs the loader over the class set, logs the status it returns, and then resumes the
            // waiter's continuation with true.
            14.toByte() -> {
                val waiter: InitializationWaiter
                val loaded: Any?
                if (started) {
                    waiter = fourthArg as InitializationWaiter
                    ResultSupport.throwOnFailure(result)
                    loaded = result
                } else {
                    ResultSupport.throwOnFailure(result)
                    waiter = firstArg as InitializationWaiter
                    val loader = secondArg as ads_mobile_sdk.tf
                    val classes = thirdArg as Set<*>
                    // The waiter is copied to the fourth slot because the resumed path reads it
                    // from there.
                    fourthArg = waiter
                    started = true
                    loaded = ads_mobile_sdk.tf.a(loader, classes, this)
                    if (loaded === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val status = loaded as ads_mobile_sdk.bf
                ScopedLogging.logTo(DefaultLogTarget.instance, ValueMessageLambda(status, 12))
                val continuation = waiter.continuation
                // Resume the waiting caller only once.
                if (continuation.currentState() is IncompleteState) {
                    continuation.resume(true)
                }
                return Unit
            }

            // Logs the listener name, then forwards the error and failure info to the listener's
            // onAdFailedToLoad and waits for it.
            15.toByte() -> {
                if (started) {
                    ResultSupport.throwOnFailure(result)
                } else {
                    ResultSupport.throwOnFailure(result)
                    OutlinedHelpers.logJoined(
                        "Invoking function [onAdFailedToLoad] asynchronously on listener [",
                        firstArg as String?,
                        "]",
                        null
                    )
                    val listener = secondArg as AdLoadListenerAdapter
                    val error = thirdArg as ads_mobile_sdk.i11?
                    val failureInfo = fourthArg as AdLoadFailureInfo?
                    started = true
                    if (listener.onAdFailedToLoad(error, failureInfo, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Logs the listener name, then forwards the event name and data to the listener's
            // onAppEvent and waits for it.
            16.toByte() -> {
                if (started) {
                    ResultSupport.throwOnFailure(result)
                } else {
                    ResultSupport.throwOnFailure(result)
                    OutlinedHelpers.logJoined(
                        "Invoking function [onAppEvent] asynchronously on listener [",
                        firstArg as String?,
                        "]",
                        null
                    )
                    val listener = secondArg as AppEventListenerAdapter
                    val name = thirdArg as String?
                    val data = fourthArg as String?
                    started = true
                    if (listener.onAppEvent(name, data, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            else -> {
                if (started) {
                    ResultSupport.throwOnFailure(result)
                } else {
                    ResultSupport.throwOnFailure(result)
                    // Dispatches the ad event with the ad, the info, the ad's f value and the
                    // provider's current context. onPause on the fourth slot is called only after
                    // the dispatch completes without throwing.
                    val ad = firstArg as ads_mobile_sdk.xq
                    val info = secondArg as ads_mobile_sdk.i51
                    val adState = ad.f
                    val adContext = (thirdArg as AdContextProvider).current()
                    started = true
                    if (AdEventDispatcher.dispatch(ad, info, adState, adContext, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                (fourthArg as ads_mobile_sdk.s41).onPause()
                return Unit
            }
        }
    }
}
