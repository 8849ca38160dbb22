/*
 * Job-state node that also serves as a disposable handle. While it is the job's whole state, it
 * stands in as an active state with no list; once the job holds a node list, dispose unlinks it
 * from that list. The job field must be set before dispose, getJob or toString is called, because
 * getJob throws while it is null. Subclasses supply invoke and may override handlesCancelling.
 */
package unnamed;

public abstract class JobSupportNode extends LockFreeNode implements Disposable, JobState {
    public Job job;

    @Override
    public final void dispose() {
        // Loops because the job state may change between reading it and the compare-and-swap.
        Job s = getJob();
        while (true) {
            Object state = s.getState();
            if (!(state instanceof JobSupportNode)) {
                // A state that is neither a node nor a state with a list leaves nothing to unlink.
                if (!(state instanceof JobState) || ((JobState)state).getList() == null) {
                    return;
                }
                while (true) {
                    Object o = this.getNext();
                    // A next link that is already a RemovedRef, or that points back to this node,
                    // means the node is already removed or was never linked.
                    if (o instanceof RemovedRef) {
                        return;
                    }
                    if (o == this) {
                        return;
                    }
                    LockFreeNode rp = (LockFreeNode)o;
                    // Reuses the successor's cached RemovedRef, or creates and caches one, so the
                    // marker swapped into next wraps the node that follows.
                    RemovedRef removed = (RemovedRef) UnsafeAccess.UNSAFE.getObjectVolatile(rp, LockFreeNode.removedRefOffset);
                    if (removed == null) {
                        removed = new RemovedRef(rp);
                        UnsafeAccess.UNSAFE.putObjectVolatile(rp, LockFreeNode.removedRefOffset, removed);
                    }
                    do {
                        // Replacing next with the marker logically removes this node, and
                        // finishRemoval on the successor completes the unlink; if next changes
                        // meanwhile, the inner loop reads it again.
                        if (UnsafeAccess.UNSAFE.compareAndSwapObject(this, LockFreeNode.nextOffset, o, removed)) {
                            rp.finishRemoval();
                            return;
                        }
                    } while (UnsafeAccess.UNSAFE.getObjectVolatile(this, LockFreeNode.nextOffset) == o);
                }
            }
            // Another single node holds the state, so this one is not attached and nothing is
            // done.
            if (state != this) {
                break;
            }
            do {
                // When this node alone is the state, the job is reset to the shared empty active
                // state.
                EmptyState empty = CoroutineHelpers.EMPTY_ACTIVE;
                if (UnsafeAccess.UNSAFE.compareAndSwapObject(s, Job.stateOffset, state, empty)) {
                    return;
                }
            } while (UnsafeAccess.UNSAFE.getObjectVolatile(s, Job.stateOffset) == state);
        }
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final NodeList getList() {
        return null;
    }

    public final Job getJob() {
        Job job = this.job;
        if (job == null) {
            Objects2.throwUninitialized("job");
            throw null;
        }
        return job;
    }

    public boolean handlesCancelling() {
        return false;
    }

    public abstract void invoke(Throwable cause);

    @Override
    public final String toString() {
        return new StringBuilder(getClass().getSimpleName()).append('@').append(MiscUtils.identityHex(this))
                .append("[job@")
                .append(MiscUtils.identityHex(this.getJob()))
                .append(']')
                .toString();
    }
}
