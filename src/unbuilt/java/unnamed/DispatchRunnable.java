/*
 * Packs many small deferred actions into one Runnable: a constructor stores a target, an argument
 * and a byte kind, and run switches on kind, casts target and argument to the types that branch
 * expects and performs that single action. Kinds 0 through 27 each have their own branch and any
 * other value falls to the default branch, so a kind paired with the wrong objects fails with
 * ClassCastException when run. The fields are final, so an instance repeats the same action each
 * time it runs.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.javascriptengine.EvaluationResultSizeLimitExceededException;
import androidx.javascriptengine.JavaScriptException;
import androidx.javascriptengine.common.LengthLimitExceededException;
import androidx.work.impl.WorkDatabase;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.button.MaterialButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Runnable implementation used for asynchronous dispatch; {@code kind} selects the action.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    /**
     * Selects the branch in run; the general constructor accepts any byte, and values without a
     * dedicated branch reach the default branch.
     */
    public final byte kind;

    /**
     * Fixes kind 7, whose branch reads both holders as TransitionEntry.
     */
    public DispatchRunnable(TransitionEntry first, TransitionEntry second, TraversalResult traversalResult) {
        this.target = first;
        this.argument = second;
        this.kind = 7;
    }

    public DispatchRunnable(Object target, Object argument, byte kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    /**
     * Fixes kind 8, which later hands the view and rect to ViewUtils.applyBounds.
     */
    public DispatchRunnable(ViewUtils viewUtils, View sourceView, Rect rect) {
        this.target = sourceView;
        this.argument = rect;
        this.kind = 8;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> ((ValueHolderBase) target).set((ImmutableSource) argument);
            case 1 -> SparseStates.restore((SparseState) target, (LongSparseArray<?>) argument);
            // Runs the queued task, then calls scheduleNext in finally so the serial executor
            // moves to its next task even when this one throws; kind 21 does the same with target
            // and argument swapped.
            case 2 -> {
                SerialExecutor executor = (SerialExecutor) target;
                try {
                    ((Runnable) argument).run();
                } finally {
                    executor.scheduleNext();
                }
            }
            // Queries the DAO's database for a list of ids and tracks each one in the IdStore in
            // list order; a null DAO fails fast at the getClass call.
            case 3 -> {
                WorkDatabase workspaceDb = (WorkDatabase) target;
                IdStore idStore = (IdStore) argument;
                WorkSpecDao dao = workspaceDb.w();
                dao.getClass();
                List<String> ids = (List<String>) Queries.collect(dao.db, true, false, new ErrorContext((byte) 25));
                int i = 0;
                while (i < ids.size()) {
                    String id = ids.get(i);
                    ApiModelBase.track(idStore, id);
                    i++;
                }
            }
            // Tracks a single id by the UUID's standard string form, the same tracking call kind 3
            // makes per id.
            case 4 -> {
                IdStore internal = (IdStore) target;
                UUID id = (UUID) argument;
                String s = id.toString();
                ApiModelBase.track(internal, s);
            }
            // Registers a fresh LifecycleObserverAdapter, built from the item and the activity, on
            // the activity's registry.
            case 5 -> {
                MenuActivityBase menuActivity = (MenuActivity) target;
                ItemState menuItem = (ItemState) argument;
                menuActivity.registry.register(new LifecycleObserverAdapter(menuItem, menuActivity, (byte) 0));
            }
            // For each pair, asks its connectivity constraint whether eval.value is a supported
            // network; a yes pushes ConstraintSatisfied carrying the constraint's network type, a
            // no pushes the shared ConstraintUnsatisfied instance to that pair's settings.
            case 6 -> {
                List<ProcessorPair> pairs = (List<ProcessorPair>) target;
                EvalContext eval = (EvalContext) argument;
                int pi = 0;
                while (pi < pairs.size()) {
                    ProcessorPair pair = pairs.get(pi);
                    ConnectivityConstraint constraint = pair.context;
                    ConstraintState state = constraint.isNetworkSupported(eval.value)
                            ? new ConstraintSatisfied(constraint.getNetworkType())
                            : ConstraintUnsatisfied.INSTANCE;
                    pair.settings.update(state);
                    pi++;
                }
            }
            case 7 -> {
                TransitionEntry fromHolder = (TransitionEntry) target;
                TransitionEntry toHolder = (TransitionEntry) argument;
                androidx.fragment.app.b fromFragment = fromHolder.fragment;
                androidx.fragment.app.b toFragment = toHolder.fragment;
                FragmentAnimator animator = FragmentTransitions.INSTANCE;
            }
            case 8 -> ViewUtils.applyBounds((View) target, (Rect) argument);
            // Applies each entry's transition to its fragment's view inside parent; fragments
            // whose getView returns null are skipped rather than failing.
            case 9 -> {
                TraversalResult set = (TraversalResult) target;
                ViewGroup parent = (ViewGroup) argument;
                for (Object entry : set.items) {
                    TransitionEntry te = (TransitionEntry) ((TransitionItem) entry).holder;
                    View v = te.fragment.getView();
                    if (v != null) {
                        te.transition.apply(v, parent);
                    }
                }
            }
            case 10 -> {
                DelegatingHandler2 delegating = (DelegatingHandler2) target;
                ResultConsumer consumer = (ResultConsumer) argument;
                consumer.accept((Result) delegating.payload);
            }
            case 11 -> ((CancellableContinuation) target).cancel((CancellationCause) argument);
            case 12 -> ((ResultAcceptor) target).accept((Result) argument);
            // Binds the setter to the view model before reading, then completes the setter exactly
            // once: with the text on success, or with an exception on failure, each catch
            // returning early so set is not reached.
            case 13 -> {
                ResultHolder resultHolder = (ResultHolder) target;
                AssetFileDescriptor fd = (AssetFileDescriptor) argument;
                final ViewModelLazy viewModel = resultHolder.viewModel;
                final FutureSetter setter = resultHolder.setter;
                viewModel.bind(setter);
                String result;
                try {
                    result = ConnectionFactory.readText(fd, false);
                } catch (IOException e) {
                    setter.setException(new JavaScriptException("Retrieving result failed: " + e.getMessage()));
                    return;
                } catch (UnsupportedOperationException e) {
                    setter.setException(new JavaScriptException("Retrieving result failed: " + e.getMessage()));
                    return;
                } catch (LengthLimitExceededException e) {
                    String msg = e.getMessage();
                    if (msg != null) {
                        setter.setException(new EvaluationResultSizeLimitExceededException(e.getMessage()));
                    } else {
                        setter.setException(new EvaluationResultSizeLimitExceededException());
                    }
                    return;
                }
                setter.set(result);
            }
            case 14 -> ((Context) target).unbindService((BoundServiceConnection) argument);
            // Passing false to jobFinished tells the scheduler not to reschedule this job.
            case 15 -> {
                JobService service = (JobInfoSchedulerService) target;
                JobParameters params = (JobParameters) argument;
                int i = JobInfoSchedulerService.a;
                service.jobFinished(params, false);
            }
            // Runs the callback first; when button.D holds layout params they are applied to the
            // button, D is cleared and A reset, and requestLayout runs in every case.
            case 16 -> {
                MaterialButton button = (MaterialButton) target;
                Runnable runnable = (Runnable) argument;
                int[] stateSet = MaterialButton.O;
                runnable.run();
                LinearLayout.LayoutParams lp = button.D;
                if (lp != null) {
                    button.setLayoutParams(lp);
                    button.D = null;
                    button.A = -2.14748365E9f;
                }
                button.requestLayout();
            }
            case 17 -> ((EventDispatcher) target).dispatch((Event) argument, UnitValue.INSTANCE);
            // Copies the listener list while holding registry.lock and notifies from the copy
            // after releasing it, so callbacks run without the lock held and may change the list
            // without disturbing this loop; a listener added after the copy misses this
            // notification.
            case 18 -> {
                Registry registry = (Registry) target;
                CacheKey key = (CacheKey) argument;
                ArrayList listenerCopy;
                synchronized (registry.lock) {
                    listenerCopy = new ArrayList(registry.listeners);
                }
                for (StateListener2 listener : (ArrayList<StateListener2>) listenerCopy) {
                    listener.onStateChanged(key, false);
                }
            }
            case 19 -> ((FontResultHandler) target).onFontRetrieved((Typeface) argument);
            // Stores the value in the LruCache held by the target's delegate field.
            case 20 -> {
                DroppedEventCounts countdown = (DroppedEventCounts) target;
                CacheValue value = (CacheValue) argument;
                LruCache cache = (LruCache) countdown.delegate;
                cache.store(value, 3);
            }
            case 21 -> {
                Runnable runnable = (Runnable) target;
                SerialExecutor executor = (SerialExecutor) argument;
                try {
                    runnable.run();
                } finally {
                    executor.scheduleNext();
                }
            }
            // Writes and flushes the bytes, logging a write failure instead of throwing, and
            // closes the stream in finally so the descriptor is released on both paths; a failing
            // close is ignored.
            case 22 -> {
                byte[] resultBytes = (byte[]) target;
                ParcelFileDescriptor.AutoCloseOutputStream outputStream = (ParcelFileDescriptor.AutoCloseOutputStream) argument;
                try {
                    outputStream.write(resultBytes);
                    outputStream.flush();
                } catch (IOException e) {
                    Log.e("JavaScriptEngineUtils", "Writing to outputStream failed", e);
                } finally {
                    try {
                        outputStream.close();
                    } catch (IOException ignored) {
                        // ignore
                    }
                }
            }

            case 23 -> {
                ads_mobile_sdk.ra resultCallback = (ads_mobile_sdk.ra) target;
                resultCallback.onSuccess((StatsProvider) argument);
            }
            case 24 -> {
                Delegate delegate = (Delegate) target;
                StatsProvider resultArg = (StatsProvider) argument;
                delegate.postResult(resultArg);
            }
            // Attaches the binder only while the holder is unbound; the field is set before attach
            // so the holder already refers to the binder when attach receives it, and an already
            // bound holder ignores the new binder.
            case 25 -> {
                BindingHolder bindingHolder = (BindingHolder) target;
                StateBinder binder = (StateBinder) argument;
                if (!bindingHolder.bound) {
                    bindingHolder.binder = binder;
                    binder.attach(bindingHolder);
                }
            }

            // Times one processing pass from startTime: success reports 3000 with the elapsed
            // milliseconds, a g44 failure reports e.a and any other Exception reports 4010, and
            // both failures are rethrown as cl3(2), so the h field is set only after success.
            case 26 -> {
                ads_mobile_sdk.al3 requestHolder = (ads_mobile_sdk.al3) target;
                ads_mobile_sdk.lx2 request = (ads_mobile_sdk.lx2) argument;
                final ads_mobile_sdk.i44 processor = requestHolder.a;
                processor.getClass();
                final ads_mobile_sdk.ka logger = processor.c;
                long startTime = System.currentTimeMillis();
                try {
                    processor.a(processor.a(request));
                    long elapsedTime = System.currentTimeMillis() - startTime;
                    logger.a.a(3000, elapsedTime, null, null);
                    TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                    taskCompletionSource.setResult(Boolean.TRUE);
                    taskCompletionSource.getTask();
                } catch (ads_mobile_sdk.g44 e) {
                    logger.a(e.a, System.currentTimeMillis() - startTime, e);
                    throw new ads_mobile_sdk.cl3(2);
                } catch (Exception e2) {
                    logger.a(4010, System.currentTimeMillis() - startTime, e2);
                    throw new ads_mobile_sdk.cl3(2);
                }
                requestHolder.h.set("2.996215036." + request.a.y());
            }
            // Sets the calling thread's priority, then runs the task on that same thread; nothing
            // here restores the earlier priority afterwards.
            case 27 -> {
                Integer priority = (Integer) target;
                Runnable runnable = (Runnable) argument;
                android.os.Process.setThreadPriority(priority);
                runnable.run();
            }
            // Reached by every kind outside 0 to 27. Under the container's monitor, and only while
            // its d flag reads false and the parent has a context, adds to the parent a new
            // match-parent FrameLayout filled by ViewHelper.bindContent.
            default -> {
                ads_mobile_sdk.e62 adContainer = (ads_mobile_sdk.e62) target;
                String subAd = (String) argument;
                synchronized (adContainer) {
                    if (!adContainer.d.get()) {
                        FrameLayout parent = adContainer.c;
                        Context ctx = parent.getContext();
                        if (ctx != null) {
                            View subadContainer = new FrameLayout(ctx);
                            subadContainer.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                            ViewHelper.bindContent(ctx, subadContainer, subAd);
                            parent.addView(subadContainer);
                        }
                    }
                }
            }
        }
    }
}
