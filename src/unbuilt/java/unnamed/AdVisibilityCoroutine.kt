/*
 * Runs one of three suspendable state machines, picked by the type byte each constructor sets.
 * Type 0 animates the host's animatable to 1 and then sets its isAnimating state to false. Type 1
 * makes an onAdVisibilityChanged call through an s41 and may follow it with a second call. Type 2
 * waits a flag-set delay before fetching consent data and passing it to ux0.a. The source, target
 * and data fields hold each variant's inputs, and label, starting at 0, records the step a resumed
 * invokeSuspend continues from.
 */
package unnamed

import ads_mobile_sdk.`as`
import ads_mobile_sdk.b40
import ads_mobile_sdk.ff3
import ads_mobile_sdk.s41
import ads_mobile_sdk.t84
import ads_mobile_sdk.tz
import ads_mobile_sdk.ux0

class AdVisibilityCoroutine private constructor(type: Byte, source: Any?, target: Any?, data: Any?, visibleOnly: Boolean, completion: Continuation?) : SuspendLambda(2, completion), BinaryFunction {
    val type: Byte
    var source: Any?
    var target: Any?
    val data: Any?

    val visibleOnly: Boolean

    var label: Byte = 0

    init {
        this.type = type
        this.source = source
        this.target = target
        this.data = data
        this.visibleOnly = visibleOnly
    }

    /**
     * Type 2 keeps the ff3 in data and leaves source and target empty, so runType2 can use them to
     * hold values across a suspension.
     */
    constructor(settings: ff3, visibleOnly: Boolean, completion: Continuation?) :
        this(2, null, null, settings, visibleOnly, completion)

    constructor(reporter: s41, payload: Payload, visibleOnly: Boolean, event: t84, completion: Continuation?) :
        this(1, reporter, payload, event, visibleOnly, completion)

    constructor(visibleOnly: Boolean, host: AnimationHost, spec: AnimSpec, callback: FrameCallback, completion: Continuation?) :
        this(0, host, spec, callback, visibleOnly, completion)

    /**
     * Copies the stored fields into a new instance of the same type, so its label starts again at
     * 0; receiver is not used.
     */
    override fun create(completion: Continuation, receiver: Any?): Continuation {
        return when(type) {
            1.toByte() -> AdVisibilityCoroutine(source as s41, target as Payload, visibleOnly, data as t84, completion)
            0.toByte() -> {
                val host = source as AnimationHost
                val spec = target as AnimSpec
                val callback = data as FrameCallback
                AdVisibilityCoroutine(visibleOnly, host, spec, callback, completion)
            }
            else -> {
                AdVisibilityCoroutine(data as ff3, visibleOnly, completion)
            }
        }
    }

