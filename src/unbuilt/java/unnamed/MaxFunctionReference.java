/*
 * Function reference object that exposes integer max as a two-argument function. invoke unboxes
 * both Numbers with intValue, so invoke(3, 7) returns 7 and any fractional parts are dropped.
 */
package unnamed;

public final class MaxFunctionReference extends FunctionReferenceBase implements BinaryFunction {
   public static final MaxFunctionReference INSTANCE = new MaxFunctionReference(2, MathFunctions.class, "max", "max(II)I", 1);

   @Override
   public final Object invoke(Object first, Object second) {
      return Math.max(((Number)first).intValue(), ((Number)second).intValue());
   }

   public MaxFunctionReference(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
