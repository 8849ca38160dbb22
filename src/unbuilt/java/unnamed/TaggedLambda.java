/*
 * Runs one of 30 small actions, chosen by the tag given at construction, against the stored target
 * object with a single argument. Each numbered case casts the target and the argument to the types
 * that body expects, so the tag and the target's type must match or the cast fails at call time.
 * Most bodies act for their side effects and return the shared unit value. Others return a derived
 * value: a wrapper, a string, a boolean or an adjusted float.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.norlebex.baseutils.utils.MyDialogUtils;
import com.norlebex.moreapps.MoreAppsEnum;
import com.norlebex.mytranslatorquestionnaire2.QuestionnaireArguments;
import com.norlebex.mytranslatorquestionnaire2.QuestionnaireFragment;
import com.melviria.ampere.MainActivity;
import com.melviria.ampere.MyApplication;
import com.melviria.ampere.R;
import com.melviria.ampere.classes.fragmentwrapper.DialogFragmentWrapper;
import com.melviria.ampere.classes.fragmentwrapper.DialogFragmentWrapperData;

import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * Single-argument function that runs one of several small bodies, chosen by the tag it was created with.
 */
public final class TaggedLambda implements Function1 {
    /**
     * Selects the switch case in invoke; any value other than 0 to 28 falls to the default case.
     */
    public final byte tag;
    /**
     * Object the chosen case casts and acts on; its type must fit the case named by tag.
     */
    public final  Object target;

