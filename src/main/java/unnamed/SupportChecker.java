/*
 * Base type whose isSupported check returns false unless a subclass overrides it.
 */
package unnamed;

public abstract class SupportChecker {
    public boolean isSupported() {
        return false;
    }
}
