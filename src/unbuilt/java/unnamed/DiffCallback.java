/*
 * Decides whether two TypeConstructor values count as equal.
 */
package unnamed;

public interface DiffCallback {
   boolean areItemsEqual(TypeConstructor first, TypeConstructor second);
}
