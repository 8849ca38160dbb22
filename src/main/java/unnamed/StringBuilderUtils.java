package unnamed;

/**
 * Builders for log lines.
 */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    /** A builder holding prefix, number and suffix. */
    public static StringBuilder builderOf(int number, String prefix, String suffix) {
        // Given 5, "n=" and " ms", this gives "n=5 ms". A null prefix throws NullPointerException.
        return new StringBuilder(prefix).append(number).append(suffix);
    }
}
