/*
 * Mutable holder grouping an int flags word, a float value and an int type.
 */
package unnamed;

public final class MotionValues {
    public int flags;
    public float value;
    public int type;
}
