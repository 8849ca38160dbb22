/*
 * Routes one single-argument invoke to one of sixteen behaviours chosen by kind, each casting the
 * stored receiver and the argument to what that case needs. The cases classify a path into an
 * access mode with migration status, cancel or reset pending gesture jobs, forward gesture events
 * and errors, resolve ad unit ids, normalize or look up paths, resolve properties and bindings,
 * tell registry entries of a marked set, and pass a request on in the default case. Most cases
 * null-check their argument first, and the ones with nothing to return give back Unit.INSTANCE.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class ReceiverDispatch extends FunctionReferenceBase implements WidgetUpdater {
    /**
     * Fixed at construction; values 0 to 14 have their own case, and any other value, negative
     * ones included, reaches the default case.
     */
    public final byte kind;

    public ReceiverDispatch(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                // getClass() acts as a null check: a null argument throws NullPointerException
                // before any work, and other cases use the same idiom.
                p1.getClass();
                Object receiver = this.receiver;
                PathResolver classifying = (PathResolver) receiver;
                RelativePath matchInfo = classifying.toPath(p1);
                // A path that maps to nothing yields null, as do paths in neither set and IGNORE
                // rules.
                if (matchInfo != null) {
                    AccessMode accessMode;
                    // The read-only set is tested first, so a path found in both sets counts as
                    // READ_ONLY.
                    if (PathSets.readOnly.contains(matchInfo)) {
                        accessMode = AccessMode.READ_ONLY;
                    } else if (PathSets.mutable.contains(matchInfo)) {
                        accessMode = AccessMode.MUTABLE;
                    } else {
                        return null;
                    }
                    MigrationRule classification = (MigrationRule)
                            ((Classifier) classifying.settings.classifier).invoke(matchInfo);
                    classification.getClass();
                    if (classification != MigrationRule.IGNORE) {
                        // A warning-only rule yields a status only when the resolver allows
                        // warnings; any other non-IGNORE rule always does.
                        if (!(classification.isWarningOnly() && !classifying.allowsWarnings())) {
                            return new WithMigrationStatus(accessMode, classification.isWarningOnly());
                        }
                        return null;
                    }
                    return null;
                }
                return null;
            }
            case 1: {
                boolean canceled = (boolean) p1;
                Object receiver = this.receiver;
                GestureBase gesture = (GestureBase) receiver;
                ObjectMap jobs = gesture.jobs;
                // true only resets gestures; false cancels outstanding work, then empties the job
                // map and the pending job.
                if (canceled) {
                    gesture.resetGestures();
                } else {
                    // Cancel tasks launch only when queue is set, but the clearing below runs
                    // either way.
                    if (gesture.queue != null) {
                        // Each long in control covers eight slots, one byte per slot, matching
                        // slots in values by index; a group that fails the mask test is skipped
                        // whole.
                        Object[] values = jobs.slots;
                        long[] metadata = jobs.control;
                        int last = metadata.length - 2;
                        if (last >= 0) {
                            int i = 0;
                            while (true) {
                                long group = metadata[i];
                                if (((~group << 7) & group & -9187201950435737472L) != -9187201950435737472L) {
                                    // For i below last the shift gives 0 and all 8 slots are
                                    // scanned; at i == last it gives 1, so only 7 are scanned and
                                    // the scan then ends.
                                    int bailouts = 8 - (~(i - last) >>> 31);
                                    for (int j = 0; j < bailouts; j++) {
                                        // Only occupied slots hold a job.
                                        if ((group & 0x80L) < 128L) {
                                            // Slot j of group i sits at i * 8 + j, so group 2,
                                            // slot 3 is index 19.
                                            int index = (i << 3) + j;
                                            PendingJob job = (PendingJob) values[index];
                                            CoroutineHelpers.launch(gesture.scope(), null, null,
                                                    new CancelTask(gesture, job, null, (byte) 0), 3);
                                        }
                                        group >>= 8;
                                    }
                                    if (bailouts != 8) {
                                        break;
                                    }
                                }
                                if (i == last) {
                                    break;
                                }
                                i++;
                            }
                        }
                        // The pending job is cancelled by its own task built with kind 1 rather
                        // than 0.
                        PendingJob pendingActivation = gesture.pending;
                        if (pendingActivation != null) {
                            CoroutineHelpers.launch(gesture.scope(), null, null,
                                    new CancelTask(gesture, pendingActivation, null, (byte) 1), 3);
                        }
                    }
                    // Each launched task was built with its job, so clearing the map afterwards
                    // doesn't take the jobs from those tasks.
                    jobs.clear();
                    gesture.pending = null;
                    gesture.finishReset();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Cases 2 and 3 do the same thing: pass the event to the listener with no null
                // check and return Unit.
                GestureEvent gestureEvent = (GestureEvent) p1;
                ((GestureListener) receiver).onGesture(gestureEvent);
                return Unit.INSTANCE;
            }
            case 3: {
                GestureEvent event = (GestureEvent) p1;
                ((GestureListener) receiver).onGesture(event);
                return Unit.INSTANCE;
            }
            case 4: {
                // Cases 4 and 5 are identical, both returning the receiver's adUnitIdFor2 result.
                AdUnitRequest it = (AdUnitRequest) p1;
                it.getClass();
                return ((BannerAdHandler) receiver).adUnitIdFor2(it);
            }
            case 5: {
                AdUnitRequest p = (AdUnitRequest) p1;
                p.getClass();
                return ((BannerAdHandler) receiver).adUnitIdFor2(p);
            }
            case 6: {
                String inputPath = (String) p1;
                // The receiver is null-checked too, though normalize is called statically.
                inputPath.getClass();
                ((Paths) receiver).getClass();
                return Paths.normalize(inputPath);
            }
            case 7: {
                String path = (String) p1;
                path.getClass();
                return ((PathLookup) receiver).lookup(path);
            }
            case 8: {
                // Case 8 returns the resolver's result, while case 9 wraps the resolver and the
                // declaration in a new PropertyBinding.
                PropertyRef ref = (PropertyRef) p1;
                ref.getClass();
                PropertyResolver owner = (PropertyResolver) receiver;
                return owner.resolve(ref);
            }
            case 9: {
                PropertyDeclaration it = (PropertyDeclaration) p1;
                it.getClass();
                PropertyResolver bt = (PropertyResolver) receiver;
                return new PropertyBinding(bt, it);
            }
            case 10: {
                Set marked = (Set) p1;
                marked.getClass();
                Registry registry = (Registry) receiver;
                // Only the toList call runs under the registry lock; the notifyMarked calls happen
                // after unlock, so this lock isn't held while handles are notified.
                ReentrantLock lock = registry.lock;
                lock.lock();
                List entriesCopy = null;
                try {
                    entriesCopy = ListHelpers.toList((Iterable) registry.entries.values());
                } finally {
                    lock.unlock();
                }
                Iterator iterator = ((Iterable) entriesCopy).iterator();
                // Each copied entry is told of the marked set.
                while (iterator.hasNext()) {
                    Handle element = (Handle) iterator.next();
                    element.notifyMarked(marked);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                // No null check here; the throwable goes to the sink as given.
                Throwable throwable = (Throwable) p1;
                ((ErrorSink) receiver).report(throwable);
                return Unit.INSTANCE;
            }
            case 12: {
                TypeMarker marker = (TypeMarker) p1;
                marker.getClass();
                return ((TypeResolver) receiver).resolve(marker);
            }
            case 13: {
                PropertyRef key = (PropertyRef) p1;
                key.getClass();
                // Cases 13 and 14 differ only in calling findProperty or findMutableProperty.
                return ((PropertyStore) receiver).findProperty(key);
            }
            case 14: {
                PropertyRef ref = (PropertyRef) p1;
                ref.getClass();
                return ((PropertyStore) receiver).findMutableProperty(ref);
            }
            default: {
                Request request = (Request) p1;
                request.getClass();
                ((ads_mobile_sdk.ff3) receiver).b(request);
                return Unit.INSTANCE;
            }
        }
    }
}
