/*
 * A two-dimensional velocity packed into one long, with static helpers that work directly on the
 * raw long. Each helper unpacks the halves into floats, applies the operation, and repacks the
 * results as raw bits. The instance only wraps the long for equals, hashCode and toString. equals
 * compares packed bits, so 0.0 and -0.0 differ, and NaNs with different bits differ.
 */
package unnamed;

// x and y stored as the raw float bits in the high and low 32 bits of a long
public final class Velocity2D {

   public final long packedValue;

   public Velocity2D(long packedValue) {
      this.packedValue = packedValue;
   }

   // bit 1 of mask takes x from packed, bit 2 takes y from packed
   public static long pack(long packed, float x, float y, int mask) {
      // For example, mask 3 keeps both stored components and ignores x and y, while mask 0 takes
      // both from x and y.
      float newX = (mask & 1) != 0 ? Float.intBitsToFloat((int)(packed >> 32)) : x;
      float newY = (mask & 2) != 0 ? Float.intBitsToFloat((int)(packed & 4294967295L)) : y;
      // Masking the y bits with 0xFFFFFFFF stops sign extension of a negative int from overwriting
      // the x half.
      return (long)Float.floatToRawIntBits(newX) << 32 | Float.floatToRawIntBits(newY) & 4294967295L;
   }

   public static final float getX(long packed) {
      // The arithmetic shift is harmless because the cast to int keeps only the low 32 bits, which
      // are exactly x's bits.
      return Float.intBitsToFloat((int)(packed >> 32));
   }

   public static final float getY(long packed) {
      return Float.intBitsToFloat((int)(packed & 4294967295L));
   }

   public static final long minus(long packed, long other) {
      float x = Float.intBitsToFloat((int)(packed >> 32)) - Float.intBitsToFloat((int)(other >> 32));
      float y = Float.intBitsToFloat((int)(packed & 4294967295L)) - Float.intBitsToFloat((int)(other & 4294967295L));
      return (long)Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 4294967295L;
   }

   public static final long plus(long packed, long other) {
      float packedX = Float.intBitsToFloat((int)(packed >> 32));
      float x = Float.intBitsToFloat((int)(other >> 32)) + packedX;
      float packedY = Float.intBitsToFloat((int)(packed & 4294967295L));
      float y = Float.intBitsToFloat((int)(other & 4294967295L)) + packedY;
      return (long)Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 4294967295L;
   }

   public static final long scale(long packed, float factor) {
      float x = Float.intBitsToFloat((int)(packed >> 32)) * factor;
      float y = Float.intBitsToFloat((int)(packed & 4294967295L)) * factor;
      return (long)Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 4294967295L;
   }

   public static String format(long packed) {
      return StringHelpers.concat("(", getX(packed), ", ", getY(packed), ") px/sec");
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof Velocity2D) {
         long otherValue = ((Velocity2D)other).packedValue;
         if (this.packedValue == otherValue) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      return Long.hashCode(this.packedValue);
   }

   @Override
   public final String toString() {
      return format(this.packedValue);
   }
}
