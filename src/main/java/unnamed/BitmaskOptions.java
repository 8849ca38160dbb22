/*
 * Turns bits 1 and 2 of a bitmask into two flags, each true when its bit is clear, so mask 0 sets
 * both and 3 neither.
 */
package unnamed;

public abstract class BitmaskOptions {
   public final boolean forLeftToRight;
   public final boolean forRightToLeft;

   public BitmaskOptions(int bitmask) {
      boolean leftToRight = (bitmask & 1) == 0;
      boolean rightToLeft = (bitmask & 2) == 0;
      this.forLeftToRight = leftToRight;
      this.forRightToLeft = rightToLeft;
   }
}
