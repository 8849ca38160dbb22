/*
 * Declares an abstract base type that is both a raw map entry and comparable.
 */
package unnamed;

import java.util.Map;

public abstract class ComparableMapEntry implements Map.Entry, Comparable {}
