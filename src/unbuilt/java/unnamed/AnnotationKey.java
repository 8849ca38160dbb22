/*
 * Wraps a Path2 key so that equality, hashing and toString depend only on that key; a(Path2) only
 * null-checks its argument and returns null, and getAnnotations returns the shared i31.a
 * collection.
 */
package unnamed;

import java.util.Collection;

public final class AnnotationKey extends us2 implements c02 {

    public final Path2 key;

    public AnnotationKey(Path2 key) {
        this.key = key;
    }

    @Override
    public final pt3 a(Path2 path) {
        path.getClass();
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof AnnotationKey) && Objects2.c(this.key, ((AnnotationKey) obj).key);
    }

    @Override
    public final Collection getAnnotations() {
        return i31.a;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return AnnotationKey.class.getName() + ": " + this.key;
    }
}
