/*
 * Implements one two-argument suspend lambda per variant. create copies the task for its variant
 * onto a new continuation, invoke builds that copy and runs invokeSuspend once, and invokeSuspend
 * switches on variant. Variants 0 and 1 report billing failures to a retry policy, and 2 and 3
 * hand a database to a callback. Variant 4 runs a blocking task tied to its job, 5 binds a
 * lifecycle scope, 6 waits on a dispatched suspend function, 7 shares a cached JPEG, 8 compares
 * state elements and 9 calls a value callback. Any other value installs a banner ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.content.FileProvider;

import com.norlebex.billingbase.BillingDelegateInterface$BillingCancelledByUserException;
import com.norlebex.billingbase.BillingDelegateInterface$BillingResultException;
import com.melviria.ampere.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CancellationException;

import sun.misc.Unsafe;

/**
 * Coroutine body shared by several suspend lambdas; {@code variant} selects which one runs.
 */
public final class ResumableTask extends SuspendLambda implements SuspendFunction {
    /**
     * Values 0 to 9 each have their own branch; any other value runs the banner branch, which
     * create and invoke rebuild as variant 10.
     */
    public final byte variant;
    /**
     * Passed to the constructor for variants 0, 1, 7 and the banner branch; for the other
     * variants, create sets it from the value given to invoke.
     */
    public Object argument;
    /**
     * Value bound when the lambda was made: a verifier, callback, runner, scope, request or ad
     * source. invokeSuspend reads it as L.
     */
    public final Object captured;

    /**
     * Used by variants 2 and 3; the 2 given to the superclass matches invoke's two parameters.
     */
    public ResumableTask(byte variant, Continuation continuation, Function1 function1) {
        super(2, continuation);
        this.variant = variant;
        this.captured = function1;
    }

    /**
     * Variant 1 only: keeps the verifier as captured and the exception to report as argument.
     */
    public ResumableTask(BillingVerifier verifier, Exception exception, Continuation continuation) {
        super(2, continuation);
        this.variant = 1;
        this.captured = verifier;
        this.argument = exception;
    }

    public ResumableTask(Object captured, Continuation continuation, byte variant) {
        super(2, continuation);
        this.variant = variant;
        this.captured = captured;
    }

