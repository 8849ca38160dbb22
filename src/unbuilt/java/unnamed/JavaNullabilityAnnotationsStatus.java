/*
 * Value object that holds the report level used before a version, that version, and the level used
 * after it. equals, hashCode and toString are all built from these three fields.
 */
package unnamed;

public final class JavaNullabilityAnnotationsStatus {
    /**
     * Flags 6 has bit 2 set, so DEFAULT gets version 1.0.0 and STRICT on both sides.
     */
    public static final JavaNullabilityAnnotationsStatus DEFAULT = new JavaNullabilityAnnotationsStatus(ReportLevel.STRICT, 6);
    public final ReportLevel reportLevelAfter;
    public final ReportLevel reportLevelBefore;
    public final Version sinceVersion;

    public JavaNullabilityAnnotationsStatus(ReportLevel reportLevel, int flags) {
        // Only bit 2 of flags matters: when set it gives version 1.0.0, when clear it gives null;
        // the same level is used before and after.
        this(reportLevel, (flags & 2) != 0 ? new Version(1, 0, 0) : null, reportLevel);
    }

    public JavaNullabilityAnnotationsStatus(ReportLevel reportLevelBefore, Version sinceVersion, ReportLevel reportLevelAfter) {
        this.reportLevelBefore = reportLevelBefore;
        this.sinceVersion = sinceVersion;
        this.reportLevelAfter = reportLevelAfter;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JavaNullabilityAnnotationsStatus)) {
            return false;
        }
        JavaNullabilityAnnotationsStatus javaNullabilityAnnotationsStatus = (JavaNullabilityAnnotationsStatus) obj;
        // Report levels compare by reference, the version through Objects2.equals.
        return this.reportLevelBefore == javaNullabilityAnnotationsStatus.reportLevelBefore && Objects2.equals(this.sinceVersion, javaNullabilityAnnotationsStatus.sinceVersion) && this.reportLevelAfter == javaNullabilityAnnotationsStatus.reportLevelAfter;
    }

    public final int hashCode() {
        int hashCode = this.reportLevelBefore.hashCode() * 31;
        Version version = this.sinceVersion;
        // Folds the fields in the order before, version, after with factor 31; a null version
        // contributes 0.
        return this.reportLevelAfter.hashCode() + ((hashCode + (version == null ? 0 : version.number)) * 31);
    }

    public final String toString() {
        return "JavaNullabilityAnnotationsStatus(reportLevelBefore=" + this.reportLevelBefore + ", sinceVersion=" + this.sinceVersion + ", reportLevelAfter=" + this.reportLevelAfter + ")";
    }
}
