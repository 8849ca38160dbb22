/*
 * Path value backed by a PathSegment, with a parent link that is filled eagerly by child() and
 * lazily by getParent(). Equality compares segments, and the hash comes from the segment text.
 */
package unnamed;

public final class Path2 {
    public static final Path2 EMPTY = new Path2("");
    public final PathSegment node;
    /**
     * Transient cache of the parent path; null until child() passes it in or getParent() computes
     * it.
     */
    public transient Path2 parent;

    public Path2(PathSegment node) {
        this.node = node;
    }

    public final Path2 child(PropertyRef property) {
        property.getClass();
        return new Path2(this.node.child(property), this);
    }

    /**
     * Returns the cached parent if one is set; otherwise builds a path from node.parent() and
     * caches it, so repeated calls return the same object. A root segment goes to
     * ResultChecks.fail instead.
     */
    public final Path2 getParent() {
        Path2 parent = this.parent;
        if (parent != null) {
            return parent;
        }
        PathSegment pathSegment = this.node;
        if (!pathSegment.isRoot()) {
            Path2 path2 = new Path2(pathSegment.parent());
            this.parent = path2;
            return path2;
        }
        ResultChecks.fail("root");
        return null;
    }

    @Override
    public final int hashCode() {
        // Hashes the segment's text string rather than the segment object.
        return this.node.text.hashCode();
    }

    @Override
    public final String toString() {
        return this.node.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Path2)) {
            return false;
        }
        if (!Objects2.areEqual(this.node, ((Path2) other).node)) {
            return false;
        }
        return true;
    }

    public Path2(String str) {
        str.getClass();
        // The segment is built with this path as its owner, and getClass() throws
        // NullPointerException for a null string.
        this.node = new PathSegment(this, str);
    }

    public Path2(PathSegment pathSegment, Path2 path2) {
        this(pathSegment);
        this.parent = path2;
    }
}