    /**
     * For variants that receive their argument up front: 0, 7 and the banner branch.
     */
    public ResumableTask(Object argument, Object captured, Continuation continuation, byte variant) {
        super(2, continuation);
        this.variant = variant;
        this.argument = argument;
        this.captured = captured;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        byte variant = this.variant;
        Object captured = this.captured;
        // Variants 0, 1, 7 and the banner branch carry the current argument into the copy and
        // ignore obj. The others store obj, so the receiver given to invoke becomes the copy's
        // argument.
        switch (variant) {
            case 0:
                return new ResumableTask((BillingResultData) argument, (BillingVerifier) captured, continuation, (byte) 0);
            case 1:
                return new ResumableTask((BillingVerifier) captured, (Exception) argument, continuation);
            case 2: {
                ResumableTask resumableTask = new ResumableTask((byte) 2, continuation, (Function1) captured);
                resumableTask.argument = obj;
                return resumableTask;
            }
            case 3: {
                ResumableTask resumableTask2 = new ResumableTask((byte) 3, continuation, (DatabaseCallback) captured);
                resumableTask2.argument = obj;
                return resumableTask2;
            }
            case 4: {
                ResumableTask resumableTask3 = new ResumableTask((TaskRunner) captured, continuation, (byte) 4);
                resumableTask3.argument = obj;
                return resumableTask3;
            }
            case 5: {
                ResumableTask resumableTask4 = new ResumableTask((LifecycleScope) captured, continuation, (byte) 5);
                resumableTask4.argument = obj;
                return resumableTask4;
            }
            case 6: {
                ResumableTask resumableTask5 = new ResumableTask((SuspendFunction) captured, continuation, (byte) 6);
                resumableTask5.argument = obj;
                return resumableTask5;
            }
            case 7:
                return new ResumableTask((VariantHolder) argument, (ShareImageRequest) captured, continuation, (byte) 7);
            case 8: {
                ResumableTask resumableTask7 = new ResumableTask((StateElement) captured, continuation, (byte) 8);
                resumableTask7.argument = obj;
                return resumableTask7;
            }
            case 9: {
                ResumableTask resumableTask8 = new ResumableTask((ValueCallback) captured, continuation, (byte) 9);
                resumableTask8.argument = obj;
                return resumableTask8;
            }
            default:
                // Every unlisted variant, 10 included, is copied as variant 10 with its container
                // and ad source.
                return new ResumableTask((BannerContainer) argument, (BannerAdSource) captured, continuation, (byte) 10);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is the receiver (a scope, type argument, state element or plain value) and obj2 is
        // the continuation. Each case runs a fresh copy, so this task's own fields are left
        // untouched.
        switch (variant) {
            case 0:
                ((ResumableTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(UnitValue.INSTANCE);
                // Variants 0, 5 and the banner branch discard invokeSuspend's result and always
                // return UnitValue.INSTANCE; the other variants return what the body returned.
                return UnitValue.INSTANCE;
            case 1:
                return ((ResumableTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(UnitValue.INSTANCE);
            case 2:
                return ((ResumableTask) create((Continuation) obj2, (TypeArgument) obj)).invokeSuspend(UnitValue.INSTANCE);
            case 3:
                return ((ResumableTask) create((Continuation) obj2, (TypeArgument) obj)).invokeSuspend(UnitValue.INSTANCE);
            case 4:
                return ((ResumableTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(UnitValue.INSTANCE);
            case 5:
                ((ResumableTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 6:
                return ((ResumableTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(UnitValue.INSTANCE);
            case 7:
                return ((ResumableTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(UnitValue.INSTANCE);
            case 8:
                return ((ResumableTask) create((Continuation) obj2, (StateElement) obj)).invokeSuspend(UnitValue.INSTANCE);
            case 9:
                return ((ResumableTask) create((Continuation) obj2, obj)).invokeSuspend(UnitValue.INSTANCE);
            default:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                new ResumableTask((BannerContainer) argument, (BannerAdSource) captured, continuation, (byte) 10).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Any throwable from a body, checked or not, leaves through rethrow unchanged.
        try {
            byte b = variant;
            boolean z = false;
            Object L = this.captured;
            switch (b) {
                case 0: {
                    // Most bodies first let throwOnFailure surface a failure carried by the resume
                    // value; variants 4 and 9 read their argument just before it.
                    ResultChecks.throwOnFailure(obj);
                    BillingResultData billingResultData = (BillingResultData) this.argument;
                    // Response code 1 yields the cancelled-by-user exception, and any other code
                    // yields the general result exception. Both carry the billing data's string
                    // form as the message.
                    BillingDelegateInterface$BillingResultException exception = billingResultData.result.responseCode == 1
                            ? new BillingDelegateInterface$BillingCancelledByUserException(String.valueOf(billingResultData))
                            : new BillingDelegateInterface$BillingResultException(String.valueOf(billingResultData));
                    RetryPolicy retryPolicy = ((BillingVerifier) L).retryPolicy;
                    // With no retry policy, the failure is dropped and the body still returns
                    // UnitValue.INSTANCE.
                    if (retryPolicy != null) {
                        retryPolicy.failWith(exception);
                    }
                    return UnitValue.INSTANCE;
                }
                case 1: {
                    ResultChecks.throwOnFailure(obj);
                    RetryPolicy retryPolicy = ((BillingVerifier) L).retryPolicy;
                    if (retryPolicy != null) {
                        retryPolicy.failWith((Exception) this.argument);
                        return UnitValue.INSTANCE;
                    }
                    // Unlike variant 0, a missing retry policy makes this body return null, and
                    // invoke passes that null on.
                    return null;
                }
                case 2:
                    ResultChecks.throwOnFailure(obj);
                    // The argument must be a DatabaseTypeArgument; its database goes to the
                    // callback, and the callback's result becomes the body's result.
                    return ((Function1) L).invoke(((DatabaseTypeArgument) ((TypeArgument) this.argument)).getDatabase());
                case 3:
                    ResultChecks.throwOnFailure(obj);
                    return ((DatabaseCallback) L).invoke(((DatabaseTypeArgument) ((TypeArgument) this.argument)).getDatabase());
                case 4: {
                    CoroutineScope coroutineScope = (CoroutineScope) this.argument;
                    ResultChecks.throwOnFailure(obj);
                    CoroutineContext coroutineContext = coroutineScope.getCoroutineContext();
                    TaskRunner taskRunner = (TaskRunner) L;
                    try {
                        // lets the compiler accept the InterruptedException handler below
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        InterruptibleState interruptibleState = new InterruptibleState();
                        // Registers the state object as a completion handler on the scope's job
                        // and keeps the returned handle inside it.
                        interruptibleState.cancelHandle = CoroutineHelpers.invokeOnCompletion(
                                CoroutineHelpers.getJob(coroutineContext), true, interruptibleState);
                        // A state of 0 is confirmed by a compare-and-swap from 0 to 0, retried if
                        // another thread changed the state in between. States 2 and 3 proceed
                        // directly, and any other value goes to failInvalidState.
                        while (true) {
                            Unsafe unsafe = UnsafeAccess.UNSAFE;
                            long offset = InterruptibleState.STATE_OFFSET;
                            int state = unsafe.getIntVolatile(interruptibleState, offset);
                            if (state != 0) {
                                if (state != 2 && state != 3) {
                                    InterruptibleState.failInvalidState(state);
                                    throw null;
                                }
                            } else if (!unsafe.compareAndSwapInt(interruptibleState, offset, state, 0)) {
                                continue;
                            }
                            try {
                                // clearInterrupt runs in the finally block, whether the task
                                // returns or throws.
                                return BlockingTask.execute((BlockingTask) taskRunner.task);
                            } finally {
                                interruptibleState.clearInterrupt();
                            }
                        }
                    } catch (InterruptedException interruptedException) {
                        // An interrupt of the blocking call surfaces as a CancellationException
                        // whose cause is the InterruptedException.
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation")
                                .initCause(interruptedException);
                    }
                }
                case 5: {
                    ResultChecks.throwOnFailure(obj);
                    CoroutineScope coroutineScope = (CoroutineScope) this.argument;
                    LifecycleScope lifecycleScope = (LifecycleScope) L;
                    LifecycleBase lifecycle = lifecycleScope.lifecycle;
                    // Relies on enum order: at INITIALIZED or any later state the scope becomes an
                    // observer, and at any earlier state the scope's context is cancelled with no
                    // cause.
                    if (((LifecycleStateHolder) lifecycle).state.compareTo(LifecycleState.INITIALIZED) >= 0) {
                        lifecycle.addObserver(lifecycleScope);
                    } else {
                        CoroutineHelpers.cancel(coroutineScope.getCoroutineContext(), null);
                    }
                    return UnitValue.INSTANCE;
                }
                case 6: {
                    ResultChecks.throwOnFailure(obj);
                    // The scope context's element under Requester.INTERCEPTOR_KEY must be a
                    // TaskDispatcher.
                    ContextElement element = ((CoroutineScope) this.argument).getCoroutineContext().get(Requester.INTERCEPTOR_KEY);
                    TaskDispatcher dispatcher = (TaskDispatcher) element;
                    Object result = dispatcher;
                    DeferredResult deferredResult = new DeferredResult();
                    LaunchedBlock launchedBlock = new LaunchedBlock(deferredResult, (SuspendFunction) L, null, (byte) 18);
                    // An undispatched start runs the block on this thread until its first
                    // suspension, so deferredResult may already be complete when the loop is
                    // reached.
                    CoroutineLauncher.launch(GlobalCoroutineScope.INSTANCE, dispatcher, StartMode.UNDISPATCHED, launchedBlock);
                    // While the result is incomplete, runBlocking awaits it on the dispatcher and
                    // returns it, and an InterruptedException retries the wait. A result that is
                    // already complete is read directly.
                    while (!deferredResult.isCompleted()) {
                        try {
                            // lets the compiler accept the InterruptedException handler below
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            result = BlockingRunner.runBlocking(dispatcher, new AwaitBlock(deferredResult, null, (byte) 0));
                        } catch (InterruptedException interruptedException) {
                            continue;
                        }
                        return result;
                    }
                    result = deferredResult.getCompletedValue();
                    return result;
                }
                case 7: {
                    ResultChecks.throwOnFailure(obj);
                    MainActivity mainActivity = (MainActivity) ((VariantHolder) this.argument).host;
                    ShareImageRequest request = (ShareImageRequest) L;
                    FileOutputStream fileOutputStream = null;
                    try {
                        try {
                            // Uses the request's file name inside the cache directory; an existing
                            // file is deleted so the new JPEG replaces it.
                            File file = new File(mainActivity.getCacheDir(), request.fileName);
                            if (file.exists()) {
                                file.delete();
                            }
                            fileOutputStream = new FileOutputStream(file);
                            request.bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                            // getUriForFile throws IllegalArgumentException when the authority
                            // does not cover this file, and the catch below handles that case.
                            Uri uri = FileProvider.getUriForFile(mainActivity, request.authority, file);
                            ErrorReporter.runWithActivity(mainActivity, new UriAction(uri, (byte) 1));
                            return uri;
                        } catch (Exception e) {
                            // Any exception from writing the file or resolving the URI goes to
                            // ErrorReporter.showError with the activity, and the body returns
                            // null.
                            ErrorReporter.showError(mainActivity, e, new DispatchFunction((byte) 1));
                            return null;
                        }
                    } finally {
                        // Flushes and closes the stream after either return value is computed;
                        // errors here are ignored, and nothing is closed if opening the stream
                        // failed.
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.flush();
                                fileOutputStream.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
                case 8: {
                    ResultChecks.throwOnFailure(obj);
                    StateElement current = (StateElement) this.argument;
                    StateElement expected = (StateElement) L;
                    // True only when both are the very same instance and the expected element is
                    // neither a TerminalElement nor a ClosedElement; equal but distinct objects
                    // give false.
                    if (!(expected instanceof TerminalElement) && !(expected instanceof ClosedElement) && current == expected) {
                        z = true;
                    }
                    return Boolean.valueOf(z);
                }
                case 9: {
                    Object value = this.argument;
                    ResultChecks.throwOnFailure(obj);
                    return ((ValueCallback) L).invoke(value);
                }
                default: {
                    ResultChecks.throwOnFailure(obj);
                    BannerContainer bannerContainer = (BannerContainer) this.argument;
                    BannerAdSource bannerAdSource = (BannerAdSource) L;
                    int id = BannerContainer.ID;
                    Context context = bannerContainer.getContext();
                    // A context that is not an Activity leaves activity null, which skips the
                    // activity-only call below.
                    Activity activity = context instanceof Activity ? (Activity) context : null;
                    // Old children are removed first, so the container ends up holding only this
                    // ad's view, sized before the view is added.
                    bannerContainer.removeAllViews();
                    bannerContainer.ad = bannerAdSource;
                    ads_mobile_sdk.b63 bannerAd = (ads_mobile_sdk.b63) bannerAdSource;
                    bannerContainer.adSize = ((ads_mobile_sdk.hm1) bannerAd.e.u.a("The backing field has not yet been initialized.")).l();
                    bannerContainer.applyAdSize();
                    if (activity != null) {
                        AdsInitializer.INSTANCE.getClass();
                        ((ads_mobile_sdk.i0) ((ads_mobile_sdk.sg0) ads_mobile_sdk.z01.a()).G.get()).a$1(activity, 4);
                    }
                    View view = bannerAd.c;
                    ViewParent parent = view.getParent();
                    // A View may have only one parent, and addView throws IllegalStateException
                    // otherwise, so a view still attached elsewhere is logged and detached first.
                    if (parent instanceof ViewGroup) {
                        ads_mobile_sdk.m.c("Banner view provided from " + bannerAd.a().getResponseInfo().b()
                                + " already has a parent view. Removing its old parent.", null);
                        ((ViewGroup) parent).removeView(view);
                    }
                    bannerContainer.addView(view);
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable th4) {
            throw rethrow(th4);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
