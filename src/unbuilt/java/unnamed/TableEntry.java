/*
 * Fixes the key at construction, so later moves of that key within the table only change the
 * cached index.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

/**
 * {@link Map.Entry} bound to a key of an {@link ArrayTable}.
 * <p>
 * When the table has a backing map, access is forwarded to it; otherwise the
 * entry tracks the key's index in the table's arrays and re-resolves it when stale.
 */
public final class TableEntry implements Map.Entry {
    public final ArrayTable table;
    public final Object key;
    public int index;

    public TableEntry(ArrayTable table, int index) {
        this.table = table;
        this.key = table.keyAt(index);
        this.index = index;
    }

    /**
     * The cached index is trusted only while it is in range and still holds this key; otherwise
     * indexOf searches again and may store -1 for a removed key.
     */
    public void refreshIndex() {
        if (index == -1
                || index >= table.size()
                || !Objects.equals(key, table.keyAt(index))) {
            index = table.indexOf(key);
        }
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Map.Entry)) {
            return false;
        }
        final Map.Entry other = (Map.Entry) object;
        // Compares key and value with any Map.Entry, so equality, like hashCode and toString,
        // reads the value and may refresh the index.
        return Objects.equals(this.getKey(), other.getKey())
                && Objects.equals(this.getValue(), other.getValue());
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        Map map = table.getMap();

        if (map != null) {
            return map.get(key);
        }

        refreshIndex();
        // A key no longer in the table reads as null, the same as a stored null value.
        return index == -1 ? null : table.valueAt(index);
    }

    @Override
    public int hashCode() {
        Object k = getKey();
        Object v = getValue();
        // XOR of the two hashes as Map.Entry requires: key hash 5 and value hash 3 give 6.
        return (k == null ? 0 : k.hashCode()) ^ (v == null ? 0 : v.hashCode());
    }

    @Override
    public Object setValue(Object value) {
        Map map = table.getMap();

        if (map != null) {
            return map.put(key, value);
        }

        refreshIndex();

        // A key missing from the table is added back through table.put, returning null; index
        // stays -1 until a later refresh finds it.
        if (index == -1) {
            table.put(key, value);
            return null;
        }

        Object oldValue = table.valueAt(index);
        Object[] values = table.array;
        Objects.requireNonNull(values);
        values[index] = value;
        return oldValue;
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
