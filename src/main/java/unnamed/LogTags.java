package unnamed;

/**
 * Log tags as android.util.Log accepts them.
 */
public final class LogTags {
    private LogTags() {
    }

    /** The simple name of a class name, cut to the 23 characters a log tag may have. */
    public static String sanitizeLogTag(String tag) {
        // With no dot, lastIndexOf gives -1 and the whole name stays.
        // "a.MyVeryLongActivityNameForTesting" gives "MyVeryLongActivityNameF".
        final String simple = tag.substring(tag.lastIndexOf('.') + 1);
        return simple.length() > 23 ? simple.substring(0, 23) : simple;
    }
}
