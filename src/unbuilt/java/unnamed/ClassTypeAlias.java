/*
 * Key identified only by its name: equals and hashCode both use name alone, so two aliases with
 * the same name match as map or set keys.
 */
package unnamed;

public final class ClassTypeAlias extends AbstractKeyBase {
   public final String name;

   public ClassTypeAlias(String name) {
      super();
      this.name = name;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof ClassTypeAlias)) {
         return false;
      }
      ClassTypeAlias alias = (ClassTypeAlias) other;
      if (!KotlinUtils.areEqual(name, alias.name)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // name.hashCode() is called directly, so hashing needs a non-null name.
      return name.hashCode();
   }

   @Override
   public final String toString() {
      return Strings.appendAndBuild(new StringBuilder("TypeAlias(name="), name, ')');
   }
}
