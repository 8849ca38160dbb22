package unnamed;

import androidx.annotation.Nullable;

/**
 * Type checks.
 */
public final class TypeUtils {
    private TypeUtils() {
    }

    /** The object as the class, or null when it is not one. */
    @Nullable
    public static <T> T castOrNull(@Nullable Object object, Class<T> cls) {
        // A null object gives null, since isInstance(null) is false.
        return cls.isInstance(object) ? cls.cast(object) : null;
    }
}
