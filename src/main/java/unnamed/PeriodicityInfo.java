package unnamed;

/**
 * Value object describing periodic scheduling configuration.
 */
public final class PeriodicityInfo {
    /**
     * Repeat interval in milliseconds.
     */
    public final long repeatIntervalMillis;

    /**
     * Flex interval in milliseconds.
     */
    public final long flexIntervalMillis;

    /**
     * Creates a new immutable PeriodicityInfo instance.
     *
     * @param repeatIntervalMillis  Repeat interval in milliseconds
     * @param flexIntervalMillis    Flex interval in milliseconds
     */
    public PeriodicityInfo(long repeatIntervalMillis, long flexIntervalMillis) {
        // Values are stored without checks, so zero or negative intervals are accepted as given.
        this.repeatIntervalMillis = repeatIntervalMillis;
        this.flexIntervalMillis = flexIntervalMillis;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Exact class comparison; null or any other type is never equal.
        if (other == null || PeriodicityInfo.class != other.getClass()) {
            return false;
        }
        PeriodicityInfo otherInfo = (PeriodicityInfo) other;
        return otherInfo.repeatIntervalMillis == this.repeatIntervalMillis
                && otherInfo.flexIntervalMillis == this.flexIntervalMillis;
    }

    @Override
    public int hashCode() {
        // Combines both fields with multiplier 31; for repeat 1 and flex 2 the hash is 31 * 1 + 2
        // = 33, and equal infos always hash equally.
        int result = Long.hashCode(repeatIntervalMillis);
        result = 31 * result + Long.hashCode(flexIntervalMillis);
        return result;
    }

    @Override
    public String toString() {
        return "PeriodicityInfo{repeatIntervalMillis=" + repeatIntervalMillis +
                ", flexIntervalMillis=" + flexIntervalMillis + "}";
    }
}
