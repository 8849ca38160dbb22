/*
 * Immutable pair of report levels, with a per-annotation map that the constructor always sets
 * empty and a flag derived from the two levels. Equality and hashing use the levels and the map;
 * ignoreAll follows from the levels, so it is left out.
 */
package unnamed;

import java.util.Map;

public final class Jsr305Settings {
    public final ReportLevel globalLevel;
    public final ReportLevel migrationLevel;
    public final Map specificLevels;
    public final boolean ignoreAll;

    public Jsr305Settings(ReportLevel globalLevel, ReportLevel migrationLevel) {
        this.globalLevel = globalLevel;
        this.migrationLevel = migrationLevel;
        this.specificLevels = EmptyMap.INSTANCE;
        boolean ignore;
        // ignoreAll is true only when both levels are IGNORE; any other level makes it false.
        if (this.globalLevel == ReportLevel.IGNORE && this.migrationLevel == ReportLevel.IGNORE) {
            ignore = true;
        } else {
            ignore = false;
        }

        this.ignoreAll = ignore;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Jsr305Settings)) {
            return false;
        } else {
            Jsr305Settings that = (Jsr305Settings)other;
            if (this.globalLevel == that.globalLevel && this.migrationLevel == that.migrationLevel && this.specificLevels.equals(that.specificLevels)) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Computes 31*(31*global + migration) + map hash, using 0 for a null migration level; for
        // example, level hashes 5 and 7 with a map hash of 0 give 31*(155+7) = 5022.
        int result = 31 * this.globalLevel.hashCode();
        ReportLevel migration = this.migrationLevel;
        int migrationHash;
        if (migration == null) {
            migrationHash = 0;
        } else {
            migrationHash = migration.hashCode();
        }

        result = 31 * (result + migrationHash);
        return result + this.specificLevels.hashCode();
    }

    @Override
    public final String toString() {
        return "Jsr305Settings(globalLevel=" + this.globalLevel + ", migrationLevel=" + this.migrationLevel + ", userDefinedLevelForSpecificAnnotation=" + this.specificLevels + ')';
    }
}
