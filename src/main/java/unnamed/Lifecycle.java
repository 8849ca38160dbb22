/*
 * Base type that requires execute; onStart is an empty hook that subclasses may override.
 */
package unnamed;

public abstract class Lifecycle {
    public abstract void execute();

    public void onStart() {
    }
}
