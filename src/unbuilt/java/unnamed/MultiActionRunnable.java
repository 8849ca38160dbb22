/*
 * A single Action whose kind byte selects one of five behaviours. The receiver and three argument
 * fields are cast differently for each kind. Kind 0 forwards a dispatch, kind 1 tries to create a
 * transition seek controller, kind 2 stores three sheet states, kind 3 reacts to a sheet fling,
 * and any other kind moves a work item to the foreground. Kinds 0 to 3 return UnitValue.INSTANCE.
 * The default branch returns null or throws.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;

import androidx.work.impl.foreground.SystemForegroundService;

import java.util.UUID;

public final class MultiActionRunnable implements Action {

    /**
     * Selects the switch branch in invoke, and the meaning of the other fields depends on it.
     */
    public final byte kind;
    public final Object receiver;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public MultiActionRunnable(Object obj, Object obj2, Object obj3, Object obj4, byte b) {
        this.kind = b;
        this.receiver = obj;
        this.firstArg = obj2;
        this.secondArg = obj3;
        this.thirdArg = obj4;
    }

    /**
     * Kind 3 constructor. onFling goes into firstArg, the scope into secondArg and the handler
     * into thirdArg, matching the reads in case 3.
     */
    public MultiActionRunnable(SheetController sheetController, CoroutineScope coroutineScope, ExpandHandler expandHandler, Action onFling) {
        this.kind = 3;
        this.receiver = sheetController;
        this.secondArg = coroutineScope;
        this.thirdArg = expandHandler;
        this.firstArg = onFling;
    }

    @Override
    public final Object invoke() {
        Timer launched;
        switch (this.kind) {
            case 0:
                ((DispatchTarget) this.receiver).dispatch((Action) this.firstArg, (DispatchContext) this.secondArg, (LayoutDirection) this.thirdArg);
                return UnitValue.INSTANCE;
            case 1:
                TransitionState transitionState = (TransitionState) this.receiver;
                ViewGroup viewGroup = (ViewGroup) this.firstArg;
                Object obj = this.secondArg;
                Provider2 provider2 = (Provider2) this.thirdArg;
                UnitValue unitValue2 = UnitValue.INSTANCE;
                if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Attempting to create TransitionSeekController");
                }
                // A null controller means seeking is unsupported. The flag is set and provider2 is
                // left untouched.
                transitionState.seekController = transitionState.transitionImpl.createSeekController(viewGroup, obj);
                if (transitionState.seekController == null) {
                    if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                        Log.v("FragmentManager", "TransitionSeekController was not created.");
                    }
                    transitionState.seekUnsupported = true;
                } else {
                    // The seek callback is handed back through provider2.value for the caller to
                    // read after invoke returns.
                    provider2.value = new SeekCallback(transitionState, obj, viewGroup);
                    if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                        OperationState operationState = transitionState.fromOperation;
                        OperationState operationState2 = transitionState.toOperation;
                        Log.v("FragmentManager", "Started executing operations from " + operationState + " to " + operationState2);
                    }
                }
                return unitValue2;
            case 2:
                SheetController sheetController = (SheetController) this.receiver;
                SheetStateHolder sheetStateHolder = (SheetStateHolder) this.firstArg;
                SheetStateHolder sheetStateHolder2 = (SheetStateHolder) this.secondArg;
                SheetStateHolder sheetStateHolder3 = (SheetStateHolder) this.thirdArg;
                // firstArg, secondArg and thirdArg become the top, middle and bottom states, in
                // that order.
                sheetController.topState = sheetStateHolder;
                sheetController.middleState = sheetStateHolder2;
                sheetController.bottomState = sheetStateHolder3;
                return UnitValue.INSTANCE;
            case 3:
                SheetController sheetController2 = (SheetController) this.receiver;
                CoroutineScope coroutineScope = (CoroutineScope) this.secondArg;
                ExpandHandler expandHandler = (ExpandHandler) this.thirdArg;
                Action action = (Action) this.firstArg;
                // From Expanded, when a PartiallyExpanded anchor exists, the handler lambda and
                // probe coroutine kind 0 are launched without waiting on either. In any other
                // state, probe kind 1 is launched and the action runs when that job completes.
                if (((SheetValue) ((MutableState2) sheetController2.sheetState.currentValue).getValue()) == SheetValue.Expanded && sheetController2.sheetState.getAnchors().anchors.containsKey(SheetValue.PartiallyExpanded)) {
                    Launcher.launch(coroutineScope, null, null, new MultiCaseSuspendLambda(expandHandler, null, (byte) 14), 3);
                    Launcher.launch(coroutineScope, null, null, new ProbeDispatchCoroutine(sheetController2, null, (byte) 0), 3);
                } else {
                    launched = Launcher.launch(coroutineScope, null, null, new ProbeDispatchCoroutine(sheetController2, null, (byte) 1), 3);
                    launched.invokeOnCompletion(new CompletionHandler(action, (byte) 0));
                }
                return UnitValue.INSTANCE;
            default:
                ForegroundWorker foregroundWorker = (ForegroundWorker) this.receiver;
                UUID uuid = (UUID) this.firstArg;
                ForegroundInfo foregroundInfo = (ForegroundInfo) this.secondArg;
                Context context = (Context) this.thirdArg;
                String uuid2 = uuid.toString();
                // A missing or already finished work spec throws IllegalStateException with the
                // completion-ordering message, so the foreground request must arrive before the
                // worker finishes.
                WorkSpecRecord workSpec = foregroundWorker.workSpecDao.getWorkSpec(uuid2);
                if (workSpec != null && !workSpec.state.isFinished()) {
                    ForegroundProcessor foregroundProcessor = foregroundWorker.processor;
                    // Holding the processor lock keeps the move from enqueued to foreground work
                    // atomic. If no pending entry is found, nothing is moved and no service is
                    // started here.
                    synchronized (foregroundProcessor.lock) {
                        LogTag.get().info(ForegroundProcessor.TAG, "Moving WorkSpec (" + uuid2 + ") to the foreground");
                        PendingWork pendingWork = (PendingWork) foregroundProcessor.enqueuedWork.remove(uuid2);
                        if (pendingWork != null) {
                            // The wake lock is created and acquired only when none is held yet.
                            if (foregroundProcessor.wakeLock == null) {
                                (foregroundProcessor.wakeLock = WakeLockProvider.newWakeLock(foregroundProcessor.context)).acquire();
                            }
                            foregroundProcessor.foregroundWork.put(uuid2, pendingWork);
                            Intent startIntent = IntentFactory.createStartForegroundIntent(foregroundProcessor.context, IdConverter.generationalId(pendingWork.workSpec), foregroundInfo);
                            Context context2 = foregroundProcessor.context;
                            // API 26 and above needs the foreground-service start path, and older
                            // levels use a plain startService.
                            if (Build.VERSION.SDK_INT >= 26) {
                                ApiCompat.startForegroundServiceCompat(context2, startIntent);
                            } else {
                                context2.startService(startIntent);
                            }
                        }
                    }
                    // The notify intent is sent whether or not a pending entry was moved. It
                    // carries the notification id, service type, notification, work spec id and
                    // generation.
                    CacheKey id = IdConverter.generationalId(workSpec);
                    String str = IntentFactory.TAG;
                    Intent intent = new Intent(context, SystemForegroundService.class);
                    intent.setAction("ACTION_NOTIFY");
                    intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.notificationId);
                    intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.foregroundServiceType);
                    intent.putExtra("KEY_NOTIFICATION", foregroundInfo.notification);
                    intent.putExtra("KEY_WORKSPEC_ID", id.workSpecId);
                    intent.putExtra("KEY_GENERATION", id.generation);
                    context.startService(intent);
                    return null;
                } else {
                    IllegalStateHelper.throwIllegalState("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    return null;
                }
        }
    }
}
