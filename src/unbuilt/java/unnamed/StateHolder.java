/*
 * Wrapper that keeps one StateBox reference, set once at construction.
 */
package unnamed;

public final class StateHolder {

    public final StateBox state;

    public StateHolder(StateBox stateBox) {
        this.state = stateBox;
    }
}
