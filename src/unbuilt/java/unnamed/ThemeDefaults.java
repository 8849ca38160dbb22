/*
 * DEFAULT_VALUE is read once from SizeDefaults.DEFAULT_SIZE during class initialization.
 */
package unnamed;

public abstract class ThemeDefaults {

    public static final float DEFAULT_VALUE = SizeDefaults.DEFAULT_SIZE;
}
