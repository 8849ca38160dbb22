/*
 * Runs one of three small suspend steps, chosen by the kind byte. Kind 0 awaits
 * ProducedValue.produce and requires a Set result. Kind 1 passes the stored value to the emit
 * method of the object held in arg. Any other kind waits through xy.i on the recomposer's u, then
 * unbinds the view from that recomposer. Each call to invoke goes through create to build a fresh
 * instance and runs invokeSuspend on it. The started flag separates the first run, which starts
 * the suspending call, from the resumed run, which only checks the incoming result with u26.H.
 */
package unnamed

import android.view.View
import com.melviria.ampere.R

class CompositionCoroutine : ol4, xi1 {
    /**
     * Set just before the suspending call, so a resume after suspension skips straight to the
     * finishing steps instead of starting the work again.
     */
    var started: Boolean = false
    /**
     * Selects the branch in create, invoke and invokeSuspend: 0 and 1 are matched exactly, and
     * every other value takes the view branch.
     */
    val kind: Byte
    var value: Any? = null
    val arg: Any?

    constructor(value: Any?, arg: Any?, completion: ii0?, kind: Byte) : super(2, completion) {
        this.kind = kind
        this.value = value
        this.arg = arg
    }

    /**
     * Always kind 1; value stays null here and is filled from the create input.
     */
    constructor(collector: qb1, completion: ii0?) : super(2, completion) {
        this.kind = 1
        this.arg = collector
    }

    override fun create(completion: ii0?, input: Any?): ii0 {
        val kind = this.kind
        val arg = this.arg
        return when (kind.toInt()) {
            // Kind 0 and the fallback branch carry value and arg over unchanged, so both must
            // already hold the types cast here or create throws.
            0 -> CompositionCoroutine(this.value as ProducedValue, arg as ProducedValueHolder, completion, 0)
            1 -> {
                val coroutine = CompositionCoroutine(arg as qb1, completion)
                // The create input becomes the item that invokeSuspend later passes to emit.
                coroutine.value = input
                coroutine
            }
            else -> CompositionCoroutine(this.value as pr3, arg as View, completion, 2)
        }
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val kind = this.kind
        val unit = sy4.a
        return when (kind.toInt()) {
            0 -> {
                val coroutineScope = scope as mj0
                (create(completion as ii0, coroutineScope) as CompositionCoroutine).invokeSuspend(unit)
            }
            1 -> (create(completion as ii0, scope) as CompositionCoroutine).invokeSuspend(unit)
            else -> {
                val coroutineScope = scope as mj0
                (create(completion as ii0, coroutineScope) as CompositionCoroutine).invokeSuspend(unit)
            }
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        var result = o
        val kind = this.kind
        val arg = this.arg
        val suspended = nj0.COROUTINE_SUSPENDED
        val unit = sy4.a
        when (kind.toInt()) {
            0 -> {
                val started = this.started
                if (started) {
                    if (!started) {
                        i00.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    u26.H(result)
                } else {
                    u26.H(result)
                    val producedValue = value as ProducedValue
                    this.started = true
                    result = producedValue.produce(this)
                    if (result === suspended) {
                        return suspended
                    }
                }
                // Throws ClassCastException if produce returned anything but a Set; the set itself
                // is dropped and only the unit value is returned.
                result as Set<*>
                return unit
            }

            1 -> {
                val pending = value
                val started = this.started
                if (started) {
                    if (!started) {
                        i00.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    u26.H(result)
                } else {
                    u26.H(result)
                    val collector = arg as qb1
                    // Cleared before emit, so this instance no longer holds the item while emit
                    // runs or is suspended.
                    value = null
                    this.started = true
                    if (collector.emit(pending, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }

            else -> {
                val recomposer = value as pr3
                val view = arg as View
                val started = this.started
                if (started) {
                    if (!started) {
                        i00.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        u26.H(result)
                    } catch (e: Throwable) {
                        // If the wait fails, the tag is removed only when x95.a still returns this
                        // same recomposer for the view, so a view bound to another one meanwhile
                        // keeps its tag; the error is then rethrown.
                        if (x95.a(view) === recomposer) {
                            view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                        }
                        throw e
                    }
                } else {
                    u26.H(result)
                    try {
                        this.started = true
                        val joined = xy.i(recomposer.u, nr3(2, null, 0), this)
                        // Any result other than the suspended marker counts as completed, so only
                        // a suspension returns early.
                        if ((if (joined !== suspended) unit else joined) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        if (x95.a(view) === recomposer) {
                            view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                        }
                        throw e
                    }
                }
                // The composition context is only cleared once the wait has finished, not while suspended
                if (x95.a(view) === recomposer) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
                return unit
            }
        }
    }
}
