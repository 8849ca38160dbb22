/*
 * Moves packed 64-bit color values between callers and a Paint. It reads the paint's color long,
 * sets a blend mode converted to the platform enum, and sets a packed color as ARGB.
 */
package unnamed;

import android.graphics.Paint;

public final class PaintColorHelper {
   public static final PaintColorHelper INSTANCE = new PaintColorHelper();

   public final long readColorLong(Paint paint) {
      int unspecified = ColorKt.unspecified;
      long colorLong = paint.getColorLong();
      // The low six bits hold the color space id. Ids below 16 are returned unchanged, while
      // higher ids become id + 1; for example, 20 becomes 21.
      long spaceId = 63L & colorLong;
      return spaceId < 16L ? colorLong : colorLong & -64L | spaceId + 1L;
   }

   public final void setBlendModeCompat(Paint paint, int mode) {
      paint.setBlendMode(BlendModes.toPlatform(mode));
   }

   public final void setColorLong(Paint paint, long color) {
      int spaceId = (int)(63L & color);
      boolean convert;
      // Colors in either extended-range space or in the linear range space are converted to the
      // standard space before being packed to ARGB.
      if (spaceId != ColorSpaceSet.extendedRange.id && spaceId != ColorSpaceSet.linearExtendedRange.id && spaceId != ColorSpaceSet.linearRange.id) {
         convert = false;
      } else {
         convert = true;
      }

      if (convert) {
         color = ColorKt.convert(color, ColorSpaceSet.standard);
         paint.setColor(TypeUtilsKt.toArgb(color));
      } else {
         paint.setColor(TypeUtilsKt.toArgb(color));
      }

   }
}
