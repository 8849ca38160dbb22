/*
 * Exposes TypeSystem.STANDARD as the shared DEFAULT for implementing types.
 */
package unnamed;

public interface ConstantHolder2 {
    TypeSystem DEFAULT = TypeSystem.STANDARD;

}
