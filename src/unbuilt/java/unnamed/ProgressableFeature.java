/*
 * Value pairing a float progress with a non-null FeatureInfo, with equality, hashing and text over
 * both.
 */
package unnamed;

public final class ProgressableFeature {
    public final FeatureInfo feature;
    public final float progress;

    public ProgressableFeature(float f, FeatureInfo featureInfo) {
        // Throws NullPointerException for a null feature, so feature is never null afterwards.
        featureInfo.getClass();
        this.progress = f;
        this.feature = featureInfo;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProgressableFeature)) {
            return false;
        }
        ProgressableFeature progressableFeature = (ProgressableFeature) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, in line with
        // Float.hashCode.
        if (Float.compare(this.progress, progressableFeature.progress) == 0 && Objects2.areEqual(this.feature, progressableFeature.feature)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.feature.hashCode() + Float.hashCode(this.progress) * 31;
    }

    public final String toString() {
        return "ProgressableFeature(progress=" + this.progress + ", feature=" + this.feature + ")";
    }
}
