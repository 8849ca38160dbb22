/*
 * Margin layout parameters that add nothing to ViewGroup.MarginLayoutParams; each of the three
 * constructors passes its arguments straight to the matching superclass constructor.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class MarginParams extends ViewGroup.MarginLayoutParams {
   public MarginParams(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public MarginParams(int width, int height) {
      super(width, height);
   }

   public MarginParams(ViewGroup.LayoutParams source) {
      super(source);
   }
}
