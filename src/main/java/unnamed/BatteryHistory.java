package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The battery history the measuring keeps; the main screen offers to erase it when the first
 * readings are zero.
 */
public final class BatteryHistory {
    /**
     * One list for the whole process. getEntries returns this list itself, so callers' changes
     * alter it.
     */
    private static final List<Object> entries = new ArrayList<>();

    private BatteryHistory() {
    }

    public static List<Object> getEntries() {
        return entries;
    }
}
