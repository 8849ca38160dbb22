/*
 * Holds a required name, a mutable size, an initially empty item list and head and tail
 * references; the constructor null-checks the name, then calls getClass on every registered
 * initializer, failing on a null entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PageList {
    public final String name;

    public int size;
    public final ArrayList items;
    public TypeReference head;
    public TypeReference tail;

    public PageList(int size, String name) {
        String checkNotNullParameter = name;
        checkNotNullParameter.getClass();
        this.size = size;
        this.name = checkNotNullParameter;
        this.items = new ArrayList(0);
        Initializer.registry.getClass();
        for (Initializer initializer : (List<Initializer>) Initializers.getAll()) {
            initializer.getClass();
        }
    }
}
