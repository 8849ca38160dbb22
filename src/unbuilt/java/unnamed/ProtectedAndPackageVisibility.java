/*
 * A visibility level with one shared instance, ranked against other levels by compareVisibility.
 */
package unnamed;

public final class ProtectedAndPackageVisibility extends AccessVisibility {

   public static final ProtectedAndPackageVisibility PROTECTED_AND_PACKAGE = new ProtectedAndPackageVisibility("protected_and_package", true);

   public ProtectedAndPackageVisibility(String name, boolean flag) {
      super(name, flag);
   }

   @Override
   public final Integer compareVisibility(AccessVisibility visibility) {
      if (this == visibility) {
         return 0;
      }

      // Null means this level and the none level cannot be compared.
      if (visibility == VisibilityNone.INSTANCE) {
         return null;
      }

      VisibilityUtil util = VisibilityRegistry.util;
      // This level ranks above private (1) and below every other level except itself and none
      // (-1).
      if (visibility != VisibilityPrivate.INSTANCE) {
         return -1;
      }

      return 1;
   }

   @Override
   public final String describe() {
      return "protected/*protected and package*/";
   }

   @Override
   public final AccessVisibility getParent() {
      return VisibilityParent.INSTANCE;
   }
}
