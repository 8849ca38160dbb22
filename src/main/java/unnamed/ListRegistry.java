package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The battery history the measuring keeps; the main screen offers to erase it when the first
 * readings are zero.
 */
public final class ListRegistry {
    private static final List<Object> entries = new ArrayList<>();

    private ListRegistry() {
    }

    public static List<Object> getEntries() {
        return entries;
    }
}
