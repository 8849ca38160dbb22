/*
 * Wraps an array as a fixed-size list backed by it; adding or removing throws.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Fixed lists.
 */
public final class ListUtils {
    private ListUtils() {
    }

    public static List asList(Object[] items) {
        return Arrays.asList(items);
    }
}
