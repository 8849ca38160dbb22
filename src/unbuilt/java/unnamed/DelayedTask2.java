/*
 * A time-ordered task that can sit in a DelayedTaskQueue heap, ordered by nanoTime through
 * compareTo. tryScheduleTo inserts it while holding both its own lock and the queue's lock. It
 * returns 0 when the task is added, 1 when the event loop's completed flag is 1, and 2 when the
 * task was already removed. remove takes the task out of its queue and sets _heap to the REMOVED
 * marker, after which scheduling returns 2 and setHeap fails. heapIndex starts at -1 and is the
 * index passed to removeAt.
 */
package unnamed;

public abstract class DelayedTask2 implements Runnable, Comparable, Disposable {
    public long nanoTime;
    public int heapIndex;

    /**
     * Either the queue set by setHeap or the REMOVED marker set by remove.
     */
    private volatile Object _heap;

    public DelayedTask2(long timeNanos) {
        this.nanoTime = timeNanos;
        this.heapIndex = -1;
    }

    @Override
    public final void remove() {
        synchronized (this) {
            Object obj = this._heap;
            Marker removedMarker = HeapMarkers.REMOVED;
            // A second remove returns here without doing anything.
            if (obj == removedMarker) {
                return;
            }
            final DelayedTaskQueue taskQueue = obj instanceof DelayedTaskQueue ? (DelayedTaskQueue) obj : null;
            if (taskQueue != null) {
                synchronized (taskQueue) {
                    Object current = this._heap;
                    // The field is read again under the queue lock, and removeAt runs only if it
                    // is a TaskHeap.
                    if ((current instanceof TaskHeap ? (TaskHeap) current : null) != null) {
                        taskQueue.removeAt(this.heapIndex);
                    }
                    final DelayedTaskQueue sameQueue = taskQueue;
                }
            }
            // The marker is set even when no queue held the task, so later tryScheduleTo calls
            // return 2.
            this._heap = removedMarker;
        }
    }

    public final int tryScheduleTo(long nanoTime, DelayedTaskQueue heap, DelayedEventLoop delayed) {
        boolean isCompleted;
        synchronized (this) {
            if (this._heap == HeapMarkers.REMOVED) {
                return 2;
            }
            synchronized (heap) {
                DelayedTask2[] delayedTaskArr = heap.tasks;
                DelayedTask2 firstTask = delayedTaskArr != null ? delayedTaskArr[0] : null;
                int slot = DelayedEventLoop.completedSlot;
                if (UnsafeAccess.UNSAFE.getIntVolatile(delayed, DelayedEventLoop.completedOffset) == 1) {
                    isCompleted = true;
                } else {
                    isCompleted = false;
                }
                if (isCompleted) {
                    return 1;
                }
                // heap.timeNow only moves forward. Example: with timeNow 100, a first task at 90
                // and an argument of 120, nanoTime becomes 90, and 90 - 100 is not positive, so
                // timeNow stays 100.
                if (firstTask == null) {
                    heap.timeNow = nanoTime;
                } else {
                    long firstTime = firstTask.nanoTime;
                    if (firstTime - nanoTime < 0) {
                        nanoTime = firstTime;
                    }
                    long queueTime = heap.timeNow;
                    if (nanoTime - queueTime > 0L) {
                        heap.timeNow = nanoTime;
                    }
                }

                // A task due before timeNow is moved up to timeNow. Times are compared by
                // subtraction, so values that wrap past Long.MAX_VALUE still order correctly.
                if (this.nanoTime - heap.timeNow < 0) {
                    this.nanoTime = heap.timeNow;
                }
                heap.add(this);
                return 0;
            }
        }
    }

    @Override
    public final int compareTo(Object other) {
        long diff = this.nanoTime - ((DelayedTask2) other).nanoTime;
        if (diff > 0) {
            return 1;
        }
        return diff < 0 ? -1 : 0;
    }

    public final void setHeap(DelayedTaskQueue heap) {
        if (this._heap != HeapMarkers.REMOVED) {
            this._heap = heap;
        } else {
            IllegalStateHelper.fail("Failed requirement.");
        }
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + this.nanoTime + "]";
    }
}
