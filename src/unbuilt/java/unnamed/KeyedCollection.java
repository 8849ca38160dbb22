/*
 * Iterable collection supporting emptiness checks and lookups of entries or descriptors by Path2.
 */
package unnamed;

public interface KeyedCollection extends Iterable, KMappedIterator {
    KeyedEntry findEntry(Path2 path);

    boolean isEmpty();

    boolean containsDescriptor(Path2 descriptor);
}
