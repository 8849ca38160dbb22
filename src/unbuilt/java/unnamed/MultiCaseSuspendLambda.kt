/*
 * Runs one of many suspend blocks, chosen by the byte id given at construction, on the object
 * captured with it; each block casts that object to the type it expects. Several blocks collect a
 * flow into a MultiCaseFlowCollector, each passing a different number, so those calls stay
 * suspended while collection goes on. Other blocks move work to the IO or Default dispatcher
 * before acting on the UI, register or unregister a network callback, run animations, or wait for
 * frames or layout changes. Only blocks 16 and 17 read the invoke argument; every other block
 * ignores it.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.work.impl.workers.ConstraintTrackingWorker

import com.norlebex.baseutils.classes.resources.StringResource
import com.norlebex.baseutils.utils.MySnackBarsUtils.SnackBarConfig
import com.melviria.ampere.MainActivity
import com.melviria.ampere.MyApplication
import com.melviria.ampere.R
import com.melviria.ampere.alarmtask.oneminutemanager.Level2WorkManagerWorker

import java.util.UUID

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * One suspend block per [lambdaId]; [capturedArg] is the object the selected block works on.
 * The argument is the coroutine scope, except for block 16, which receives a Boolean.
 */
class MultiCaseSuspendLambda(
    private val lambdaId: Byte,
    private var capturedArg: Any? = null
) : suspend (Any?) -> Any? {

    /**
     * The result is the value of the chosen branch: Unit for most blocks, and whatever the call
     * returns for the collect branches and for 3 and 15. A capturedArg of the wrong type fails
     * with ClassCastException at the cast. A negative id also reaches the else branch, because
     * toInt keeps the sign, so a byte of -1 becomes -1.
     */
    override suspend fun invoke(arg: Any?): Any? {
        return when (lambdaId.toInt()) {
            // Collecting a StateFlow never completes normally, so this branch only ends when the
            // calling coroutine is cancelled or the collector throws.
            0 -> PrimaryStateHolder.state.asStateFlow()
                .collect(MultiCaseFlowCollector(capturedArg as PrimaryStateObserver, 0))
            // Blocks 1, 18 and 27 collect the same shared flow, each with its own observer type
            // and collector number (2, 7 and 11).
            1 -> SharedStateFlows.stateFlow().asStateFlow()
                .collect(MultiCaseFlowCollector(capturedArg as StateFlowObserver, 2))
            2 -> {
                // The status is computed on the IO dispatcher. A null status skips all tracking
                // and reporting, and the block still returns Unit.
                val status = withContext(Dispatchers.IO, DeviceSupportCheckLambda(2, null, 1)) as DeviceSupportState?
                val checkContext = capturedArg as DeviceCheckContext
                val tracker = checkContext.tracker as UsageTracker
                val activity = checkContext.activity as MainActivity
                if (status != null) {
                    // Ordinals 0 and 1 always record a tracker entry with 0L. Ordinal 2 records 1L
                    // and shows a snackbar. Any other ordinal throws NoWhenBranchMatchedException.
                    when (status.ordinal) {
                        0 -> {
                            // The event is reported only when the "appratingDisabled" value is
                            // non-zero. The tracker call below runs either way.
                            if ((AppComponents.remoteConfig() as RemoteConfigValues).getLong("appratingDisabled") != 0L) {
                                AppComponents.reportEvent("MainActivity.checkIfSupportedDevice/powerProfile")
                            }
                            tracker.track(0L, "MainActivity.checkIfSupportedDevice/powerProfile")
                        }
                        1 -> {
                            if ((AppComponents.remoteConfig() as RemoteConfigValues).getLong("appratingDisabled") != 0L) {
                                AppComponents.reportEvent("MainActivity.checkIfSupportedDevice/preLollipop")
                            }
                            tracker.track(0L, "MainActivity.checkIfSupportedDevice/preLollipop")
                        }
                        2 -> {
                            // When ActivityChecks reports the activity as unavailable, neither the
                            // tracker entry nor the snackbar happens for the fail case.
                            if (!ActivityChecks.isUnavailable(activity)) {
                                tracker.track(1L, "MainActivity.checkIfSupportedDevice/fail")
                                val action = SnackBarActionHandler(activity, tracker)
                                val view: View = activity.findViewById(R.id.coordinatorlayout)
                                SnackBarHelper.show(
                                    view,
                                    SnackBarConfig(StringResource.ByResId(R.string.error_prowerprofile_error)),
                                    action
                                )
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                Unit
            }
            3 -> (capturedArg as ConstraintTrackingWorker).f()
            4 -> {
                val first = CapturedRef()
                val second = CapturedRef()
                val third = CapturedRef()
                val owner = capturedArg as SerialTaskOwner
                val runner = owner.queue.runner
                // The three new refs and the owner are handed to the task together. The task runs
                // through the owner's queue runner, not directly in this coroutine.
                runner.run(RefUpdateTask(first, second, third, owner, 1))
                Unit
            }
            5 -> {
                (capturedArg as CollectableFlow).collect()
                Unit
            }
            6 -> {
                TaskAwaiter.await(capturedArg as PendingTask, null)
                Unit
            }
            7 -> SecondaryStateHolder.state.asStateFlow()
                .collect(MultiCaseFlowCollector(capturedArg as SecondaryStateObserver, 4))
            8 -> {
                (capturedArg as SuspendAction).run()
                Unit
            }
            9 -> {
                val state = (capturedArg as AnimationOwner).animationState as AnimatedValueState
                // The spring is passed to animateTo with 0.0f as the target, so the state animates
                // back to zero.
                val spec = AnimationSpecs.spring(0.0f, 400.0f, 0.5f, 1)
                AnimationRunner.animateTo(state, 0.0f, spec, AnimationFrameCallback(8))
                Unit
            }
            10 -> {
                val worker = capturedArg as Level2WorkManagerWorker
                // A stopped worker gets neither the log line nor the dispatch.
                if (!worker.isStopped) {
                    val id: UUID = worker.id
                    val simpleName = Level2WorkManagerTimer::class.java.simpleName
                    // The debug log depends on the level check, but the dispatch below runs
                    // whenever the worker is not stopped.
                    if (LogSettings.isLevelEnabled(3)) {
                        Log.d(
                            LogTags.tagFor(simpleName),
                            "alarmtask: triggered Level2WorkManagerTimer, isRunning=" + AlarmTaskStatus.current.isRunning()
                        )
                    }
                    Level2WorkManagerTimer.dispatch(id, "trigger")
                }
                Unit
            }
            11 -> {
                // withContext suspends until the background block finishes on Default, so the
                // callback below runs only after that and back in the caller's context.
                withContext(Dispatchers.Default, BackgroundWorkLambda(2, null, 2))
                (capturedArg as CompletionCallback).invoke()
                Unit
            }
            12 -> MyApplication.messageBus.messages
                .collect(MultiCaseFlowCollector(capturedArg as MessageObserver, 5))
            13 -> {
                (capturedArg as AnimatedOffsetOwner).offsetAnimatable.animateTo(0.0f)
                Unit
            }
            14 -> {
                (capturedArg as FloatAnimatable).animateTo(0.0f)
                Unit
            }
            15 -> {
                val source = (capturedArg as ScopedJobOwner).source
                // The ScopedBlockLambda wraps the owner's source, and this branch returns whatever
                // runInScope returns.
                ScopeCalls.runInScope(ScopedBlockLambda(source, null, 22))
            }
            16 -> {
                val monitor = capturedArg as NetworkStateMonitor
                val connectivityManager = monitor.connectivityManager as ConnectivityManager?
                val enabled = arg as Boolean
                // A true argument installs the callback if needed and publishes the current state.
                // A false argument tears the callback down.
                when (enabled) {
                    true -> {
                        // The null check stops a repeated enable from registering a second
                        // callback. The state is still read and published on every enable.
                        if (monitor.networkCallback as MonitorNetworkCallback? == null) {
                            val callback = MonitorNetworkCallback(monitor, 2)
                            monitor.networkCallback = callback
                            // With a null ConnectivityManager the callback is stored but never
                            // registered.
                            connectivityManager?.registerDefaultNetworkCallback(callback)
                        }
                        monitor.publish(monitor.readState())
                    }
                    false -> {
                        val callback = monitor.networkCallback as MonitorNetworkCallback?
                        if (callback != null && connectivityManager != null) {
                            connectivityManager.unregisterNetworkCallback(callback)
                        }
                        // The field is cleared even when nothing was unregistered, so the next
                        // enable creates and registers a new callback.
                        monitor.networkCallback = null
                    }
                }
                Unit
            }
            17 -> {
                val scope = arg as CoroutineScope
                // Waits frame after frame until the scope is cancelled.
                while (scope.coroutineContext.isActive) {
                    // The frame clock is looked up from the running coroutine's own context, while
                    // the loop condition checks the scope passed as the argument.
                    FrameClocks.from(coroutineContext).awaitFrame(FrameCallbackLambda(13))
                }
                Unit
            }
            18 -> SharedStateFlows.stateFlow().asStateFlow()
                .collect(MultiCaseFlowCollector(capturedArg as StateFlowSubscriber, 7))
            19 -> {
                // If the coroutine is cancelled during this one-second wait, delay throws and both
                // holder fields keep their old values.
                delay(1000L)
                val holder = capturedArg as DelayedValuesHolder
                holder.firstDelayed = DelayedValues.create(500, holder.firstSource)
                holder.secondDelayed = DelayedValues.create(500, holder.secondSource)
                Unit
            }
            20 -> {
                val fragment = capturedArg as androidx.fragment.app.b
                // The info text is produced on the IO dispatcher. A null result skips the toast
                // entirely.
                val info = withContext(Dispatchers.IO, FragmentInfoLambda(fragment, null, 4)) as String?
                if (info != null) {
                    // The fragment is checked again after the IO work, because it may have
                    // detached while that work ran. The toast needs both an attached fragment and
                    // a non-null context.
                    val attached = FragmentChecks.takeIfAttached(fragment)
                    if (attached != null) {
                        val context: Context? = attached.context
                        if (context != null) {
                            // The first toast line joins manufacturer, model, release and build id
                            // with commas, and the fetched info follows on its own line.
                            Toast.makeText(
                                context,
                                "${Build.MANUFACTURER}, ${Build.MODEL}, ${Build.VERSION.RELEASE}, ${Build.ID}\n$info",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
                Unit
            }
            21 -> AppComponents.preferences().state
                .collect(MultiCaseFlowCollector(capturedArg as PreferencesObserver, 9))
            22 -> {
                (capturedArg as SuspendRefresher).refresh()
                Unit
            }
            23 -> {
                val store = capturedArg as GuardedStore
                val value = CapturedValue()
                // A single new CapturedValue and the store go into the task, which runs on the
                // store's queue runner.
                store.queue.runner.run(GuardedUpdateTask(value, store, 2))
                Unit
            }
            24 -> {
                (capturedArg as SuspendTask).invoke()
                Unit
            }
            25 -> {
                (capturedArg as SuspendWork).execute()
                Unit
            }
            26 -> {
                val view = capturedArg as View
                // Resumes on the next layout change of the view; the listener is removed on cancellation.
                suspendCancellableCoroutine<Unit> { continuation ->
                    val listener = LayoutChangeResumer(view, continuation)
                    // The cancellation handler is registered before the listener is added, so
                    // cancellation removes this same listener instance.
                    continuation.invokeOnCancellation(ListenerRemoval(view, listener, 17))
                    view.addOnLayoutChangeListener(listener)
                }
                Unit
            }
            27 -> SharedStateFlows.stateFlow().asStateFlow()
                .collect(MultiCaseFlowCollector(capturedArg as StateFlowListener, 11))
            28 -> {
                val reporter = capturedArg as StatusReporter
                // The error carries code 3, a fixed message and a null third argument, and goes to
                // the captured reporter.
                val error = StatusError(3, "Activity failed to start, platform generated window has no DecorView.", null)
                reporter.report(error)
                Unit
            }
            else -> {
                (capturedArg as ads_mobile_sdk.a64).invoke()
                Unit
            }
        }
    }
}
