/*
 * Exposes fling deceleration constants: the platform scroll friction, read once when the class
 * loads, plus a fixed logarithm value and that value minus one.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class FlingPhysics {
  public static final float scrollFriction = ViewConfiguration.getScrollFriction();
  public static final double decelerationLog;
  public static final double decelerationLogMinus;

  static {
    decelerationLog = 2.3582018154259448d;
    decelerationLogMinus = 2.3582018154259448d - 1.0d;
  }
}
