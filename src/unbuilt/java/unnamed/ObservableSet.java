/*
 * Wraps the given Set as an Observable, holding the same reference.
 */
package unnamed;

import java.util.Set;

public final class ObservableSet implements Observable {
    public final Set entries;

    public ObservableSet(Set set) {
        this.entries = set;
    }
}
