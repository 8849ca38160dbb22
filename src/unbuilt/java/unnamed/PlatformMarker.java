/*
 * Interface extending MarkerBase that declares no members of its own.
 */
package unnamed;

public interface PlatformMarker extends MarkerBase {
}
