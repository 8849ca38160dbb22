/*
 * Immutable holder for one value; the constructor accepts null.
 */
package unnamed;

public final class NullableBox {
   public final Object value;

   public NullableBox(Object value) {
      this.value = value;
   }
}
