/*
 * Immutable holder pairing a ConnectivityConstraint with a CoroutineScopeHolder, both set once in
 * the constructor.
 */
package unnamed;

public final class ProcessorPair {

    public final ConnectivityConstraint context;

    public final CoroutineScopeHolder settings;

    public ProcessorPair(ConnectivityConstraint context, CoroutineScopeHolder settings) {
        this.context = context;
        this.settings = settings;
    }
}
