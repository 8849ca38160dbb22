package unnamed;

/**
 * A function without arguments, as lazy values and callbacks of this package take it.
 */
public interface Action {
    Object invoke();
}
