/*
 * Timing configuration of constants: minimum delay 300, maximum 400, start delay 0 and scale 16.
 */
package unnamed;

public final class FixedTimings implements TimingConfig {
   @Override
   public final long getMinDelay() {
      return 300L;
   }

   @Override
   public final long getMaxDelay() {
      return 400L;
   }

   @Override
   public final long getStartDelay() {
      return 0L;
   }

   @Override
   public final float getScale() {
      return 16.0F;
   }
}
