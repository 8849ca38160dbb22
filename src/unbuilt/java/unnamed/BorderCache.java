/*
 * Holds four optional drawing objects for a border (bitmap, canvas, draw scope and path) as
 * mutable fields that start null. Two caches are equal when each pair of fields is equal, and the
 * hash and text form are built from the same four fields.
 */
package unnamed;

public final class BorderCache {
    public ImageBitmap imageBitmap = null;
    public DrawCanvas canvas = null;
    public DrawScope canvasDrawScope = null;
    public PathShape borderPath = null;

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BorderCache)) {
            return false;
        }
        BorderCache other = (BorderCache) obj;
        // Fields are compared in the order hashCode folds them, so equal caches hash alike as long
        // as each field type keeps equals and hashCode consistent.
        return Objects2.equal(this.imageBitmap, other.imageBitmap) && Objects2.equal(this.canvas, other.canvas) && Objects2.equal(this.canvasDrawScope, other.canvasDrawScope) && Objects2.equal(this.borderPath, other.borderPath);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        ImageBitmap imageBitmap = this.imageBitmap;
        // A null field adds 0, and the result is ((a*31 + b)*31 + c)*31 + d, so an all-null cache
        // hashes to 0.
        int i = 0;
        int hashCode = (imageBitmap == null ? 0 : imageBitmap.hashCode()) * 31;
        DrawCanvas canvas = this.canvas;
        int hashCode2 = (hashCode + (canvas == null ? 0 : canvas.hashCode())) * 31;
        DrawScope drawScope = this.canvasDrawScope;
        int hashCode3 = (hashCode2 + (drawScope == null ? 0 : drawScope.hashCode())) * 31;
        PathShape path = this.borderPath;
        if (path != null) {
            i = path.hashCode();
        }
        return hashCode3 + i;
    }

    @Override // java.lang.Object
    public final String toString() {
        ImageBitmap imageBitmap = this.imageBitmap;
        DrawCanvas canvas = this.canvas;
        DrawScope drawScope = this.canvasDrawScope;
        PathShape path = this.borderPath;
        // Null fields print as null.
        return "BorderCache(imageBitmap=" + imageBitmap + ", canvas=" + canvas + ", canvasDrawScope=" + drawScope + ", borderPath=" + path + ")";
    }
}
