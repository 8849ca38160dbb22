/*
 * Base for type objects whose equality and hashing are structural. Two instances are equal when
 * their nullability matches and their unwrapped forms are strictly equal under the default type
 * system. The hash combines constructor, argument list and nullability, and it is cached in
 * hashCodeCache. Subclasses supply the constructor, nullability and unwrapped form; by default the
 * arguments and attributes are empty and refine returns the same object.
 */
package unnamed;

import java.util.List;

public abstract class AbstractKotlinType implements HasAnnotations, TypeMarker {
   public int hashCodeCache;

   public TypeScope createCapturedScope() {
      String[] arguments = new String[0];
      return ErrorScopes.createErrorScope(ScopeKind.CAPTURED_TYPE_SCOPE, true, arguments);
   }

   public List getArguments() {
      return NoElements.INSTANCE;
   }

   public TypeAttributeSet getAnnotationsSource() {
      return TypeAttributeSet.EMPTY;
   }

   public abstract ConstructorInfo getConstructor();

   public abstract boolean isMarkedNullable();

   public AbstractKotlinType refine(TypeRefinement refinement) {
      return this;
   }

   public abstract ResolvedType unwrap();

   @Override
   public final KeyedCollection getAnnotations() {
      return AnnotationsUtils.toAnnotations(this.getAnnotationsSource());
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (this != other) {
         // Nullability is compared first, as a cheap check, before both sides are unwrapped.
         if (other instanceof AbstractKotlinType && this.isMarkedNullable() == ((AbstractKotlinType)other).isMarkedNullable()) {
            ResolvedType unwrapped = this.unwrap();
            ResolvedType otherUnwrapped = ((AbstractKotlinType)other).unwrap();
            if (TypeEquality.strictEqualTypes(TypeSystem.DEFAULT, unwrapped, otherUnwrapped)) {
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Zero also means "not yet computed", so a type whose hash really is 0 recomputes it on
      // every call.
      int cached = this.hashCodeCache;
      if (cached != 0) {
         return cached;
      } else {
         int hash;
         if (TypeUtilsKt.isError(this)) {
            // Error types use identity hashing instead of the structural formula.
            hash = super.hashCode();
         } else {
            hash = this.getConstructor().hashCode();
            int argumentsHash = this.getArguments().hashCode();
            // Example: constructor hash 5, arguments hash 1, nullable gives (31*5+1)*31+1 = 4837.
            hash = 31 * hash + argumentsHash;
            hash = 31 * hash + (this.isMarkedNullable() ? 1 : 0);
         }

         this.hashCodeCache = hash;
         return hash;
      }
   }
}
