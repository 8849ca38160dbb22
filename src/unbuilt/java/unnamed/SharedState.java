/*
 * Holds one StateHolder, created with the object and never replaced.
 */
package unnamed;

public final class SharedState {
    public final StateHolder state = new StateHolder();
}
