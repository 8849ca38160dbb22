/*
 * Map entry that sorts by key alone, while equals and hashCode follow the Map.Entry contract over
 * both key and value, so it compares equal to any Map.Entry with the same pair. Changes to the
 * value go through setValue, which first asks the owner to confirm it is mutable.
 */
package unnamed;

import java.util.Map;

public final class ComparableEntry implements Comparable, Map.Entry {
   public final ImmutableOwner owner;
   public final Comparable key;
   public Object value;

   public ComparableEntry(ImmutableOwner owner, Comparable key, Object value) {
      this.owner = owner;
      this.key = key;
      this.value = value;
   }

   @Override
   public final int compareTo(Object other) {
      // The argument is cast without a check, so comparing with anything but a ComparableEntry
      // throws ClassCastException; two entries with equal keys compare as 0 even if their values
      // differ.
      ComparableEntry entry = (ComparableEntry) other;
      return this.key.compareTo(entry.key);
   }

   @Override
   public final boolean equals(Object other) {
      if (other != this) {
         if (other instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) other;
            Object otherKey = entry.getKey();
            Comparable key = this.key;
            if (key == null ? otherKey == null : key.equals(otherKey)) {
               Object value = this.value;
               Object otherValue = entry.getValue();
               if (value == null ? otherValue == null : value.equals(otherValue)) {
                  return true;
               }
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final Object getKey() {
      return this.key;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }

   @Override
   public final int hashCode() {
      Comparable key = this.key;
      int keyHash = key == null ? 0 : key.hashCode();
      Object value = this.value;
      // XOR of the key and value hashes as Map.Entry requires, with a null part counting as 0;
      // e.g. key hash 5 and a null value give 5.
      return keyHash ^ (value != null ? value.hashCode() : 0);
   }

   @Override
   public final Object setValue(Object value) {
      // The owner's check runs before the assignment, so if it throws, the entry keeps its old
      // value.
      this.owner.checkMutable$runtime_release();
      Object previous = this.value;
      this.value = value;
      return previous;
   }

   @Override
   public final String toString() {
      String keyText = String.valueOf(this.key);
      String valueText = String.valueOf(this.value);
      // Capacity is the key length plus one for "=" plus the value length; e.g. key "ab" and value
      // "xyz" give 6, exactly the result's length.
      int keyLength = keyText.length() + 1;
      int capacity = valueText.length() + keyLength;
      return StringConcat.appendAll(new StringBuilder(capacity), keyText, "=", valueText);
   }
}
