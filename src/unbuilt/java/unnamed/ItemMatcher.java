/*
 * Predicate over Item values; each implementation decides what counts as a match.
 */
package unnamed;

public interface ItemMatcher {

    boolean matches(Item configItem);
}
