/*
 * An immutable value holding an invisibility flag and a list of poisoning features, with equality
 * based on both fields.
 */
package unnamed;

import java.util.List;

public final class PreReleaseInfo {

    public final boolean isInvisible;
    public final List poisoningFeatures;

    public PreReleaseInfo(boolean invisible) {
        this.isInvisible = invisible;
        // Always starts as EmptyList.INSTANCE, because the constructor takes no list.
        this.poisoningFeatures = EmptyList.INSTANCE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PreReleaseInfo) {
            PreReleaseInfo info = (PreReleaseInfo) obj;
            if (this.isInvisible == info.isInvisible && this.poisoningFeatures.equals(info.poisoningFeatures)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination; for example, with an empty list the result is the
        // list's hash plus 31 times Boolean.hashCode(flag).
        int i = Boolean.hashCode(this.isInvisible) * 31;
        return this.poisoningFeatures.hashCode() + i;
    }

    @Override
    public final String toString() {
        return "PreReleaseInfo(isInvisible=" + this.isInvisible + ", poisoningFeatures=" + this.poisoningFeatures + ')';
    }
}
