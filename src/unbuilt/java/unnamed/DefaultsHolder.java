/*
 * Exposes TypeSystem.STANDARD as the shared default through a single interface constant.
 */
package unnamed;

public interface DefaultsHolder {

    TypeSystem DEFAULT = TypeSystem.STANDARD;

}
