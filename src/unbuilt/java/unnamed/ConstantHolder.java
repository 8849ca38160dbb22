/*
 * Holds one shared ByteValue wrapping 23, created once when the class initializes.
 */
package unnamed;

public final class ConstantHolder {
    public static final ByteValue value;

    static {
        value = new ByteValue((byte) 23);
    }
}
