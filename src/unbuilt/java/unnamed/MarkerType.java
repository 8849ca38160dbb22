/*
 * An empty final class implementing MarkerBase, with no state or behavior.
 */
package unnamed;

public final class MarkerType implements MarkerBase {}
