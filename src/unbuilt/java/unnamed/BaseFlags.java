/*
 * Abstract message base that fixes its DEFAULT_FLAGS constant at zero.
 */
package unnamed;

public abstract class BaseFlags extends MessageBase implements MessageMarker {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
