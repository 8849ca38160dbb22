/*
 * Single-method contract mapping one object to another, with no type constraints.
 */
package unnamed;

public interface ValueTransform {
    Object apply(Object obj);
}
