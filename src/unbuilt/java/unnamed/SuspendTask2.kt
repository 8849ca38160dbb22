/*
 * Runs sixteen suspend bodies (kinds 0 to 14 and a fallback built as 15) in one state-machine
 * class, with kind picking the branch in create, invoke and invokeSuspend. invoke either goes
 * through create or builds a fresh instance from second (plus first for kind 9), then starts it
 * with invokeSuspend(Unit). Each body returns COROUTINE_SUSPENDED when a call suspends and is
 * re-entered with that call's result, reading back the locals it parked in first and third. The
 * span-tracing bodies park one span in both first and third and route every failure through
 * failSpan, which closes it; only their success path closes it with a null cause.
 */
package unnamed

import android.net.Uri
import android.os.Build
import android.util.Log
import android.webkit.WebResourceRequest
import java.lang.ref.WeakReference
import java.net.URL
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

// Shared body for several suspend lambdas: kind selects the body, state holds the resume label.
class SuspendTask2 : SuspendLambda, BinaryFunction {
    /**
     * Resume label, 0 on a fresh instance. Each body sets it just before a call that may suspend,
     * so the next invokeSuspend knows where to continue. A value a body does not expect ends in
     * the "call to 'resume' before 'invoke'" illegal-state failure and a null return.
     */
    @JvmField
    var state: Byte = 0
    /**
     * Fixed for the instance's lifetime. Only values 0 to 15 are built by create and invoke, and
     * any value outside 0 to 14 takes the fallback branch in all three dispatchers.
     */
    @JvmField
    val kind: Byte
    /**
     * Holds a constructor input, and in kinds 7 to 11, 13 and 15 also a value parked across a
     * suspension (a span or the mutex owner). Kinds 7 and 8 reset it to null before their last
     * call.
     */
    @JvmField
    var first: Any? = null
    /**
     * Main input of every kind except 3, whose main input (the job) sits in first. It is read but
     * never reassigned, so create and invoke copy it into each new instance.
     */
    @JvmField
    val second: Any?
    @JvmField
    var third: Any? = null

    /**
     * Kind 6: the callback goes to first and the receiver to second. third stays null here and is
     * filled with the scope by create.
     */
    constructor(ff: ads_mobile_sdk.ff3, b: Continuation<*>?, im1: ads_mobile_sdk.im) : super(2, b) {
        kind = 6
        first = im1
        second = ff
    }

    /**
     * Kind 9: first gets the i51 value, which the body reads for its s41 and passes to e.a.
     */
    constructor(yg: ads_mobile_sdk.yg2, i: ads_mobile_sdk.i51, b: Continuation<*>?) : super(2, b) {
        kind = 9
        first = i
        second = yg
    }

    /**
     * Kind 5: the URI goes to third, the h51 owner to first and the request to second, matching
     * the casts in create and invokeSuspend.
     */
    constructor(uri: Uri, request: WebResourceRequest, h: ads_mobile_sdk.h51, b: Continuation<*>?) : super(2, b) {
        kind = 5
        third = uri
        first = h
        second = request
    }

    /**
     * Single-input form used for kinds 7, 8, 10, 11, 13 and 15: only second is set, and the body
     * parks its own state in first and third.
     */
    constructor(a: Any?, b: Continuation<*>?, k: Byte) : super(2, b) {
        kind = k
        second = a
    }

    /**
     * Two-input form for kinds 0 to 3: first and second take a and b in that order.
     */
    constructor(a: Any?, b: Any?, c: Continuation<*>?, k: Byte) : super(2, c) {
        kind = k
        first = a
        second = b
    }

    /**
     * Three-input form for kinds 4, 12 and 14. The order is third, first, second, so create passes
     * the fields back in that same order to rebuild an equivalent instance.
     */
    constructor(a: Any?, b: Any?, c: Any?, d: Continuation<*>?, k: Byte) : super(2, d) {
        kind = k
        third = a
        first = b
        second = c
    }

    // Records the failure on the trace span, maps it to the SDK error type and closes the span.
    private fun failSpan(span: ads_mobile_sdk.mx3, resource: ads_mobile_sdk.mx3, e: Throwable): Nothing {
        // Called first for every throwable, including ones rethrown unchanged below.
        try {
            span.b(e)
            // ForwardedException is rethrown as is. The catch below still closes the resource with
            // it.
            if (e is ForwardedException) {
                throw e
            }
            // Cancellations, timeouts included, skip span.a. Every other throwable reaches span.a
            // before being mapped.
            if (e !is TimeoutCancellationException && e !is CancellationException) {
                span.a(e)
            }
            // The timeout check must come before the plain CancellationException check, because
            // kotlinx's TimeoutCancellationException is a CancellationException. Reversing them
            // would map timeouts to w01.
            if (e is TimeoutCancellationException) {
                throw ads_mobile_sdk.j31(e)
            }
            if (e is CancellationException) {
                throw ads_mobile_sdk.w01(e)
            }
            // A w11 passes through unchanged. Anything not matched above is wrapped in b11.
            if (e is ads_mobile_sdk.w11) {
                throw e
            }
            // Every path through the try throws, so the catch always runs. Example: a
            // TimeoutCancellationException goes to span.b, skips span.a, becomes j31(e), and the
            // catch closes the resource with that j31 and rethrows it.
            throw ads_mobile_sdk.b11(e)
        } catch (e2: Throwable) {
            // This is the only place a failed span is closed. The function never returns normally,
            // hence its Nothing type.
            Extensions.closeFinally(resource, e2)
            throw e2
        }
    }

