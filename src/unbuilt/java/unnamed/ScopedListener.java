/*
 * Marker interface with no members of its own, extending TypeMarker.
 */
package unnamed;

public interface ScopedListener extends TypeMarker {
}
