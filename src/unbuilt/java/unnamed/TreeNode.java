/*
 * Map entry that is also a node in two structures: a tree through parent, left, right and height,
 * and a circular doubly linked list through prev and next. Equality and hashing follow the
 * Map.Entry rules on key and value only, and setValue refuses null.
 */
package unnamed;

import java.util.Map;

public final class TreeNode implements Map.Entry {
    public TreeNode left;
    public final Object key;
    public TreeNode next;
    public TreeNode parent;
    public TreeNode prev;
    public TreeNode right;
    public Object value;
    public int height;

    /**
     * Sentinel with a null key whose next and prev point to itself, forming an empty circular
     * list.
     */
    public TreeNode() {
        this.key = null;
        this.next = this;
        this.prev = this;
    }

    /**
     * Splices the node between prev and next, which must be non-null; a new node starts with
     * height 1.
     */
    public TreeNode(TreeNode parent, Object key, TreeNode prev, TreeNode next) {
        this.parent = parent;
        this.key = key;
        this.height = 1;
        this.prev = prev;
        this.next = next;
        next.prev = this;
        prev.next = this;
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = this.key;
            if (key == null ? entry.getKey() == null : key.equals(entry.getKey())) {
                Object value = this.value;
                if (value == null ? entry.getValue() == null : value.equals(entry.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        Object key = this.key;
        int hashCode = key == null ? 0 : key.hashCode();
        Object value = this.value;
        // Example: a key hash of 5 and a value hash of 3 give 5 ^ 3 = 6; a null contributes 0.
        return hashCode ^ (value != null ? value.hashCode() : 0);
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        if (obj != null) {
            Object previous = this.value;
            this.value = obj;
            return previous;
        }
        ErrorHelper.fail("value == null");
        return null;
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
