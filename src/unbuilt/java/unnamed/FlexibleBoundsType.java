/*
 * Flexible type spanning a lower and an upper simple bound, printed as (lower..upper). Changes to
 * nullability or attributes apply to both bounds and rebuild the pair through
 * Objects2.flexibleType. Both refinement methods rebuild the pair with the bounds unchanged.
 */
package unnamed;

import java.util.Objects;

public final class FlexibleBoundsType extends FlexibleTypeBase implements FlexibleMarker {
   @Override
   public final AbstractKotlinType refine(TypeRefinement refinement) {
      // The refinement argument is ignored; requireNonNull throws NullPointerException if either
      // bound is null.
      return new FlexibleBoundsType(Objects.requireNonNull(this.lowerBound), Objects.requireNonNull(this.upperBound));
   }

   @Override
   public final ResolvedType makeNullableAsSpecified(boolean nullable) {
      return Objects2.flexibleType(this.lowerBound.withNullability(nullable), this.upperBound.withNullability(nullable));
   }

   @Override
   public final ResolvedType substitutionResult(AbstractKotlinType replacement) {
      // A flexible replacement is kept as is. A simple bound B becomes the range from B to B made
      // nullable, and any other kind throws through throwNoWhenBranch.
      ResolvedType unwrapped = replacement.unwrap();
      ResolvedType result;
      if (unwrapped instanceof FlexibleTypeBase) {
         result = unwrapped;
      } else {
         if (!(unwrapped instanceof SimpleTypeBound)) {
            Assertions.throwNoWhenBranch();
            return null;
         }

         SimpleTypeBound bound = (SimpleTypeBound)unwrapped;
         result = Objects2.flexibleType(bound, bound.withNullability(true));
      }

      // The result carries over any enhancement from the unwrapped replacement.
      return TypeUtils.inheritEnhancement(result, unwrapped);
   }

   @Override
   public final ResolvedType refineUnwrapped(TypeRefinement refinement) {
      return new FlexibleBoundsType(Objects.requireNonNull(this.lowerBound), Objects.requireNonNull(this.upperBound));
   }

   @Override
   public final ResolvedType replaceAttributes(TypeAttributeSet attributes) {
      return Objects2.flexibleType(this.lowerBound.withAttributes(attributes), this.upperBound.withAttributes(attributes));
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append('(');
      builder.append(this.lowerBound);
      builder.append("..");
      builder.append(this.upperBound);
      builder.append(')');
      return builder.toString();
   }

   @Override
   public final boolean isTypeVariable() {
      AbstractKotlinType lower = this.lowerBound;
      // True only when the lower bound's constructor describes a type parameter and both bounds
      // share that same constructor.
      return lower.getConstructor().getDescriptor() instanceof TypeParamDescriptor && Objects2.areEqual(lower.getConstructor(), this.upperBound.getConstructor());
   }

   public FlexibleBoundsType(SimpleTypeBound lowerBound, SimpleTypeBound upperBound) {
      super(lowerBound, upperBound);
   }
}