    /**
     * Each branch runs a new instance from label 0 with Unit as the first result; type 2 calls the
     * constructor directly, which builds the same object create would.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return when (type) {
            1.toByte() -> (create(completion as Continuation, value) as AdVisibilityCoroutine).invokeSuspend(UnitValue.INSTANCE)
            0.toByte() -> {
                val f = (create(completion as Continuation, value) as AdVisibilityCoroutine).invokeSuspend(UnitValue.INSTANCE)
                return f
            }
            else -> {
                return AdVisibilityCoroutine(
                    data as ff3,
                    visibleOnly,
                    completion as Continuation
                ).invokeSuspend(UnitValue.INSTANCE)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (type) {
            1.toByte() -> runType1(result = result)
            0.toByte() -> runType0(result = result)
            else -> runType2(result = result)
        }
    }

    /**
     * Label 0 makes the first reporter call and label 1 resumes after it, and both then reach the
     * visibility check; label 2 means the second call already finished. Example: with visibleOnly
     * true and an event whose c.v is tz.ON_VISIBLE there are two calls, otherwise the run stops
     * after the first.
     */
    private fun runType1(result: Any?): Any? {
        val reporter = source as s41
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0.toByte() -> {
                ResultUtils.throwOnFailure(result)
                label = 1
                if (reporter.a(target as Payload, "onAdVisibilityChanged", this) === suspended) {
                    return suspended
                }
            }
            1.toByte() -> ResultUtils.throwOnFailure(result)
            2.toByte() -> {
                ResultUtils.throwOnFailure(result)
                return UnitValue.INSTANCE
            }
            else -> {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (!visibleOnly) {
            return UnitValue.INSTANCE
        }
        val event = data as t84
        if (event.c.v != tz.ON_VISIBLE) {
            return UnitValue.INSTANCE
        }
        // Set before the second call so a resume lands in the branch that just returns Unit.
        label = 2
        if (reporter.a(event.d, this) !== suspended) {
            return UnitValue.INSTANCE
        }
        return suspended
    }

    /**
     * Label 1 is a resume after snapTo and label 2 a resume after animateTo; with visibleOnly true
     * a run goes 0, 1, 2, with it false it goes from 0 straight to the animation at label 2.
     */
    private fun runType0(result: Any?): Any? {
        val host = source as AnimationHost
        val animating = host.isAnimating
        val animatable = host.animatable
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val state = label
        if (state == 0.toByte()) {
            ResultUtils.throwOnFailure(result)
        } else if (state != 1.toByte() && state != 2.toByte()) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        // The try covers both suspension points and the resumed failure check, so isAnimating is
        // set to false whether the animation ends, throws or resumes with a failure.
        try {
            if (state == 0.toByte()) {
                if (visibleOnly) {
                    label = 1
                    if (animatable.snapTo(0.0f, this) === suspended) {
                        return suspended
                    }
                }
            } else {
                ResultUtils.throwOnFailure(result)
            }
            // A resume at label 2 skips this because the animation has already run and only the
            // reset remains.
            if (state != 2.toByte()) {
                val handler = AnimationFrameHandler(data as FrameCallback, host, 0.toByte())
                label = 2
                if (FloatAnimatable.animateTo(animatable, 1.0f, target as AnimSpec, handler, this, 4) === suspended) {
                    return suspended
                }
            }
        } catch (e: Throwable) {
            (animating as MutableStateHolder).setValue(false)
            throw e
        }
        (animating as MutableStateHolder).setValue(false)
        return UnitValue.INSTANCE
    }

    /**
     * Label 1 follows the delay, 2 the await on the provider's pending value, 3 b40.d and 4 the
     * final ux0.a call; the state < 2 and state < 3 checks let a resumed run fall through to the
     * first step it has not finished.
     */
    private fun runType2(result: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val state = label
        var outcome = result
        var reporter: ux0? = null
        var settings: ff3? = null
        when (state) {
            0.toByte() -> {
                ResultUtils.throwOnFailure(outcome)
                val flags = (data as ff3).d.s
                val defaultDelay = TimeSpans.ofInt(60, TimeSpanUnit.SECONDS)
                // The delay comes from the gads:flag_update_delay_sec flag, with 60 seconds passed
                // to the lookup as the default.
                val delay = (flags.getFlag("gads:flag_update_delay_sec", TimeSpan(defaultDelay), `as`.`a$10`) as TimeSpan).rawValue
                label = 1
                if (Delays.delayFor(delay, this) === suspended) {
                    return suspended
                }
            }
            1.toByte(), 2.toByte() -> ResultUtils.throwOnFailure(outcome)
            3.toByte() -> {
                settings = target as ff3
                reporter = source as ux0
                ResultUtils.throwOnFailure(outcome)
            }
            4.toByte() -> {
                ResultUtils.throwOnFailure(outcome)
                return unit
            }
            else -> {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (state < 2) {
            val owner = data as ff3
            // Either condition on the owner ends the run with Unit before any consent work starts.
            if (owner.y.get() || owner.z) {
                return unit
            }
            val provider = owner.A
            // A missing consentStringsProvider ends the run by throwing rather than going on with
            // null.
            if (provider == null) {
                LateinitChecks.throwUninitialized("consentStringsProvider")
                throw NullPointerException()
            }
            val pending = provider.C
            label = 2
            if (pending.await(this) === suspended) {
                return suspended
            }
        }
        if (state < 3) {
            reporter = (data as ff3).p.get() as ux0
            settings = data as ff3
            val provider = settings.A
            if (provider == null) {
                LateinitChecks.throwUninitialized("consentStringsProvider")
                throw NullPointerException()
            }
            // Locals do not survive the suspension in b40.d, so reporter and settings are kept in
            // source and target, and the label 3 branch reads them back.
            source = reporter
            target = settings
            label = 3
            outcome = b40.d(provider, this)
            if (outcome === suspended) {
                return suspended
            }
        }
        val consentData = outcome as Payload
        val visible = visibleOnly
        // Cleared before the last call, since the locals already hold both values and the label 4
        // branch does not need them.
        source = null
        target = null
        label = 4
        if (ux0.a(reporter, settings, consentData, visible, this) !== suspended) {
            return unit
        }
        return suspended
    }
}
