/*
 * Immutable holder for a target package name with a major and minor number; the constructor
 * rejects a null package name.
 */
package unnamed;

import java.util.Objects;

public final class TargetPackageInfo {


    public final String targetPackage;

    public final int major;

    public final int minor;

    public TargetPackageInfo(int major, int minor, String targetPackage) {
        // Fails fast with a NullPointerException carrying this message, so the field is never
        // null.
        Objects.requireNonNull(targetPackage, "targetPackage cannot be null");
        this.targetPackage = targetPackage;
        this.major = major;
        this.minor = minor;
    }
}
