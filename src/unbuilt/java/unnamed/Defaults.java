/*
 * Holds one shared ByteArrayMap, created once at class initialisation.
 */
package unnamed;

public abstract class Defaults implements ContextElement {

    public static final ByteArrayMap codec;

    static {
        codec = new ByteArrayMap((byte) 24);
    }
}
