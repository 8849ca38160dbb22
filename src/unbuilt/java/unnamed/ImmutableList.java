/*
 * Abstract base for immutable lists whose change operations, such as plus, insertAt and removeAt,
 * return new ImmutableList values instead of modifying this one. Membership is answered through
 * indexOf. All iteration goes through the subclass's listIterator(int) from index 0, and subList
 * returns a SubListView over this list.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ImmutableList extends AbstractImmutableCollection {

    // Search operations -----------------------------------------------------------------------------------------------------

    @Override
    public final boolean contains(final Object element) {
        // indexOf returns -1 for an absent element, so contains is exactly as correct as the
        // subclass's indexOf.
        return indexOf(element) != -1;
    }

    @Override
    public final boolean containsAll(final Collection elements) {
        // An empty argument gives true at once, even when this list is empty.
        if (elements instanceof Collection && ((Collection) elements).isEmpty()) {
            return true;
        }

        for (final var element : elements) {
            // Stops at the first element that is not found.
            if (!this.contains(element)) {
                return false;
            }
        }

        return true;
    }

    // Transformation operations ---------------------------------------------------------------------------------------------

    public abstract ImmutableList sortedBy(final ElementFilter transformer);

    public abstract ImmutableList replaceAt(final int index, final Object element);

    // Add operations --------------------------------------------------------------------------------------------------------

    public abstract ImmutableList plus(final Object element);

    /**
     * Fills a fresh builder from newBuilder with the given elements and returns whatever build
     * produces.
     */
    public ImmutableList plusAll(final Collection elements) {
        final ImmutableListBuilder list = newBuilder();
        list.addAll(elements);

        return list.build();
    }

    public abstract ImmutableList insertAt(final int index, final Object element);

    // Remove operations -----------------------------------------------------------------------------------------------------

    public abstract ImmutableList removeAt(final int index);

    // Iterators (access to items in some order) -----------------------------------------------------------------------------

    public abstract ImmutableListBuilder newBuilder();

    @Override
    public final Iterator iterator() {
        return this.listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return this.listIterator(0);
    }

    // Views -----------------------------------------------------------------------------------------------------------------

    @Override
    public final List subList(final int fromIndex, final int toIndex) {
        return new SubListView(this, fromIndex, toIndex);
    }

    public ImmutableList() {
        super(0);
    }
}
