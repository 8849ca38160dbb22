/*
 * Immutable value that pairs a qualifier object with an isForWarningOnly flag, with equality and
 * hashing over both fields.
 */
package unnamed;

public final class WithMigrationStatus {
    public final Object qualifier;
    public final boolean isForWarningOnly;

    public WithMigrationStatus(Object qualifier, boolean isForWarningOnly) {
        this.qualifier = qualifier;
        this.isForWarningOnly = isForWarningOnly;
    }

    /**
     * Mask bit 1 keeps the current qualifier and bit 2 keeps the current flag; for example, mask 1
     * with z true copies the qualifier but sets the flag to true.
     */
    public static WithMigrationStatus copy$default(WithMigrationStatus withMigrationStatus, Object obj, boolean z, int i) {
        if ((i & 1) != 0) {
            obj = withMigrationStatus.qualifier;
        }
        if ((i & 2) != 0) {
            z = withMigrationStatus.isForWarningOnly;
        }
        withMigrationStatus.getClass();
        return new WithMigrationStatus(obj, z);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WithMigrationStatus)) {
            return false;
        }
        WithMigrationStatus withMigrationStatus = (WithMigrationStatus) o;
        if (!Objects2.areEqual(this.qualifier, withMigrationStatus.qualifier)) {
            return false;
        }
        return this.isForWarningOnly == withMigrationStatus.isForWarningOnly;
    }

    @Override
    public final int hashCode() {
        // The qualifier's hash times 31, plus the flag's hash, with a null qualifier counting as
        // 0.
        Object qualifier = this.qualifier;
        return Boolean.hashCode(this.isForWarningOnly) + ((qualifier == null ? 0 : qualifier.hashCode()) * 31);
    }

    public final String toString() {
        return "WithMigrationStatus(qualifier=" + this.qualifier + ", isForWarningOnly=" + this.isForWarningOnly + ")";
    }
}
