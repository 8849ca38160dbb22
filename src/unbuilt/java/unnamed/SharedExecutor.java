/*
 * Holds one ObservableStateFactory, built once at class load from an ExecutorSpec.
 */
package unnamed;

public abstract class SharedExecutor {

    public static final ObservableStateFactory stateFactory;

    static {
        ExecutorSpec spec = new ExecutorSpec((byte) 9);
        stateFactory = new ObservableStateFactory(spec, (byte) 0);
    }
}
