/*
 * Text span that gives every character range it covers a drop shadow, applying the stored offset,
 * blur radius and color to the paint on each draw.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class ShadowSpan extends CharacterStyle {
   public final float dx;
   public final float dy;
   public final float radius;
   public final int color;

   public ShadowSpan(float dx, float dy, float radius, int color) {
      this.color = color;
      this.dx = dx;
      this.dy = dy;
      this.radius = radius;
   }

   @Override
   public final void updateDrawState(TextPaint paint) {
      float dy = this.dy;
      int color = this.color;
      // This replaces any shadow already set on the paint.
      paint.setShadowLayer(this.radius, this.dx, dy, color);
   }
}
