/*
 * An empty interface that adds no members to BaseInterface.
 */
package unnamed;

public interface MarkerInterface extends BaseInterface {
}