    /**
     * Pairs an arbitrary owner with an explicit tag; the caller must choose a tag whose case
     * expects this owner's type.
     */
    public TaggedLambda(Object owner, byte tag) {
        this.tag = tag;
        this.target = owner;
    }
    /**
     * Always fixes the tag at 10, so invoke cancels this continuation; the second parameter is
     * never read.
     */
    public TaggedLambda(Continuation owner, Unused ignored) {
        this.tag = (byte) 10;
        this.target = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        Object value = null;
        Object result;
        switch(tag) {
            // Adds each reported delta to the job's count over the first three calls, then shows a
            // prompt once, only when the total stayed zero.
            case 0: {
                InfoFragment owner = (InfoFragment)target;
                int delta = (int)arg;
                CellJob job = owner.cellJob;
                if (((Boolean) ((LazyValue) job.enabled).getValue()).booleanValue()) {
                    int savedStep = job.step;
                    // With deltas 0, 0 and 0 the step goes 1, 2, 3 and the count stays 0, so the
                    // prompt branch below is reached on the third call.
                    if (savedStep < 3) {
                        job.count = job.count + delta;
                        savedStep++;
                        job.step = savedStep;
                    }
                    if (savedStep == 3) {
                        // Moving the step past 3 stops further counting and keeps the prompt from
                        // showing again on later calls.
                        job.step = savedStep + 1;
                        // The enabled flag is checked again here, and the prompt is skipped when
                        // the old measurement method is already on.
                        if (job.count == 0 && ((Boolean) ((LazyValue) job.enabled).getValue()).booleanValue() && !AppSettings.INSTANCE.isOldMeasurementMethodEnabled2()) {
                            Fragment fragment = FragmentLookup.findFragment((InfoFragment) job.owner);
                            // Without an attached fragment or a context there is nowhere to show
                            // the dialog, so the step advances silently.
                            if (fragment != null) {
                                Context context = fragment.getContext();
                                if (context != null) {
                                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                                    builder.setTitle(R.string.autooldmethod_dialog_title);
                                    builder.setMessage(R.string.autooldmethod_dialog_message);
                                    builder.setNegativeButton(android.R.string.cancel, new ButtonListener((byte) 3));
                                    builder.setPositiveButton(android.R.string.ok, new ConfirmListener(job, (byte) 4));
                                    builder.show();
                                }
                            }
                        }
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                LayoutHolder owner = (LayoutHolder) target;
                ((View) arg).getClass();
                AppPreferences prefs = AppPreferences.INSTANCE;
                prefs.getClass();
                // Stores the flag through the preference's property delegate.
                AppPreferences.languageChangedPref.setBoolean(prefs, AppPreferences.delegatedProperties[5], Boolean.TRUE);
                // Animates the owner's layout over 300 units of time once the flag is stored.
                ViewAnimations.animate(300, (ConstraintLayout)owner.layout);
                return UnitValue.INSTANCE;
            }
            case 2: {
                PendingCallback owner = (PendingCallback) target;
                Marker marker = (Marker) arg;
                return new LambdaWrapper(owner, (byte) 3);
            }
            case 3: {
                ActionHolder owner = (ActionHolder) target;
                Marker marker = (Marker) arg;
                return new LambdaWrapper(owner, (byte) 5);
            }
            case 4: {
                DragState ds = (DragState) target;
                // The incoming drag value is negated, and the result is negated again on return,
                // so the caller gets back how much was consumed in its own sign.
                float delta = -((Float) arg).floatValue();
                // When movement in that direction is not possible, negative zero is returned and
                // nothing is consumed.
                if ((delta < 0 && !ds.canMoveBackward()) || (delta > 0 && !ds.canMoveForward())) {
                    return Float.valueOf(-0F);
                }
                if (!(Math.abs(ds.pendingScroll) <= 0.5F)) {
                    Logger.warn("entered drag with non-zero pending scroll");
                }
                // Marks the state as dragging before changing the pending scroll, which collects
                // sub-pixel movement across calls.
                ds.dragging = true;
                ds.pendingScroll = ds.pendingScroll + delta;
                // Only a pending scroll larger than half a unit is acted on; smaller amounts stay
                // pending for the next call.
                if (Math.abs(ds.pendingScroll) > 0.5F) {
                    float pending = ds.pendingScroll;
                    // The pending amount is rounded to whole units, for example 2.6 becomes 3, and
                    // that is used to look up the next anchor.
                    int pendingInt = Math.round(pending);
                    Anchor nextAnchor = ((Anchor) ((StateHolder) ds.anchors).getValue()).findAnchor(pendingInt, !ds.reversed);
                    if (nextAnchor != null) {
                        Anchor current = ds.currentAnchor;
                        if (current != null) {
                            // When a current anchor exists it must also have a step for this
                            // amount; if not, the next anchor is dropped and the fling path below
                            // runs.
                            Anchor nextCurrent = current.findAnchor(pendingInt, true);
                            if (nextCurrent != null) {
                                ds.currentAnchor = nextCurrent;
                            } else {
                                nextAnchor = null;
                            }
                        }
                    }
                    if (nextAnchor != null) {
                        // Commits the new anchor, notifies observers through the state setter,
                        // then dispatches the amount that changed since the start.
                        ds.commit(nextAnchor, ds.reversed, true);
                        ds.stateSetter.setValue(UnitValue.INSTANCE);
                        ds.dispatch(pending - ds.pendingScroll, nextAnchor);
                    } else {
                        // With no next anchor, any running fling is cancelled before dispatching
                        // toward the computed next target.
                        FlingHandle h = ds.flingHandle;
                        if (h != null) {
                            h.cancel();
                        }
                        ds.dispatch(pending - ds.pendingScroll, ds.nextTarget());
                    }
                }
                // If more than half a unit still remains pending after the dispatch, it is taken
                // off the consumed delta and cleared.
                if (!(Math.abs(ds.pendingScroll) <= 0.5F)) {
                    delta = delta - ds.pendingScroll;
                    ds.pendingScroll = 0F;
                }
                return -delta;
            }
            case 5:
                // A missing predicate, or a null test result, counts as a match and gives true.
                result = target;
                if(result != null) {
                    value = ((FilterPredicate) result).test(arg);
                }
                if(value == null) {
                    value = Boolean.TRUE;
                }
                return value;
            case 6: {
                MatchGroups owner = (MatchGroups) target;
                // Returns the group at the given index from the owner's match groups.
                int index = (int)arg;
                return owner.get(index);
            }
            case 7: {
                ValueSource owner = (ValueSource) target;
                GraphicsLayer style = (GraphicsLayer) arg;
                // Reads the reference scale from the owner each time, so the value follows later
                // changes in the source.
                float refScale = ((Number) owner.get()).floatValue();
                float start = ScaleMath.computeStart(style, refScale);
                float end = ScaleMath.computeEnd(style, refScale);
                // The scale is start over end, with 1 used when end is zero to avoid dividing by
                // zero; start 50 and end 100 give 0.5.
                float scale = (end == 0F ? 1F : start / end);
                style.setScaleX(scale);
                style.setOrigin(ScaleMath.DEFAULT);
                return UnitValue.INSTANCE;
            }
            case 8: {
                Dialog dialog = (AppDialog) target;
                Marker marker = (Marker) arg;
                // Shows the dialog right away and returns a wrapper over it, built with tag 6.
                dialog.show();
                return new LambdaWrapper(dialog, (byte) 6);
            }
            case 9: {
                MoreAppsFragment owner = (MoreAppsFragment) target;
                MoreAppsEnum app = (MoreAppsEnum) arg;
                app.getClass();
                Fragment fragment = (MoreAppsFragment) FragmentLookup.findFragment(owner);
                if (fragment != null) {
                    Context context = fragment.getContext();
                    if (context != null) {
                        // The package name is a fixed prefix followed by the text of the app's
                        // name resource.
                        String packageName = "com.sampledev." + context.getText(app.nameResId);
                        // Tries the store app's scheme first; if no activity can handle it, falls
                        // back to the store's web page.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri uri = Uri.parse("market://details?id=" + packageName);
                            uri.getClass();
                            intent.setData(uri);
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException ignored) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
                                uri.getClass();
                                intent.setData(uri);
                                context.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // Reached only when neither intent finds an activity; the error is
                                // passed to the reporter with the owner.
                                ErrorReporter.report((MoreAppsFragment) owner, e);
                            }
                        }
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 10: {
                Continuation owner = (Continuation) target;
                Throwable t = (Throwable) arg;
                // Cancels the continuation with a null cause whatever throwable arrives, so the
                // argument is only received and not read.
                owner.cancel(null);
                return UnitValue.INSTANCE;
            }
            case 11: {
                MyApplication owner = (MyApplication) target;
                UnitValue units = (UnitValue) arg;
                MyApplication app = MyApplication.instance;
                units.getClass();
                // Builds a log line from the owner's app version and the current value of the
                // stored battery-optimisation key.
                return "MyApplication.onCreate [appVersion=" + IntentUtils.getAppVersion(owner) + "] - batteryOptSwitchEnum=" + BaseKey.getInstance().getValue();
            }
            case 12: {
                Exception owner = (Exception) target;
                UnitValue units = (UnitValue) arg;
                units.getClass();
                // Gives the exception's message, or the text "null" when it has none, so the
                // result is never null.
                String message = owner.getMessage();
                if(message != null) {
                    value = message;
                } else {
                    value = "null";
                }
                return value;
            }
            case 13: {
                Refresher owner = (Refresher) target;
                View view = (View) arg;
                view.getClass();
                // The clicked view is only checked, and the owner is refreshed whatever view was
                // clicked.
                owner.refresh();
                return UnitValue.INSTANCE;
            }
            case 14: {
                ActivityNotFoundException owner = (ActivityNotFoundException) target;
                UnitValue units = (UnitValue) arg;
                units.getClass();
                // Gives the message, or a placeholder of question marks when the exception has
                // none.
                String message = owner.getMessage();
                if(message != null) {
                    value = message;
                } else {
                    value = "???";
                }
                return value;
            }
            case 15: {
                Collector owner = (Collector) target;
                Object value2 = arg;
                // Hands the item to the collector and always answers true.
                owner.collect((CollectedItem) value2);
                return Boolean.TRUE;
            }
            case 16: {
                Descriptor owner = (Descriptor)target;
                int index = (int)arg;
                // Joins the name at the index with the description of the element at the same
                // index, separated by a colon.
                return owner.names[index] + ": " + owner.getElement(index).describe();
            }
            case 17:
            {
                Sender owner = (Sender)target;
                Object value2 = arg;
                // Offers the value to the sender and ignores what the offer returns.
                owner.offer(value2);
                return UnitValue.INSTANCE;
            }
            case 18: {
                Recomposer owner = (Recomposer)target;
                Throwable fx = (Throwable) arg;
                // Wraps the failing throwable as the cause of a cancellation, so whatever observes
                // the cancellation can still see the original error.
                CancellationException cause = new CancellationException("Recomposer effect job completed");
                cause.initCause(fx);

                // State and job changes happen under the owner's lock so the state and the job
                // reference stay consistent with each other.
                synchronized (owner.lock) {
                    CancellableJob job = owner.job;
                    if(job != null) {
                        StateFlowWrapper rState = owner.state;
                        RecomposerState mr = RecomposerState.ShuttingDown;
                        rState.getClass();
                        // With a live job the state goes to shutting down; the job is cancelled,
                        // the pending job is cleared, and a completion callback is registered to
                        // finish the shutdown.
                        rState.setValue(null, mr);
                        job.cancel(cause);
                        owner.pendingJob = null;
                        job.invokeOnCompletion(new DispatchFunction3(owner, fx, (byte) 8) );
                    }
                    else {
                        // With no job left the failure is stored and the state moves straight to
                        // shut down.
                        owner.failure = cause;
                        StateFlowWrapper rState = owner.state;
                        RecomposerState shutdown = RecomposerState.ShutDown;
                        rState.getClass();
                        rState.setValue(null, shutdown);
                    }
                    return UnitValue.INSTANCE;
                }
            }
            case 19: {
                ViewModelLazy owner = (ViewModelLazy)target;
                ViewModelHolder vh = (ViewModelHolder) arg;
                vh.getClass();
                // Caches the holder on the lazy owner so later reads get this instance.
                owner.cached = vh;
                return UnitValue.INSTANCE;
            }
            case 20: {
                PredicateHolder owner = (PredicateHolder)target;
                // Same rule as tag 5, but the predicate is read from the owner's field: missing
                // predicate or null result means true.
                result = owner.predicate;
                if(result != null) {
                    value = ((FilterPredicate) result).test(arg);
                }
                if(value == null) {
                    value = Boolean.TRUE;
                }
                return value;
            }
            case 21: {
                Dragger owner = (Dragger)target;
                float value2 = (float)arg;
                CursorHolder cursor = owner.cursor;
                float cursorPosition = cursor.getPosition();
                // Adds the carried remainder from earlier calls to the drag amount before clamping
                // to the range from zero to the bounds limit.
                float newCursorPosition = cursorPosition + value2 + owner.remainder;
                float newCursorPositionClamped = Launcher.coerceIn(newCursorPosition, 0F, owner.bounds.getLimit());
                boolean clamped = newCursorPosition != newCursorPositionClamped;
                // Moves the cursor by whole units only and keeps the fraction; position 10, drag
                // 2.3 and remainder 0.4 give 12.7, a move of 3 and a new remainder of -0.3.
                float internal = newCursorPositionClamped - cursor.getPosition();
                int internalInt = Math.round(internal);
                cursor.setPosition(cursor.getPosition() + internalInt);
                owner.remainder = internal - internalInt;
                // Unclamped drags report the full amount; clamped ones report only the movement
                // that fits, so with limit 12 the same input reports 2.
                return (clamped ? internal : value2);
            }
            case 22: {
                ScrollDelegate owner = (ScrollDelegate)target;
                TimestampWrapper w = (TimestampWrapper)arg;
                FlingState state = owner.flingState;
                long timestamp = w.value;
                // Runs one scroll step for the given timestamp with the owner's fling state and
                // phase, and wraps the returned long.
                long value2 = owner.performScroll(state, timestamp, owner.phase);
                return new TimestampWrapper(value2);
            }
            case 23: {
                SelectInterfaceFragment owner = (SelectInterfaceFragment) target;
                int index = ((Integer) arg).intValue();
                AppPreferences prefs = AppPreferences.INSTANCE;

                // Stores the key of the display type at the given index, which must fall within
                // the values array, through property descriptor 4.
                String v = InfoDisplayType.VALUES[index].getKey();
                prefs.getClass();
                AppPreferences.infodisplayHelpStatePref.setString(prefs, AppPreferences.delegatedProperties[4], v);
                CoroutineScope scope = ViewModelUtils.findScope(owner);
                // Launches the background block only when a scope is found; the refresh below runs
                // either way.
                if(scope != null) {
                    Launcher.launch(scope,null, null, new SuspendBlock(2, null, (byte) 8), 3);
                }
                owner.refresh();
                return UnitValue.INSTANCE;
            }
            case 24: {
                Holder3 owner = (Holder3) target;
                Output output = (Output) arg;
                Encoder.write(output, owner.value);
                return UnitValue.INSTANCE;
            }
            case 25: {
                Supplier owner = (Supplier) target;
                List list = (List) arg;
                Object value2 = owner.invoke();
                // Appends the supplied value, which must be a Float, to the list, and always
                // answers true.
                list.add((Float) value2);
                return Boolean.TRUE;
            }
            case 26: {
                StyleSpec owner = (StyleSpec) target;
                GraphicsLayer gl = (GraphicsLayer) arg;
                // Shadow elevation is 8 times the layer's density, so a density of 2 gives 16.
                gl.setShadowElevation(gl.density.get() * (float) 8);
                gl.setTranslationY(owner.translationY);
                gl.setRotationZ(owner.rotationZ);
                gl.setRotationY(owner.rotationY);
                gl.setClip(owner.clip);
                return UnitValue.INSTANCE;
            }
            case 27: {
                QuestionnaireTrigger owner = (QuestionnaireTrigger) target;
                View view = (View) arg;
                UnitValue units = UnitValue.INSTANCE;
                view.getClass();
                android.app.Activity activity = owner.getActivity();
                // Anything other than the main activity becomes null, and nothing is shown.
                activity = activity instanceof MainActivity ? (MainActivity) activity : null;
                activity = (android.app.Activity) AbstractKeyBase.cast(activity);
                if(activity != null) {
                    MainActivity mainActivity = (MainActivity) activity;
                    String email = mainActivity.getString(R.string.norlebex_email);
                    email.getClass();
                    Class fragmentClass = QuestionnaireFragment.class;
                    Bundle bundle = QuestionnaireArguments.createArguments(email, AppSettings.INSTANCE.isDarkThemeOn2());
                    // Fixed values 400 and 94 set the dialog's maximum edge size within its
                    // geometry.
                    MyDialogUtils.MaxEdgeSize mes = new MyDialogUtils.MaxEdgeSize(400, 94);
                    DialogFragmentWrapperData.DialogGeometry geom = new DialogFragmentWrapperData.DialogGeometry(mes, null);
                    DialogFragmentWrapperData data = new DialogFragmentWrapperData("QuestionnaireFragment", fragmentClass, bundle, geom);

                    // Showing a dialog fragment after the fragment manager has saved its state
                    // throws, so the dialog is skipped when the activity is finishing or the state
                    // is saved.
                    if(!AbstractKeyBase.isFinishing((android.app.Activity)mainActivity) && !mainActivity.getSupportFragmentManager().isStateSaved()) {
                        DialogFragmentWrapper dialog = new DialogFragmentWrapper();
                        Bundle dataBundle = new Bundle();
                        // The dialog data goes in the arguments bundle under a fixed key so the
                        // wrapper can read it when it is created or recreated.
                        dataBundle.putParcelable("KEY_DIALOG_FRAGMENT_DATA", data);
                        dialog.setArguments(dataBundle);
                        dialog.show(mainActivity.getSupportFragmentManager(), "QuestionnaireFragment");
                    }
                }

                return units;
            }
            case 28: {
                LayerSpec owner = (LayerSpec) target;
                GraphicsLayer gl = (GraphicsLayer) arg;
                // Copies the spec onto the layer; fields written directly set their own flag bit
                // only when the value differs, so unchanged values mark nothing as dirty.
                gl.setTranslationX(owner.translationX);
                gl.setScaleX(owner.scaleX);
                gl.setAlpha(owner.alpha);
                float verboseScaleY = owner.rotationY;
                if (gl.rotationY != verboseScaleY) {
                    gl.flags |= 8;
                    gl.rotationY = verboseScaleY;
                }
                verboseScaleY = owner.rotationZ;
                if (gl.rotationZ != verboseScaleY) {
                    gl.flags |= 16;
                    gl.rotationZ = verboseScaleY;
                }
                gl.setShadowElevation(owner.shadowElevation);

                verboseScaleY = owner.cameraDistance;
                if (gl.cameraDistance != verboseScaleY) {
                    gl.flags |= 256;
                    gl.cameraDistance = verboseScaleY;
                }
                verboseScaleY = owner.rotationXField;
                if (gl.rotationXField != verboseScaleY) {
                    gl.flags |= 512;
                    gl.rotationXField = verboseScaleY;
                }
                gl.setRotationX(owner.rotationX);
                verboseScaleY = owner.scaleY;
                if (gl.scaleY != verboseScaleY) {
                    gl.flags |= 2048;
                    gl.scaleY = verboseScaleY;
                }
                gl.setOrigin(owner.origin);
                gl.setTranslationY(owner.translationY);
                gl.setRotationZ(owner.rotationZAngle);
                gl.setRotationY(owner.rotationYAngle);
                gl.setClip(owner.clip);
                int iv = owner.blendMode;
                if (gl.blendMode != iv) {
                    gl.flags |= 32768;
                    gl.blendMode = iv;
                }
                iv = owner.filterQuality;
                if (gl.filterQuality != iv) {
                    gl.flags |= 524288;
                    gl.filterQuality = iv;
                }
                Shape shape = owner.shape;
                // Shape and render effect are compared by equality, not by identity, before their
                // flag bits are set.
                if(!Objects2.equals(gl.shape, shape)) {
                    gl.flags |= 262144;
                    gl.shape = shape;
                }
                RenderEffect effect = owner.renderEffect;
                if(!Objects2.equals(gl.renderEffect, effect)) {
                    gl.flags |= 1048576;
                    gl.renderEffect = effect;
                }
                return UnitValue.INSTANCE;
            }
            default: {
                // Records each watched object; one object is kept alone, and a set is made only
                // when a second one arrives.
                SnapshotManager owner = (SnapshotManager)target;
                Object target = arg;
                Subscription subscription = owner.subscription;
                subscription.getClass();
                if(!Objects2.equals(owner.subscription, subscription)) {
                    Preconditions.fail("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
                }
                WatchSet wws = owner.workingWatchSet;
                Object wsw = owner.workingSoleWatchedObject;
                if(wws == null) {
                    if(wsw == null) {
                        // The first object goes in the single slot, with no set allocated.
                        owner.workingSoleWatchedObject = target;
                    }
                    else {
                        WatchSet set = WatchSetFactory.EMPTY;
                        // On the second object, both go into a new set and the single slot is
                        // cleared, which keeps the rule that only one of the two holds objects.
                        set = new WatchSet();
                        set.add(wsw);
                        set.add(target);
                        owner.workingWatchSet = set;
                        owner.workingSoleWatchedObject = null;
                    }
                }
                else {
                    if(wsw != null) {
                        // Both holders being filled breaks that rule, so it is treated as a failed
                        // precondition before adding.
                        Preconditions.fail("workingSoleWatchedObject must be null when workingWatchSet is non-null");
                    }
                    wws.add(target);
                }
                return UnitValue.INSTANCE;
            }
        }
    }


}