    /**
     * Kind 10 body: it opens a span, fills the request fields on x1.c.a, then awaits x1.a(this).
     * The result is cast to AdLoadResult. Failures at the start, on resume or in the cast go
     * through failSpan; success closes the span with a null cause and returns the result.
     */
    private fun invokeAdRequest(result: Any?): Any? {
        val nj = CoroutineSingletons.COROUTINE_SUSPENDED
        val u = state.toInt()
        val span: ads_mobile_sdk.mx3
        val resource: ads_mobile_sdk.mx3
        val o: Any?
        if (u == 0) {
            // Only a fresh start gets here, so result is the Unit from invoke and this only
            // rejects a failure result.
            CoroutineHelpers.throwOnFailure(result)
            val x = second as ads_mobile_sdk.g03
            val e2 = x.e
            val s = ads_mobile_sdk.s21.CUI_NAME_ADREQUEST
            // The single span label is the string form of x.g. Kind 15 builds the same span with a
            // second label added.
            val list = Lists.singletonList(x.g.toString())
            val x1 = second as ads_mobile_sdk.g03
            val c = x1.c
            val a = ads_mobile_sdk.cy3.b().a
            val s1 = ""
            // When cy3.b().a is non-null, the span comes from cy3.a with an empty list; otherwise
            // from xa3.a with the label list and x1.c.
            val mx = if (a != null) ads_mobile_sdk.cy3.a(s, EmptyList, true) else ads_mobile_sdk.xa3.a(e2, s, list, c)
            val o1: Any?
            try {
                // The three fields are set before the suspending call so that x1.a sees them. A
                // null from x1.h.m() is stored as the empty s1 rather than null.
                val a1 = x1.c.a
                a1.a = x1.f
                a1.c = x1.g
                val s2 = x1.h.m()
                a1.b = s2 ?: s1
                // The same span is parked in both slots. On resume it is read back as the span
                // (third) and the resource (first), mirroring failSpan(mx, mx, e).
                third = mx
                first = mx
                // Labels 1 and 2 resume identically below. The split only records which way the
                // span was created.
                if (a != null) {
                    state = 2
                } else {
                    state = 1
                }
                o1 = x1.a(this)
            } catch (e: Throwable) {
                // failSpan returns Nothing, so o1 is definitely assigned after this try.
                failSpan(mx, mx, e)
            }
            if (o1 === nj) {
                return nj
            }
            o = o1
            span = mx
            resource = mx
        } else if (u == 1 || u == 2) {
            resource = first as ads_mobile_sdk.mx3
            span = third as ads_mobile_sdk.mx3
            try {
                CoroutineHelpers.throwOnFailure(result)
            } catch (e: Throwable) {
                failSpan(span, resource, e)
            }
            o = result
        } else {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        val ob: AdLoadResult?
        try {
            // A result that is not an AdLoadResult fails this cast and closes the span through
            // failSpan. An i11 is also passed to sy3.a(ob, false) before returning.
            ob = o as AdLoadResult?
            if (ob is ads_mobile_sdk.i11) {
                ads_mobile_sdk.sy3.a(ob, false)
            }
        } catch (e: Throwable) {
            failSpan(span, resource, e)
        }
        // Reached only without a failure, so the resource is closed with a null cause.
        Extensions.closeFinally(resource, null)
        return ob
    }

    /**
     * Kind 11 body: same span pattern as invokeAdRequest around t54.a(x, this), returning Unit. In
     * addition, every exit calls (second as t54).k.f0(): success, a failure while building the
     * span, and failures rethrown by failSpan or by the final close.
     */
    private fun invokeStartupWebView(result: Any?): Any? {
        val a = Unit
        val nj = CoroutineSingletons.COROUTINE_SUSPENDED
        val u = state.toInt()
        val resource: ads_mobile_sdk.mx3
        if (u == 0) {
            CoroutineHelpers.throwOnFailure(result)
            val x: ads_mobile_sdk.t54
            val noActiveTrace: Boolean
            val mx: ads_mobile_sdk.mx3
            try {
                x = second as ads_mobile_sdk.t54
                val h = x.h
                val s = ads_mobile_sdk.s21.CUI_NAME_STARTUP_WEBVIEW
                val a1 = EmptyList
                val fy = ads_mobile_sdk.fy3(ads_mobile_sdk.e33(),
                    ads_mobile_sdk.aq1(), ads_mobile_sdk.d63(),
                    ads_mobile_sdk.lc())
                // A null cy3.b().a selects xa3.a with the t54 receiver's h and a new fy3, and
                // resume label 1. Otherwise cy3.a is used and the label is 2.
                noActiveTrace = ads_mobile_sdk.cy3.b().a == null
                mx = if (noActiveTrace) ads_mobile_sdk.xa3.a(h, s, a1, fy) else ads_mobile_sdk.cy3.a(s, a1, true)
            } catch (e: Throwable) {
                (second as ads_mobile_sdk.t54).k.f0()
                // Span creation failed before anything was parked, so there is nothing to close.
                // Only f0 runs before rethrowing.
                throw e
            }
            val o1: Any?
            try {
                third = mx
                first = mx
                if (noActiveTrace) {
                    state = 1
                } else {
                    state = 2
                }
                // x is passed explicitly because t54.a takes the receiver as its first argument.
                o1 = ads_mobile_sdk.t54.a(x, this)
            } catch (e: Throwable) {
                try {
                    // failSpan always throws. The inner catch exists only to run f0 before that
                    // throwable leaves.
                    failSpan(mx, mx, e)
                } catch (e2: Throwable) {
                    (second as ads_mobile_sdk.t54).k.f0()
                    throw e2
                }
            }
            if (o1 === nj) {
                return nj
            }
            resource = mx
        } else if (u == 1 || u == 2) {
            resource = first as ads_mobile_sdk.mx3
            val span = third as ads_mobile_sdk.mx3
            try {
                CoroutineHelpers.throwOnFailure(result)
            } catch (e: Throwable) {
                try {
                    // The resume path has the same guarantee: a failed result closes the span,
                    // calls f0 and rethrows.
                    failSpan(span, resource, e)
                } catch (e2: Throwable) {
                    (second as ads_mobile_sdk.t54).k.f0()
                    throw e2
                }
            }
        } else {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        // If closing the span itself throws, f0 still runs before the throwable propagates.
        try {
            Extensions.closeFinally(resource, null)
        } catch (e: Throwable) {
            (second as ads_mobile_sdk.t54).k.f0()
            throw e
        }
        (second as ads_mobile_sdk.t54).k.f0()
        // Reached only after a clean close and f0, so f0 runs exactly once on every completed
        // path.
        return a
    }

    /**
     * Kind 13 body: the invokeStartupWebView pattern without the f0 calls, wrapping zf2.a(x, this)
     * in a span built from x.g. Returns Unit once the span closes cleanly.
     */
    private fun invokeInitOmid(result: Any?): Any? {
        val a = Unit
        val nj = CoroutineSingletons.COROUTINE_SUSPENDED
        val u = state.toInt()
        val resource: ads_mobile_sdk.mx3
        if (u == 0) {
            CoroutineHelpers.throwOnFailure(result)
            val x = second as ads_mobile_sdk.zf2
            val g = x.g
            val s = ads_mobile_sdk.s21.CUI_NAME_SDKINIT_INIT_OMID
            val a1 = EmptyList
            val fy = ads_mobile_sdk.fy3(ads_mobile_sdk.e33(),
                ads_mobile_sdk.aq1(), ads_mobile_sdk.d63(), ads_mobile_sdk.lc())
            // Null selects xa3.a and label 1, as in the startup body.
            val noActiveTrace = ads_mobile_sdk.cy3.b().a == null
            val mx = if (noActiveTrace) ads_mobile_sdk.xa3.a(g, s, a1, fy) else ads_mobile_sdk.cy3.a(s, a1, true)
            val o1: Any?
            try {
                third = mx
                first = mx
                if (noActiveTrace) {
                    state = 1
                } else {
                    state = 2
                }
                o1 = ads_mobile_sdk.zf2.a(x, this)
            } catch (e: Throwable) {
                failSpan(mx, mx, e)
            }
            if (o1 === nj) {
                return nj
            }
            resource = mx
        } else if (u == 1 || u == 2) {
            resource = first as ads_mobile_sdk.mx3
            val span = third as ads_mobile_sdk.mx3
            try {
                CoroutineHelpers.throwOnFailure(result)
            } catch (e: Throwable) {
                failSpan(span, resource, e)
            }
        } else {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        Extensions.closeFinally(resource, null)
        return a
    }

    /**
     * Builds a fresh instance of the same kind from this one's fields. Kinds 2, 3 and 6 also store
     * value, the receiver scope from invoke, in the new instance's third, where their bodies read
     * it. The fallback always yields kind 15.
     */
    override fun create(content: Continuation<*>?, value: Any?): Continuation<*> {
        val t = kind.toInt()
        val x = second
        return when (t) {
            0 -> SuspendTask2(first as RequestCoordinator, x as PendingRequest, content, 0)
            1 -> SuspendTask2(first as InputGuard, x as InputController, content, 1)
            2 -> {
                val lp1 = SuspendTask2(first as BillingConnector, x as PurchaseRecord, content, 2)
                // Kind 2 reads this scope to dispatch OutcomeCallback at the end of its body.
                lp1.third = value
                lp1
            }
            3 -> {
                val lp1 = SuspendTask2(first as JobHandle, x as BinaryFunction, content, 3)
                lp1.third = value
                lp1
            }
            // Three-field kinds are rebuilt with the third, first, second order their constructor
            // expects.
            4 -> SuspendTask2(third as WorkRun, first as BackgroundWorker, x as ForegroundUpdater, content, 4)
            5 -> {
                val v1 = third as Uri
                val w = first as ads_mobile_sdk.h51
                // Rebuilt through the dedicated kind 5 constructor, which sets kind itself.
                SuspendTask2(v1, x as WebResourceRequest, w, content)
            }
            6 -> {
                val w = first as ads_mobile_sdk.im
                // The dedicated kind 6 constructor takes the receiver before the continuation and
                // the callback after it.
                val lp1 = SuspendTask2(x as ads_mobile_sdk.ff3, content, w)
                lp1.third = value
                lp1
            }
            7 -> SuspendTask2(x as ads_mobile_sdk.yz0, content, 7)
            8 -> SuspendTask2(x as ads_mobile_sdk.nh1, content, 8)
            9 -> {
                val w = first as ads_mobile_sdk.i51
                SuspendTask2(x as ads_mobile_sdk.yg2, w, content)
            }
            10 -> SuspendTask2(x as ads_mobile_sdk.g03, content, 10)
            11 -> SuspendTask2(x as ads_mobile_sdk.t54, content, 11)
            12 -> SuspendTask2(third as UrlPinger, first as Uri, x as ads_mobile_sdk.y3, content, 12)
            13 -> SuspendTask2(x as ads_mobile_sdk.zf2, content, 13)
            // Kinds 12 and 14 carry their third value through the three-input constructor. Any
            // unlisted kind is rebuilt as 15 from an n13.
            14 -> SuspendTask2(third as ads_mobile_sdk.yv0, first as ViewTarget, x as WeakReference<*>, content, 14)
            else -> SuspendTask2(x as ads_mobile_sdk.n13, content, 15)
        }
    }

    /**
     * Starts the coroutine for a receiver scope and completion. Kinds whose body needs the scope,
     * or that carry first or third, go through create. Kinds 7 to 11, 13 and 15 are constructed
     * directly and ignore the receiver. Either way the new instance runs invokeSuspend(Unit), so a
     * suspended start returns COROUTINE_SUSPENDED to the caller.
     */
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val t = kind.toInt()
        val x = second
        val a = Unit
        when (t) {
            // These kinds depend on create copying first and third, and for 2, 3 and 6 also on
            // storing the scope.
            0, 1, 2, 3, 4, 5, 6, 12, 14 -> {
                val mj = receiver as CoroutineScope?
                return (create(completion as Continuation<*>?, mj) as SuspendTask2).invokeSuspend(a)
            }
            7 -> {
                val mj = receiver as CoroutineScope?
                val ii = completion as Continuation<*>?
                return SuspendTask2(x as ads_mobile_sdk.yz0, ii, 7).invokeSuspend(a)
            }
            8 -> {
                val mj = receiver as CoroutineScope?
                val ii = completion as Continuation<*>?
                return SuspendTask2(x as ads_mobile_sdk.nh1, ii, 8).invokeSuspend(a)
            }
            9 -> {
                val mj = receiver as CoroutineScope?
                val ii = completion as Continuation<*>?
                val w = first as ads_mobile_sdk.i51
                // Kind 9 needs first as well as second, so it uses its dedicated constructor.
                return SuspendTask2(x as ads_mobile_sdk.yg2, w, ii).invokeSuspend(a)
            }
            10 -> {
                val mj = receiver as CoroutineScope?
                val ii = completion as Continuation<*>?
                return SuspendTask2(x as ads_mobile_sdk.g03, ii, 10).invokeSuspend(a)
            }
            11 -> {
                val mj = receiver as CoroutineScope?
                val ii = completion as Continuation<*>?
                return SuspendTask2(x as ads_mobile_sdk.t54, ii, 11).invokeSuspend(a)
            }
            13 -> {
                val mj = receiver as CoroutineScope?
                val ii = completion as Continuation<*>?
                return SuspendTask2(x as ads_mobile_sdk.zf2, ii, 13).invokeSuspend(a)
            }
            else -> {
                val mj = receiver as CoroutineScope?
                val ii = completion as Continuation<*>?
                return SuspendTask2(x as ads_mobile_sdk.n13, ii, 15).invokeSuspend(a)
            }
        }
    }

    /**
     * Dispatches on kind to the body whose state machine matches how the instance was built. Each
     * call either finishes the body or returns COROUTINE_SUSPENDED after setting state.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val x = second as PendingRequest
                val w = first as RequestCoordinator
                val nj = CoroutineSingletons.COROUTINE_SUSPENDED
                val u = state.toInt()
                val o2: Any?
                if (u == 0) {
                    CoroutineHelpers.throwOnFailure(result)
                    val m1 = w.handler
                    if (m1 != null) {
                        val as2 = w.prepare(x.input, true)
                        val a = x.target
                        state = 1
                        val o3 = m1.handle(a, as2, this)
                        if (o3 === nj) {
                            return nj
                        }
                        w.deliver(o3 as RequestOutcome?)
                        return Unit
                    }
                    val as2 = w.prepare(x.input, false)
                    val a = x.target
                    // The coordinator is parked in third here, though this body re-reads it from
                    // first on every entry.
                    third = w
                    state = 2
                    o2 = a.execute(as2, this)
                    if (o2 === nj) {
                        return nj
                    }
                } else {
                    if (u == 1) {
                        CoroutineHelpers.throwOnFailure(result)
                        // Label 1 resumes the handler path: deliver its outcome and finish.
                        w.deliver(result as RequestOutcome?)
                        return Unit
                    }
                    if (u != 2) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineHelpers.throwOnFailure(result)
                    o2 = result
                }
                val ds = o2 as RequestResponse?
                val kp1: RequestOutcome
                // A success maps its payload with the meta key into a SuccessOutcome. A failure
                // maps the payload only when it is non-null, so a null payload yields
                // FailureOutcome(null, ds). Any other response type goes to noBranchMatched.
                if (ds is SuccessResponse) {
                    val ec1 = Extensions.mapResult(ds.payload, ds.meta.key)
                    kp1 = SuccessOutcome(ec1, ds)
                } else {
                    if (ds !is FailureResponse) {
                        BranchFailures.noBranchMatched()
                        return null
                    }
                    var ec: MappedResult? = null
                    val a = ds.payload
                    if (a != null) {
                        ec = Extensions.mapResult(a, ds.meta.key)
                    }
                    kp1 = FailureOutcome(ec, ds)
                }
                w.deliver(kp1)
                return Unit
            }
            1 -> {
                val w = first as InputGuard
                val x = second as InputController
                val nj = CoroutineSingletons.COROUTINE_SUSPENDED
                val u = state.toInt()
                var failure: Throwable? = null
                // Label 0 sets the guard and applies PreventUserInput. Label 1 resumes after
                // apply. Labels 2 and 3 follow the restore step. A throwable from label 0 or 1 is
                // kept in failure rather than thrown at once.
                if (u == 0) {
                    CoroutineHelpers.throwOnFailure(result)
                    try {
                        val b = true
                        // update runs before the controller call, so the guard is set even if
                        // apply then fails.
                        w.update(null, b)
                        val s = InputMode.PreventUserInput
                        state = 1
                        if (x.apply(s, this) === nj) {
                            return nj
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else if (u == 1) {
                    try {
                        CoroutineHelpers.throwOnFailure(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else if (u == 2) {
                    CoroutineHelpers.throwOnFailure(result)
                    return Unit
                } else if (u == 3) {
                    // Label 3 is the restore that ran after a failure. The saved failure is
                    // rethrown once that restore has finished.
                    val v = third as Throwable
                    CoroutineHelpers.throwOnFailure(result)
                    throw v
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (failure != null) {
                    // Restore the controller before rethrowing the failure.
                    if (x.isActive()) {
                        // third keeps the failure across this suspension so that label 3 can
                        // rethrow it.
                        val vv1 = ControllerTask(x, null, 1)
                        third = failure
                        state = 3
                        if (CoroutineHelpers.runWithin(w, vv1, this) === nj) {
                            return nj
                        }
                    }
                    throw failure
                }
                // The restoring ControllerTask runs only while x is still active, on success and
                // failure alike.
                if (!x.isActive()) {
                    return Unit
                }
                val vv1 = ControllerTask(x, null, 1)
                state = 2
                if (CoroutineHelpers.runWithin(w, vv1, this) !== nj) {
                    return Unit
                }
                return nj
            }
            2 -> {
                val v = third as CoroutineScope?
                val nj = CoroutineSingletons.COROUTINE_SUSPENDED
                val u = state.toInt()
                var jx1: BillingOutcome? = null
                // Label 2 resumes with the acknowledgement outcome. Labels 0 and 1 first fetch the
                // store client through clientProvider.
                if (u == 2) {
                    CoroutineHelpers.throwOnFailure(result)
                    jx1 = result as BillingOutcome?
                } else {
                    val o2: Any?
                    if (u == 1) {
                        CoroutineHelpers.throwOnFailure(result)
                        o2 = result
                    } else if (u == 0) {
                        CoroutineHelpers.throwOnFailure(result)
                        val b = (first as BillingConnector).clientProvider
                        third = v
                        state = 1
                        o2 = b.get(this)
                        if (o2 === nj) {
                            return nj
                        }
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // With no client, jx1 stays null and the callback still runs with null.
                    val vw1 = o2 as StoreClient?
                    if (vw1 != null) {
                        val x = second as PurchaseRecord
                        val c = x.json
                        third = v
                        state = 2
                        var o1: Any? = null
                        // Only purchased, not yet acknowledged purchases are acknowledged.
                        if (x.getPurchaseState() == 1 && !c.optBoolean("acknowledged", true)) {
                            // The listener resumes r. getOrThrow returns COROUTINE_SUSPENDED if
                            // that has not happened yet, or the outcome when the listener already
                            // fired, so both cases flow through the check below.
                            val r = SafeContinuation(CoroutineHelpers.intercepted(this), CoroutineSingletons.UNDECIDED)
                            // The "token" key wins; "purchaseToken" is only the fallback.
                            val s = c.optString("token", c.optString("purchaseToken"))
                            if (s == null) {
                                Failures.illegalArgument("Purchase token must be set")
                                return null
                            }
                            val m1 = Params(16)
                            m1.value = s
                            vw1.acknowledge(m1, AcknowledgeListener(r))
                            o1 = r.getOrThrow()
                        }
                        if (o1 === nj) {
                            return nj
                        }
                        // When no acknowledgement was needed, o1 is still null, so jx1 is null
                        // even though state was set to 2.
                        jx1 = o1 as BillingOutcome?
                    }
                }
                // Every completed path ends here, including a missing client, and the outcome is
                // dispatched on the receiver scope.
                ScopeHelpers.dispatch(v, OutcomeCallback(jx1, 1))
                return Unit
            }
            3 -> {
                val nj = CoroutineSingletons.COROUTINE_SUSPENDED
                val u = state.toInt()
                val v: CoroutineScope?
                if (u != 0) {
                    if (u != 1) {
                        if (u == 2) {
                            CoroutineHelpers.throwOnFailure(result)
                            return Unit
                        }
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // The scope was parked in third across the join.
                    v = third as CoroutineScope?
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    v = third as CoroutineScope?
                    val w = first as JobHandle
                    third = v
                    state = 1
                    // The job must finish before the stored function runs with the scope.
                    if (w.join(this) === nj) {
                        return nj
                    }
                }
                val x = second as BinaryFunction
                // third is cleared before the last call so the finished frame no longer holds the
                // scope.
                third = null
                state = 2
                if (x.invoke(v, this) !== nj) {
                    return Unit
                }
                return nj
            }
            4 -> {
                val w = first as BackgroundWorker
                val v = third as WorkRun
                val a = v.spec
                val nj = CoroutineSingletons.COROUTINE_SUSPENDED
                val u = state.toInt()
                if (u != 0) {
                    if (u != 1) {
                        if (u == 2) {
                            CoroutineHelpers.throwOnFailure(result)
                            // Label 2 returns the awaited startWork result, not Unit, as this
                            // body's result.
                            return result
                        }
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val b = v.context
                    val x = second as ForegroundUpdater
                    val d = v.executors
                    state = 1
                    var a2: Any? = Unit
                    // Expedited work is set up on the task executor before API 31.
                    if (a.expedited && Build.VERSION.SDK_INT < 31) {
                        val f = d.taskExecutor as SerialTaskExecutor
                        // withContext suspends until the setup task completes, and a2 takes
                        // COROUTINE_SUSPENDED only in that case.
                        val o2 = CoroutineBuilders.withContext(ExecutorDispatchers.from(f), ExpeditedSetupTask(w, a, x, b, null), this)
                        if (o2 === nj) {
                            a2 = o2
                        }
                    }
                    if (a2 === nj) {
                        return nj
                    }
                }
                val a1 = WorkRunner.TAG
                // Logged after any expedited setup, just before startWork.
                Logger.get().debug(a1, "Starting work for " + a.workerClassName)
                val m1 = w.startWork()
                state = 2
                // The startWork future is awaited here, and its value becomes the lambda's result.
                val o2 = WorkRunner.awaitFuture(m1, w, this)
                if (o2 !== nj) {
                    return o2
                }
                return nj
            }
            5 -> {
                val x = second as WebResourceRequest
                val w = first as ads_mobile_sdk.h51
                val h = w.h
                val v = third as Uri
                val nj = CoroutineSingletons.COROUTINE_SUSPENDED
                val u = state.toInt()
                // Labels 0 and 1 decide whether to trace. Label 2 follows record and label 3
                // follows the fetch.
                if (u != 0 && u != 1 && u != 2 && u != 3) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (u == 0 || u == 1) {
                    var traced = false
                    if (u == 1) {
                        CoroutineHelpers.throwOnFailure(result)
                        traced = result as Boolean
                    } else {
                        CoroutineHelpers.throwOnFailure(result)
                        // Only http and https, matched case-insensitively, are traced, and only
                        // while the flag is false. Example: "HTTPS" passes, but a "data" scheme
                        // returns null right away.
                        if (!StringHelpers.textEquals(v.scheme, "http", true)
                            && !StringHelpers.textEquals(v.scheme, "https", true)
                            || w.f.read("gads:disable_webview_request_network_tracing",
                                false, ads_mobile_sdk.`as`.`a$18`) as Boolean) {
                            return null
                        }
                        // Without w.g, nothing is awaited and traced stays false.
                        val g = w.g
                        if (g != null) {
                            state = 1
                            val o3 = ads_mobile_sdk.nh1.a(g, this)
                            if (o3 === nj) {
                                return nj
                            }
                            traced = o3 as Boolean
                        }
                    }
                    // 2 is Log.VERBOSE. Untraced requests still go ahead when verbose logging is
                    // enabled for that tag.
                    if (!traced && !Log.isLoggable("GoogleMobileAdsNetwork", 2)) {
                        return null
                    }
                }
                try {
                    val o2: Any?
                    if (u == 3) {
                        CoroutineHelpers.throwOnFailure(result)
                        o2 = result
                    } else if (u == 2) {
                        CoroutineHelpers.throwOnFailure(result)
                        // The record call has finished, so the request is not intercepted.
                        return null
                    } else {
                        val path = v.path
                        if (path != null) {
                            val a1: Set<*> = ads_mobile_sdk.q31.a
                            // Matching paths are only recorded, not fetched again.
                            if (a1.any { StringHelpers.matches(path, it as String, true) }) {
                                val s = v.toString()
                                val requestHeaders = x.requestHeaders
                                state = 2
                                // record receives the full URL and the request headers. The body
                                // then returns null, so no response is substituted.
                                if (h.record(s, requestHeaders, this) === nj) {
                                    return nj
                                }
                                return null
                            }
                        }
                        val s = v.toString()
                        val url = URL(s)
                        val requestHeaders = x.requestHeaders
                        state = 3
                        // The request is re-issued with the WebView's request headers.
                        o2 = NetworkClient.fetchDefault(h, url, requestHeaders, this, 10)
                        if (o2 === nj) {
                            return nj
                        }
                    }
                    val xq = o2 as CallResult?
                    var o1: Any? = null
                    // Only a q11 result is converted. Any other result returns null.
                    if (xq is ads_mobile_sdk.q11) {
                        val b = xq.b as ads_mobile_sdk.ia1
                        val a = b.a
                        // Redirects are left to the WebView.
                        if (300 <= a && a < 400) {
                            return null
                        }
                        // Example: status 200 is converted into a WebView response, while 302
                        // falls into the 300 to 399 range and returns null.
                        o1 = ResponseConverter.toWebResponse(b)
                    }
                    return o1
                } catch (e: Exception) {
                    // Any Exception, including a malformed URL from URL(s), is logged with the URI
                    // and ends in null rather than propagating.
                    ads_mobile_sdk.m.c("Failed to intercept request for network tracing: " + v, e)
                    return null
                }
            }
            6 -> {
                val o2 = CoroutineSingletons.COROUTINE_SUSPENDED
                val u = state.toInt()
                // Label 3 means the final ff3.a call has completed, so the body skips to the
                // checks after it.
                if (u != 3) {
                    val v: ads_mobile_sdk.dd3?
                    val o3: Any?
                    if (u == 2) {
                        v = third as ads_mobile_sdk.dd3?
                        CoroutineHelpers.throwOnFailure(result)
                        o3 = result
                    } else {
                        val v1: PendingValue
                        val o4: Any?
                        if (u == 1) {
                            v1 = third as PendingValue
                            CoroutineHelpers.throwOnFailure(result)
                            o4 = result
                        } else if (u == 0) {
                            CoroutineHelpers.throwOnFailure(result)
                            val v2 = third as CoroutineScope?
                            val x = second as ads_mobile_sdk.ff3
                            // Two async jobs start together in the scope from third, at1 variants
                            // 2 and 1, both with start argument 3. Only the first is awaited now;
                            // the second is parked in third.
                            val s = CoroutineBuilders.async(v2, null, ads_mobile_sdk.at1(x, null, 2), 3)
                            val x1 = second as ads_mobile_sdk.ff3
                            v1 = CoroutineBuilders.async(v2, null, ads_mobile_sdk.at1(x1, null, 1), 3)
                            third = v1
                            state = 1
                            o4 = s.awaitResult(this)
                            if (o4 === o2) {
                                return o2
                            }
                        } else {
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        val xq = o4 as CallResult?
                        if (xq !is ads_mobile_sdk.q11) {
                            if (xq is ads_mobile_sdk.i11) {
                                return xq
                            }
                            BranchFailures.noBranchMatched()
                            return null
                        }
                        v = xq.b as ads_mobile_sdk.dd3?
                        (first as ads_mobile_sdk.im).invoke()
                        // third now holds v across the second await, replacing the parked job.
                        third = v
                        state = 2
                        o3 = v1.await(this)
                        if (o3 === o2) {
                            return o2
                        }
                    }
                    val xq = o3 as CallResult?
                    if (xq !is ads_mobile_sdk.q11) {
                        if (xq is ads_mobile_sdk.i11) {
                            // The failure is rewrapped with the sandbox message. Its cause comes
                            // from c only when the failure is a j11, and is null otherwise.
                            val s = "Failed to create JavaScriptSandbox: " + xq
                            val j = if (xq is ads_mobile_sdk.j11) xq else null
                            val e = j?.c
                            val fs = ads_mobile_sdk.fs1(s, e)
                            return ads_mobile_sdk.j11(fs, 0, null, 6)
                        }
                        BranchFailures.noBranchMatched()
                        return null
                    }
                    val b = xq.b as JsSandbox?
                    val x = second as ads_mobile_sdk.ff3
                    val get = x.E.get()
                    third = null
                    state = 3
                    // third is cleared before this last call, and after it the body falls through
                    // to the checks below.
                    if (ads_mobile_sdk.ff3.a(x, b, v, get, this) === o2) {
                        return o2
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                }
                // Checks run in order: a non-zero E returns q11(Unit), then a true y returns
                // ff3.l(x), then a set z returns the stopped m11, and otherwise a j11 reports that
                // no isolate initialised.
                if ((second as ads_mobile_sdk.ff3).E.get() != 0) {
                    val a = Unit
                    return ads_mobile_sdk.q11(a)
                }
                val get = (second as ads_mobile_sdk.ff3).y.get()
                val x = second as ads_mobile_sdk.ff3
                if (get) {
                    return ads_mobile_sdk.ff3.l(x)
                }
                if (x.z) {
                    return ads_mobile_sdk.m11("SandboxJavascriptEngine is stopped", 1)
                }
                val fs = ads_mobile_sdk.fs1("Failed to initialize any isolates", null)
                return ads_mobile_sdk.j11(fs, 0, null, 6)
            }
            7 -> {
                var x = second as ads_mobile_sdk.yz0
                val nj = CoroutineSingletons.COROUTINE_SUSPENDED
                val u = state.toInt()
                val v: Mutex
                // Label 3 resumes after x.b, and label 2 after acquiring the mutex. Labels 0 and 1
                // handle the delay before locking.
                if (u == 3) {
                    v = third as Mutex
                    try {
                        CoroutineHelpers.throwOnFailure(result)
                    } catch (e: Throwable) {
                        // Once the lock is held, every exit unlocks, including a failed resume.
                        v.unlock(null)
                        throw e
                    }
                } else {
                    if (u == 2) {
                        x = first as ads_mobile_sdk.yz0
                        v = third as Mutex
                        CoroutineHelpers.throwOnFailure(result)
                    } else {
                        if (u == 1) {
                            CoroutineHelpers.throwOnFailure(result)
                        } else if (u == 0) {
                            CoroutineHelpers.throwOnFailure(result)
                            val e1 = x.e
                            val l = DurationHelpers.toDuration(5, DurationUnit.SECONDS)
                            // The delay defaults to 5 seconds when the flag is unset, and the raw
                            // Duration value is passed to delay.
                            val a = (e1.read("gads:ad_overlay:delay_page_close_timeout_ms", Duration(l),
                                ads_mobile_sdk.`as`.`a$6`) as Duration).rawValue
                            state = 1
                            if (CoroutineBuilders.delay(a, this) === nj) {
                                return nj
                            }
                        } else {
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        // The owner is parked in first and the mutex in third so that label 2 can
                        // restore both.
                        v = x.A
                        third = v
                        first = x
                        state = 2
                        if (v.lock(this) === nj) {
                            return nj
                        }
                    }
                    try {
                        // x.b runs only when D is false. Either way the mutex is released below.
                        if (!x.D) {
                            third = v
                            // first is cleared before suspending in x.b, as label 3 only needs the
                            // mutex.
                            first = null
                            state = 3
                            if (x.b(this) === nj) {
                                return nj
                            }
                        }
                    } catch (e: Throwable) {
                        v.unlock(null)
                        throw e
                    }
                }
                val a = Unit
                v.unlock(null)
                return a
            }
            8 -> {
                val nj = CoroutineSingletons.COROUTINE_SUSPENDED
                val u = state.toInt()
                val v: Mutex
                // Label 2 resumes after nh1.a, and label 1 after acquiring w.x.
                if (u == 2) {
                    v = third as Mutex
                    try {
                        CoroutineHelpers.throwOnFailure(result)
                    } catch (e: Throwable) {
                        v.unlock(null)
                        throw e
                    }
                } else {
                    val w: ads_mobile_sdk.nh1
                    if (u == 1) {
                        w = first as ads_mobile_sdk.nh1
                        v = third as Mutex
                        CoroutineHelpers.throwOnFailure(result)
                    } else if (u == 0) {
                        CoroutineHelpers.throwOnFailure(result)
                        w = second as ads_mobile_sdk.nh1
                        v = w.x
                        third = v
                        first = w
                        state = 1
                        if (v.lock(this) === nj) {
                            return nj
                        }
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        val l: Long? = Long.MAX_VALUE
                        third = v
                        first = null
                        state = 2
                        // The call passes Long.MAX_VALUE and mask 487 while the mutex is held. Any
                        // throwable from starting it unlocks before propagating.
                        if (ads_mobile_sdk.nh1.a(w, null, null, 0, l, null, null, null, null, this, 487) === nj) {
                            return nj
                        }
                    } catch (e: Throwable) {
                        v.unlock(null)
                        throw e
                    }
                }
                val a = Unit
                // Normal completion releases the mutex exactly once.
                v.unlock(null)
                return a
            }
            9 -> {
                val a = Unit
                val w = first as ads_mobile_sdk.i51
                val x = second as ads_mobile_sdk.yg2
                val e = x.e
                val nj = CoroutineSingletons.COROUTINE_SUSPENDED
                val u = state.toInt()
                val v1: ads_mobile_sdk.s41
                val o2: Any?
                if (u != 0) {
                    if (u != 1) {
                        if (u == 2) {
                            // third kept the session value across the event call, so it can be
                            // stored in x.i on resume.
                            val v = third as ads_mobile_sdk.ba?
                            CoroutineHelpers.throwOnFailure(result)
                            x.i = v
                            return a
                        }
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    v1 = third as ads_mobile_sdk.s41
                    CoroutineHelpers.throwOnFailure(result)
                    o2 = result
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    v1 = w.a
                    val d = x.d
                    val si = d.T
                    val a1 = si.a
                    val b = si.b
                    // a1 == 1 selects DEFINED_BY_JAVASCRIPT and VIDEO. Otherwise ONE_PIXEL is
                    // chosen when d.H is ONE_PIXEL, and BEGIN_TO_RENDER if not, both with
                    // HTML_DISPLAY.
                    val yb = if (a1 == 1) ads_mobile_sdk.yb1.DEFINED_BY_JAVASCRIPT
                        else if (d.H == ads_mobile_sdk.h2.ONE_PIXEL) ads_mobile_sdk.yb1.ONE_PIXEL
                        else ads_mobile_sdk.yb1.BEGIN_TO_RENDER
                    val h = if (a1 == 1) ads_mobile_sdk.h50.VIDEO else ads_mobile_sdk.h50.HTML_DISPLAY
                    val mk = ads_mobile_sdk.mk2.JAVASCRIPT
                    val x1 = d.x
                    third = v1
                    state = 1
                    o2 = ads_mobile_sdk.zf2.a(e, v1, mk, yb, h, b, x1, this)
                    if (o2 === nj) {
                        return nj
                    }
                }
                // A null result ends the body with Unit, and x.i is left as it was.
                val v = o2 as ads_mobile_sdk.ba?
                if (v == null) {
                    return a
                }
                e.a(v, w)
                val f = e.f
                val of = ads_mobile_sdk.of2(v, 1)
                // An Exception from starting the session is reported to f under "StartOmidSession"
                // and does not stop the onSdkLoaded event below.
                try {
                    of.invoke()
                } catch (e1: Exception) {
                    f.a("StartOmidSession", e1)
                }
                val d = EventPayload()
                third = v
                state = 2
                // x.i is assigned only after the event call, either here or on resume at label 2.
                if (v1.a(d, "onSdkLoaded", this) !== nj) {
                    x.i = v
                    return a
                }
                return nj
            }
            10 -> return invokeAdRequest(result)
            11 -> return invokeStartupWebView(result)
            12 -> {
                val v = third as UrlPinger
                val w = first as Uri
                val nj = CoroutineSingletons.COROUTINE_SUSPENDED
                val u = state.toInt()
                if (u != 0 && u != 1 && u != 2) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // Only label 0 checks result outside the try, so a failure there propagates
                // instead of being logged.
                if (u == 0) {
                    CoroutineHelpers.throwOnFailure(result)
                }
                try {
                    val o2: Any?
                    if (u == 2) {
                        CoroutineHelpers.throwOnFailure(result)
                        return Unit
                    } else if (u == 1) {
                        CoroutineHelpers.throwOnFailure(result)
                        o2 = result
                    } else {
                        // Headers come from the header builder for this URI, and the fetch passes
                        // 26 as its last argument.
                        val map = (v.headerBuilder as ads_mobile_sdk.hw).a(w)
                        val e1 = v.client as NetworkClient
                        val s = w.toString()
                        val url = URL(s)
                        state = 1
                        o2 = NetworkClient.fetchDefault(e1, url, map, this, 26)
                        if (o2 === nj) {
                            return nj
                        }
                    }
                    val xq = o2 as CallResult?
                    if (xq is ads_mobile_sdk.q11) {
                        val x = second as ads_mobile_sdk.y3
                        state = 2
                        if (v.ping(w, xq, x, this) === nj) {
                            return nj
                        }
                    }
                } catch (e: Exception) {
                    // Any Exception from the fetch or ping is logged with the URI and message, and
                    // the body returns Unit.
                    val message = e.message
                    ads_mobile_sdk.m.b("Error while pinging URL: " + w + ": " + message, null)
                }
                return Unit
            }
            13 -> return invokeInitOmid(result)
            14 -> {
                val r = (third as ads_mobile_sdk.yv0).r
                val nj = CoroutineSingletons.COROUTINE_SUSPENDED
                val u = state.toInt()
                if (u != 0) {
                    if (u != 1) {
                        if (u == 2) {
                            CoroutineHelpers.throwOnFailure(result)
                            return Unit
                        }
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val w = first as ViewTarget
                    state = 1
                    // The first r.a call runs on the view target before the holder is read.
                    if (r.a(w, this) === nj) {
                        return nj
                    }
                }
                // The holder is held weakly. If it has been collected, or its layout is null, the
                // body ends without the second call.
                val bf = (second as WeakReference<*>).get() as AdViewHolder?
                if (bf == null) {
                    return Unit
                }
                val layout = (bf as ads_mobile_sdk.e62).d()
                if (layout == null) {
                    return Unit
                }
                val ty = ads_mobile_sdk.ty0.OTHER
                state = 2
                // The layout is passed with the OTHER type as the second and last suspending step.
                if (r.a(layout, ty, this) !== nj) {
                    return Unit
                }
                return nj
            }
            else -> {
                val nj = CoroutineSingletons.COROUTINE_SUSPENDED
                val u = state.toInt()
                val span: ads_mobile_sdk.mx3
                val resource: ads_mobile_sdk.mx3
                val o3: Any?
                if (u == 0) {
                    CoroutineHelpers.throwOnFailure(result)
                    // Same span pattern as invokeAdRequest, with two labels: the string form of
                    // x.g and "BANNER_AD_REFRESH".
                    val ss = arrayOfNulls<String>(2)
                    val x = second as ads_mobile_sdk.n13
                    val e2 = x.e
                    val s = ads_mobile_sdk.s21.CUI_NAME_ADREQUEST
                    ss[0] = x.g.toString()
                    ss[1] = "BANNER_AD_REFRESH"
                    val list = Lists.listOfAll(ss)
                    val x1 = second as ads_mobile_sdk.n13
                    val c = x1.c
                    val activeTrace = ads_mobile_sdk.cy3.b().a != null
                    val mx = if (activeTrace) ads_mobile_sdk.cy3.a(s, EmptyList, true) else ads_mobile_sdk.xa3.a(e2, s, list, c)
                    val o2: Any?
                    try {
                        third = mx
                        first = mx
                        // A non-null cy3.b().a selects cy3.a and label 2; otherwise xa3.a and
                        // label 1. Both labels resume the same way.
                        if (activeTrace) {
                            state = 2
                        } else {
                            state = 1
                        }
                        o2 = ads_mobile_sdk.n13.a(x1, this)
                    } catch (e: Throwable) {
                        failSpan(mx, mx, e)
                    }
                    if (o2 === nj) {
                        return nj
                    }
                    o3 = o2
                    span = mx
                    resource = mx
                } else if (u == 1 || u == 2) {
                    resource = first as ads_mobile_sdk.mx3
                    span = third as ads_mobile_sdk.mx3
                    try {
                        CoroutineHelpers.throwOnFailure(result)
                    } catch (e: Throwable) {
                        failSpan(span, resource, e)
                    }
                    o3 = result
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val hc: RefreshLoadResult?
                try {
                    // The result is cast to RefreshLoadResult with no extra step for failed
                    // results. A failed cast closes the span through failSpan.
                    hc = o3 as RefreshLoadResult?
                } catch (e: Throwable) {
                    failSpan(span, resource, e)
                }
                // Reached only on success, so the span is closed with a null cause before
                // returning the result.
                Extensions.closeFinally(resource, null)
                return hc
            }
        }
    }
}
