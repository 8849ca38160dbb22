/*
 * Two coroutine bodies picked by mode. Mode 0 resets the settings store, which may suspend, then
 * logs an analytics event and shows a short toast. Mode 1 enables or disables the
 * RescheduleReceiver component according to a Boolean and never suspends. In mode 0 resetRequested
 * marks that the reset was already started; in mode 1 it holds the requested enabled state
 * instead.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.widget.Toast
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import com.melviria.ampere.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class ResetValuesCoroutine(
    val appContext: Context,
    continuation: Continuation<Unit>?,
    val mode: Byte,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Mode 0: set true just before the store reset so that resuming skips straight to logging;
     * mode 1: the enable flag.
     */
    var resetRequested: Boolean = false

    override fun create(completion: Continuation<*>?, argument: Any?): Continuation<*> = when (mode.toInt()) {
        0 -> ResetValuesCoroutine(appContext, completion as Continuation<Unit>?, 0)
        else -> ResetValuesCoroutine(appContext, completion as Continuation<Unit>?, 1).also { it.resetRequested = argument as Boolean }
    }
    /**
     * Mode 1 builds the coroutine directly with p0 as its Boolean, runs it synchronously and
     * always returns Unit.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? = when (mode.toInt()) {
        0 -> (create(p1 as Continuation<*>?, p0 as CoroutineScope?) as ResetValuesCoroutine).invokeSuspend(Unit)
        else -> {
            val enabled = p0 as Boolean
            val coroutine = ResetValuesCoroutine(appContext, p1 as Continuation<Unit>?, 1)
            coroutine.resetRequested = enabled
            coroutine.invokeSuspend(Unit)
            Unit
        }
    }
    override fun invokeSuspend(result: Any?): Any? {
        when (mode.toInt()) {
            0 -> {
                if (resetRequested) {
                    if (!resetRequested) {
                        Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val settings = AppServices.settings()
                    resetRequested = true
                    // If the reset suspends, the marker is returned; the later resumption
                    // re-enters with resetRequested true, rethrows any failure, then falls through
                    // to the event log and toast.
                    settings.store.reset(this).let { if (it === COROUTINE_SUSPENDED) return it }
                }
                EventLog.logEvent(AppServices.analytics(), "extraAction", "InfoFragment.resetValues")
                Toast.makeText(appContext, R.string.action_reset, Toast.LENGTH_SHORT).show()
            }
            else -> {
                result.throwOnFailure()
                // True enables the receiver component and false disables it, applied with
                // ComponentFlags.STANDARD.
                appContext.packageManager.setComponentEnabled(ComponentName(appContext, RescheduleReceiver::class.java), resetRequested, ComponentFlags.STANDARD)
            }
        }
        return Unit
    }
}
