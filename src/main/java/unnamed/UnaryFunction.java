package unnamed;

/**
 * A function of one argument, as the delegates and callbacks of this package take it.
 */
public interface UnaryFunction {
    Object invoke(Object arg);
}
