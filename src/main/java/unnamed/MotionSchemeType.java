/*
 * Six motion schemes: default, fast and slow variants of spatial and of effects motion.
 */
package unnamed;

public enum MotionSchemeType {
   DefaultSpatial,
   FastSpatial,
   SlowSpatial,
   DefaultEffects,
   FastEffects,
   SlowEffects;
}
