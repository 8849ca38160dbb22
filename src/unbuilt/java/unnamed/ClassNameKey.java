/*
 * Value key identified only by a class name string. equals and hashCode both use name alone, and
 * toString renders the key as Class(name=...).
 */
package unnamed;

public final class ClassNameKey extends AbstractKeyBase {
   public final String name;

   public ClassNameKey(String name) {
      super();
      this.name = name;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ClassNameKey)) {
         return false;
      } else {
         ClassNameKey key = (ClassNameKey)other;
         return Objects2.areEqual(this.name, key.name);
      }
   }

   @Override
   public final int hashCode() {
      // A null name makes this throw NullPointerException.
      return this.name.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Class(name=");
      builder.append(this.name);
      builder.append(')');
      return builder.toString();
   }
}
