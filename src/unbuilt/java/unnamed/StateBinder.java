/*
 * Abstract base holding a RetryPolicy binding, with attach and detach hooks for lifecycle
 * observers.
 */
package unnamed;

public abstract class StateBinder {
    public RetryPolicy binding;

    public abstract void attach(LifecycleObserver observer);

    public abstract void detach(LifecycleObserver observer);
}
