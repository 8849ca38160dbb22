/*
 * Feeds tasks to a delegate executor in queue order. execute wraps each task in a DispatchRunnable
 * and queues it under lock, dispatching at once only when activeTask is null. scheduleNext polls
 * the queue head into activeTask and passes it to the delegate, or leaves activeTask null when the
 * queue is empty. The mode byte, fixed by whichever constructor ran, selects the TaskExecutor path
 * or the plain Executor path.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public final Executor delegate;
    public Runnable activeTask;
    public final ArrayDeque taskQueue;
    public final Object lock;
    public final byte mode;

    public SerialExecutor(TaskExecutor taskExecutor) {
        this.mode = (byte) 0;
        this.lock = new Object();
        this.taskQueue = new ArrayDeque();
        this.delegate = taskExecutor;
    }

    public final void scheduleNext() {
        switch (this.mode) {
            case 0:
                // A null poll clears activeTask, which lets the next execute call dispatch
                // immediately.
                synchronized (this.lock) {
                    Runnable runnable = (Runnable) this.taskQueue.poll();
                    this.activeTask = runnable;
                    if (runnable != null) {
                        ((TaskExecutor) this.delegate).execute(runnable);
                    }
                }
                return;
            default:
                synchronized (this.lock) {
                    ArrayDeque arrayDeque = this.taskQueue;
                    Object next = arrayDeque.poll();
                    this.activeTask = (Runnable) next;
                    if (next != null) {
                        this.delegate.execute(this.activeTask);
                    }
                }
                return;
        }
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                synchronized (this.lock) {
                    this.taskQueue.add(new DispatchRunnable(this, runnable, (byte) 2));
                    if (this.activeTask == null) {
                        // Called while lock is held; Java monitors are reentrant, so the nested
                        // synchronized block in scheduleNext does not deadlock.
                        scheduleNext();
                    }
                }
                return;
            default:
                // In mode 1 a null task throws NullPointerException here, before anything is
                // queued.
                runnable.getClass();
                synchronized (this.lock) {
                    this.taskQueue.offer(new DispatchRunnable(runnable, this, (byte) 21));
                    if (this.activeTask == null) {
                        scheduleNext();
                    }
                }
                return;
        }
    }

    public SerialExecutor(Executor executor) {
        this.mode = (byte) 1;
        executor.getClass();
        this.delegate = executor;
        this.taskQueue = new ArrayDeque();
        this.lock = new Object();
    }
}
